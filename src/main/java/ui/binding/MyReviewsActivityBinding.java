/*
 * Binds activity_my_reviews: a CoordinatorLayout root with an app bar, a toolbar, a
 * SwipeRefreshLayout, a RecyclerView, a noReviewsTv text, and two included layouts wrapped as
 * LoadingViewBinding and NoInternetBinding. inflate creates the tree, and bind walks seven ids in
 * order, building each nested binding right after finding its include root. The first id that
 * cannot be found, here or inside a nested bind, ends construction with a NullPointerException, so
 * every field of a returned binding is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class MyReviewsActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the id appbar, so a failure message shows appbar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final TextView noReviewsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private MyReviewsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LoadingViewBinding loadingView,
      @NonNull NoInternetBinding noInternetView, @NonNull TextView noReviewsTv,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.noReviewsTv = noReviewsTv;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyReviewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, giving a detached root whose
    // layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyReviewsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CoordinatorLayout itself, which bind casts; parent, when
    // given, still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_my_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReviewsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingViewBinding.bind validates the included layout's children, so a broken include
      // throws from there before no_internet_view is tried.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, R.id.no_internet_view);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      // Checks now move to plain views; each cast to the expected widget class throws
      // ClassCastException if the layout declares another type under that id.
      id = R.id.no_reviews_tv;
      TextView noReviewsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_reviews_tv);
      if (noReviewsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_container);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups succeed, so a root of the wrong class is
      // detected last.
      return new MyReviewsActivityBinding((CoordinatorLayout) rootView, appBar, binding_loadingView,
          binding_noInternetView, noReviewsTv, recyclerView, swipeContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
