/*
 * Binds activity_notification_center: a CoordinatorLayout root with a toolbar, a RecyclerView, a
 * no-results text, a LinearLayout tagsContainer, a HorizontalScrollView tagsScrollView, and
 * loading and no-internet includes wrapped in their own bindings. bind finds the seven ids in
 * sequence and throws a NullPointerException naming the first one missing. Each nested binding
 * validates its own children as soon as it is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationCenterActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NoInternetBinding noInternetView;

  /**
   * Resolved from the id no_results_view, which is the name a missing-view error reports.
   */
  @NonNull
  public final TextView noResultsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final HorizontalScrollView tagsScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private NotificationCenterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull NoInternetBinding noInternetView,
      @NonNull TextView noResultsTv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout tagsContainer, @NonNull HorizontalScrollView tagsScrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.noResultsTv = noResultsTv;
    this.recyclerView = recyclerView;
    this.tagsContainer = tagsContainer;
    this.tagsScrollView = tagsScrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CoordinatorLayout root rather than parent,
    // so bind can cast it; attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }
      // Built immediately after the include root is found, so a defect inside loading_view throws
      // from LoadingViewBinding.bind and no later id here is checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, R.id.no_internet_view);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      // Example: if loading_view and no_internet_view resolve but no_results_view does not, id
      // holds R.id.no_results_view at the break and getResourceName turns it into the qualified
      // resource name for the message.
      id = R.id.no_results_view;
      TextView noResultsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_results_view);
      if (noResultsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tags_container);
      if (tagsContainer == null) {
        break missingId;
      }

      // tags_scroll_view is looked up after tags_container, so with both missing the error names
      // tags_container.
      id = R.id.tags_scroll_view;
      HorizontalScrollView tagsScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.tags_scroll_view);
      if (tagsScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new NotificationCenterActivityBinding((CoordinatorLayout) rootView, binding_loadingView,
          binding_noInternetView, noResultsTv, recyclerView, tagsContainer, tagsScrollView, toolbar);
    }
    // getResourceName gives the package-qualified name of id; an id absent from resources would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
