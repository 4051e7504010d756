/*
 * Binds the activity_web_payment layout, a FrameLayout root holding a WebView and a second
 * FrameLayout container, and exposes both as typed fields. inflate creates the tree, and bind
 * resolves the two children in order, throwing a NullPointerException that names the first one
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ActivityWebPaymentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupViewContainer;

  @NonNull
  public final WebView webView;

  private ActivityWebPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popupViewContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.popupViewContainer = popupViewContainer;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when asked, is a separate addView on the given parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_web_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPaymentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.popup_view_container;
      FrameLayout popupViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.popup_view_container);
      if (popupViewContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a root of another type throws ClassCastException
      // even though both children were found.
      return new ActivityWebPaymentBinding((FrameLayout) rootView, popupViewContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
