/*
 * Maps the five TextViews of the app_info layout onto final fields, two of them named as buttons.
 * inflate builds the layout and passes its root to bind. bind checks the ids one after another,
 * stops at the first one absent and throws with its resource name; otherwise it wraps the views
 * together with the LinearLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * View holder for app_info, the "about the app" screen.
 */
public final class AppInfoBinding {
  /**
   * Returned by getRoot; it is typed as LinearLayout because bind casts the layout's root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView osVersionText;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView termsOfUseButton;

  @NonNull
  public final TextView versionText;

  private AppInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView modelText,
      @NonNull TextView osVersionText, @NonNull TextView privacyPolicyButton,
      @NonNull TextView termsOfUseButton, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.modelText = modelText;
    this.osVersionText = osVersionText;
    this.privacyPolicyButton = privacyPolicyButton;
    this.termsOfUseButton = termsOfUseButton;
    this.versionText = versionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.model_text;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.os_version_text;
      TextView osVersionText = ViewBindings.findChildViewById(rootView, id);
      if (osVersionText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use_button;
      TextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseButton == null) {
        break missingId;
      }

      id = R.id.version_text;
      // findChildViewById searches below the root, so these views need not be its direct children.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new AppInfoBinding((LinearLayout) rootView, modelText, osVersionText,
          privacyPolicyButton, termsOfUseButton, versionText);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
