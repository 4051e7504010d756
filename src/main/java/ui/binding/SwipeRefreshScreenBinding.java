/*
 * Binds a refreshable screen: a CoordinatorLayout with a toolbar, a SwipeRefreshLayout, a content
 * frame, and three included layouts for loading, no internet and a bottom list. bind is the only
 * public entry point, so the caller inflates the layout and passes its root in. Each included
 * layout is found as a plain view and wrapped by its own binding class before the object is built.
 * The first child not found ends the search with an exception naming its id.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class SwipeRefreshScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * This field and the next two hold nested binding objects returned by their classes' bind
   * methods, not the included views themselves.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final DragRecyclerBinding notificationBottomView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind creates instances, once every lookup and nested bind has succeeded.
   */
  private SwipeRefreshScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentView, @NonNull LoadingViewBinding loadingView,
      @NonNull NoInternetBinding noInternetView, @NonNull DragRecyclerBinding notificationBottomView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.notificationBottomView = notificationBottomView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SwipeRefreshScreenBinding bind(@NonNull View view) {

    // Holds the id of the lookup in progress; after a break it names the child that was missing.
    int id;
    // Ids are tried alphabetically, so if both no_internet_view and toolbar are missing, only
    // no_internet_view is reported.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(view, id);
      if (contentView == null) break missingId;

      id = R.id.loading_view;
      // The included layout's root is null-checked here before its nested binding is created; a
      // failure inside a nested bind is thrown from that call and does not come through the break.
      View loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) break missingId;
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(view, id);
      if (noInternetView == null) break missingId;
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.notification_bottom_view;
      View notificationBottomView = ViewBindings.findChildViewById(view, id);
      if (notificationBottomView == null) break missingId;
      DragRecyclerBinding binding_notificationBottomView = DragRecyclerBinding.bind(notificationBottomView);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(view, id);
      if (swipeContainer == null) break missingId;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) break missingId;

      // The view passed in must be a CoordinatorLayout or the cast throws ClassCastException.
      return new SwipeRefreshScreenBinding((CoordinatorLayout) view, contentView,
          binding_loadingView, binding_noInternetView, binding_notificationBottomView,
          swipeContainer, toolbar);
    }
    // getResourceName gives the form package:id/entry, e.g. one ending in id/swipe_container, for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
