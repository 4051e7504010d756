/*
 * Binds the search results screen: inflate builds the layout tree, then bind finds each required
 * child by id and casts the root to CoordinatorLayout. Four children are roots of included
 * layouts, so bind wraps them in their own binding objects, which callers reach through the
 * filtersFragment, loadingView, noInternetView and noResultsView fields. Lookups run in a fixed
 * order inside a labeled block and stop at the first missing view, whose resource name goes into a
 * NullPointerException. An instance is created only once the whole tree has resolved.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class ActivitySearchResultsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final TextView filterButtonBadge;

  /**
   * Holds a nested binding built by FiltersViewBinding2.bind from the view with id
   * filters_fragment, not that view itself.
   */
  @NonNull
  public final FiltersViewBinding2 filtersFragment;

  @NonNull
  public final Guideline guideline;

  /**
   * LoadingViewBinding exposes only the FrameLayout root of the loading_view child, through its
   * getRoot.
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
  public final EditText searchQuery;

  @NonNull
  public final ConstraintLayout sortFilterBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView viewTypeButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; all fields are
   * final and set once here.
   */
  private ActivitySearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView filterButton, @NonNull TextView filterButtonBadge,
      @NonNull FiltersViewBinding2 filtersFragment, @NonNull Guideline guideline,
      @NonNull LoadingViewBinding loadingView, @NonNull NoInternetBinding noInternetView,
      @NonNull NoResultsBinding noResultsView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchQuery, @NonNull ConstraintLayout sortFilterBar,
      @NonNull Spinner spinner, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView viewTypeButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.drawerLayout = drawerLayout;
    this.filterButton = filterButton;
    this.filterButtonBadge = filterButtonBadge;
    this.filtersFragment = filtersFragment;
    this.guideline = guideline;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.searchQuery = searchQuery;
    this.sortFilterBar = sortFilterBar;
    this.spinner = spinner;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.viewTypeButton = viewTypeButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root for bind to cast;
    // attaching is done afterwards with addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block to the
    // error path below; reaching the return means all sixteen child lookups succeeded.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_button_badge;
      TextView filterButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonBadge == null) {
        break missingId;
      }

      id = R.id.filters_fragment;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // is built from it on the next line.
      View filtersFragment = ViewBindings.findChildViewById(rootView, id);
      if (filtersFragment == null) {
        break missingId;
      }
      FiltersViewBinding2 binding_filtersFragment = FiltersViewBinding2.bind(filtersFragment);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingViewBinding.bind casts this view to FrameLayout, so a loading_view of another type
      // fails here with ClassCastException rather than a missing-id error.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_results_view;
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }
      NoResultsBinding binding_noResultsView = NoResultsBinding.bind(noResultsView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.sort_filter_bar;
      ConstraintLayout sortFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_type_button;
      ImageView viewTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout;
      // arguments follow the constructor's parameter order.
      return new ActivitySearchResultsBinding((CoordinatorLayout) rootView, contentView, drawerLayout,
          filterButton, filterButtonBadge, binding_filtersFragment, guideline, binding_loadingView,
          binding_noInternetView, binding_noResultsView, recyclerView, searchQuery, sortFilterBar,
          spinner, swipeContainer, toolbar, viewTypeButton);
    }
    // Reached only through a break, so id is the first view not found; for example, if the toolbar
    // lookup returned null, getResourceName yields a name of the form package:id/toolbar and the
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
