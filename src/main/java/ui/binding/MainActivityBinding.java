/*
 * Binds activity_main: a CoordinatorLayout root containing a DrawerLayout, a NavigationView, and
 * two included layouts that get their own bindings, SwipeRefreshScreenBinding for app_bar_main and
 * SplashScreenBinding for splash_view. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Each nested binding is built as soon as
 * its include root is found, so a failure inside one surfaces from that binding's bind before
 * later ids here are checked.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app_bar_main layout, not a raw view; its children are reached through
   * this object.
   */
  @NonNull
  public final SwipeRefreshScreenBinding appBarMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SplashScreenBinding splashView;

  private MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshScreenBinding appBarMain, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SplashScreenBinding splashView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.coordinatorLayout = coordinatorLayout;
    this.splashView = splashView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, R.id.app_bar_main);
      if (appBarMain == null) {
        break missingId;
      }
      // Delegating here means app_bar_main's own required children are checked now; if one is
      // missing, that binding throws and drawer_layout is never looked up.
      SwipeRefreshScreenBinding binding_appBarMain = SwipeRefreshScreenBinding.bind(appBarMain);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.drawer_layout);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // coordinatorLayout is rootView itself, so it and getRoot return the same object; no id is
      // set because nothing is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.splash_view;
      View splashView = ViewBindings.findChildViewById(rootView, R.id.splash_view);
      if (splashView == null) {
        break missingId;
      }
      // splash_view is bound last, so with both it and nav_view absent the error names nav_view.
      SplashScreenBinding binding_splashView = SplashScreenBinding.bind(splashView);

      return new MainActivityBinding((CoordinatorLayout) rootView, binding_appBarMain, drawerLayout,
          navView, coordinatorLayout, binding_splashView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
