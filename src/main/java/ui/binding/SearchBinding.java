/*
 * Binds the search screen's views: the result list, the history and recommendations panels with
 * their flex containers, titles and buttons, and three included layouts that are each wrapped in
 * their own binding. The inflate overloads create the layout, detached or into a parent, and pass
 * the inflated root to bind. bind finds each required child in a fixed order and builds each
 * nested binding as soon as its view is found. It throws a NullPointerException naming the first
 * id it could not find. The root must be a RelativeLayout, because bind casts it to one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import kz.prividex.mobile.R;

public final class SearchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearHistoryBtn;

  /**
   * This field and the next two are nested bindings rather than views, so the included layouts'
   * children are reached through them.
   */
  @NonNull
  public final FloatingSearchBinding floatingSearchView;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final NoResultsBinding noResultsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshRecommendationsBtn;

  @NonNull
  public final FlexboxLayout searchHistoryContainer;

  @NonNull
  public final TextView searchHistoryTitle;

  /**
   * A ConstraintLayout panel; its FlexboxLayout container and title are bound as separate fields.
   * The recommendations panel below is bound the same way.
   */
  @NonNull
  public final ConstraintLayout searchHistoryView;

  @NonNull
  public final FlexboxLayout searchRecommendationsContainer;

  @NonNull
  public final TextView searchRecommendationsTitle;

  @NonNull
  public final ConstraintLayout searchRecommendationsView;

  private SearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearHistoryBtn,
      @NonNull FloatingSearchBinding floatingSearchView, @NonNull NoInternetBinding noInternetView,
      @NonNull NoResultsBinding noResultsView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshRecommendationsBtn,
      @NonNull FlexboxLayout searchHistoryContainer, @NonNull TextView searchHistoryTitle,
      @NonNull ConstraintLayout searchHistoryView,
      @NonNull FlexboxLayout searchRecommendationsContainer,
      @NonNull TextView searchRecommendationsTitle,
      @NonNull ConstraintLayout searchRecommendationsView) {
    this.rootView = rootView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.floatingSearchView = floatingSearchView;
    this.noInternetView = noInternetView;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.refreshRecommendationsBtn = refreshRecommendationsBtn;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHistoryView = searchHistoryView;
    this.searchRecommendationsContainer = searchRecommendationsContainer;
    this.searchRecommendationsTitle = searchRecommendationsTitle;
    this.searchRecommendationsView = searchRecommendationsView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. Passing true would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.clear_history_btn;
      ImageView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.floating_search_view;
      // Looked up as a plain View and handed to FloatingSearchBinding.bind once it is known to be
      // present.
      View floatingSearchView = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchView == null) {
        break missingId;
      }
      // Nested bindings are built in lookup order, so an exception from one surfaces even if later
      // views are also absent.
      FloatingSearchBinding binding_floatingSearchView = FloatingSearchBinding.bind(floatingSearchView);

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
      // Example: if recycler_view is absent, the three nested bindings are already built but are
      // dropped. id is R.id.recycler_view at the break, and the message ends in id/recycler_view.
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_recommendations_btn;
      ImageView refreshRecommendationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommendationsBtn == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      FlexboxLayout searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_history_view;
      // findChildViewById takes its type from the variable, so a view of another class under this
      // id fails with ClassCastException at this assignment rather than with the missing-view
      // error.
      ConstraintLayout searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = R.id.search_recommendations_container;
      FlexboxLayout searchRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsContainer == null) {
        break missingId;
      }

      id = R.id.search_recommendations_title;
      TextView searchRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsTitle == null) {
        break missingId;
      }

      id = R.id.search_recommendations_view;
      ConstraintLayout searchRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new SearchBinding((RelativeLayout) rootView, clearHistoryBtn, binding_floatingSearchView,
          binding_noInternetView, binding_noResultsView, recyclerView, refreshRecommendationsBtn,
          searchHistoryContainer, searchHistoryTitle, searchHistoryView,
          searchRecommendationsContainer, searchRecommendationsTitle, searchRecommendationsView);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
