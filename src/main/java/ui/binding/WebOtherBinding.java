/*
 * Binds a screen that hosts a WebView inside a swipe-to-refresh container, along with a progress
 * bar, a popup container and a no-internet panel with a hint and a reconnect control. The
 * one-argument inflate builds the screen with no parent, and the three-argument form inflates
 * against a given parent. Both funnel into bind, which resolves seven ids in order and throws at
 * the first absent one. The binding only holds references, so loading pages and showing or hiding
 * these views happen outside it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class WebOtherBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noInternetHint;

  /**
   * Here no_internet_view is a plain LinearLayout. The collections list binding turns the same id
   * name into a nested binding, and each class casts to its own expected type.
   */
  @NonNull
  public final LinearLayout noInternetView;

  @NonNull
  public final FrameLayout popupViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TextView rather than a Button, so its click listener is set on a TextView.
   */
  @NonNull
  public final TextView reconnectBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView webView;

  private WebOtherBinding(@NonNull FrameLayout rootView, @NonNull TextView noInternetHint,
      @NonNull LinearLayout noInternetView, @NonNull FrameLayout popupViewContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView reconnectBtn,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.noInternetHint = noInternetHint;
    this.noInternetView = noInternetView;
    this.popupViewContainer = popupViewContainer;
    this.progressBar = progressBar;
    this.reconnectBtn = reconnectBtn;
    this.swipeContainer = swipeContainer;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching. The root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value on the FrameLayout root instead of
    // the parent. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_internet_hint;
      TextView noInternetHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetHint == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      LinearLayout noInternetView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.popup_view_container;
      FrameLayout popupViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupViewContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reconnect_btn;
      TextView reconnectBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reconnectBtn == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Checked last, so a layout lacking both web_view and an earlier id reports the earlier one.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All seven children were found. The root cast throws ClassCastException if the layout root
      // is not a FrameLayout.
      return new WebOtherBinding((FrameLayout) rootView, noInternetHint, noInternetView,
          popupViewContainer, progressBar, reconnectBtn, swipeContainer, webView);
    }
    // id is whichever lookup broke out of the block. getResourceName turns it into the full
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
