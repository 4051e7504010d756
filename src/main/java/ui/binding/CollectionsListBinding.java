/*
 * Binds the collections list screen: a constraint layout holding a recycler, a swipe-to-refresh
 * container and three included state views for loading, no internet and no results. inflate builds
 * the tree from the screen layout and passes its root to bind. bind checks each id in a fixed
 * order and wraps the three state views in their own binding classes before building this object.
 * Any absent id ends the lookup and throws, so a returned binding has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class CollectionsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next two hold binding objects made from the included views, not the views
   * themselves.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final NoResultsBinding noResultsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private CollectionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull NoInternetBinding noInternetView,
      @NonNull NoResultsBinding noResultsView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. parent, if given, only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_collections_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The sub-binding is built right after its lookup, before later ids are checked. Whatever
      // LoadingViewBinding.bind does with this view happens before the recycler or swipe container
      // lookups.
      LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding noInternetViewBinding = NoInternetBinding.bind(noInternetView);

      id = R.id.no_results_view;
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }
      NoResultsBinding noResultsViewBinding = NoResultsBinding.bind(noResultsView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new CollectionsListBinding((ConstraintLayout) rootView, loadingViewBinding,
          noInternetViewBinding, noResultsViewBinding, recyclerView, swipeContainer);
    }
    // Reached only through a break. id is then the first absent one in lookup order, for example
    // recycler_view when the three state views were found but the recycler was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
