/*
 * Holds typed references to the views of the activity_actions layout. inflate creates the layout
 * and hands it to bind, which looks up each required child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The loading child is
 * wrapped in its own LoadingViewBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

/**
 * View holder for activity_actions: the promotions list under a row of tag buttons.
 */
public final class ActivityActionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included loading view rather than the view itself; its own views are reached
   * through it.
   */
  @NonNull
  public final LoadingViewBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityActionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingViewBinding loading, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout tagsContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tagsContainer = tagsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root;
    // attachToParent is applied by addView afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionsBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labelled block to the single error path below, with id
    // still holding the id being looked up.
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingViewBinding binding_loading = LoadingViewBinding.bind(loading);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityActionsBinding((CoordinatorLayout) rootView, binding_loading, recyclerView,
          scrollView, tagsContainer, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
