/*
 * Binds the login screen: a CoordinatorLayout root holding login and password edit texts with
 * their TextInputLayouts, plus buttons for logging in, registering and password recovery. The
 * no-parent inflate delegates to the three-argument one, which inflates the layout and hands the
 * root to bind. bind finds seven children by id in a fixed order and throws, naming the first id
 * that is absent, before any binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class LoginBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText loginEditText;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button registrationButton;

  /**
   * Holds the root itself, so container and getRootView return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  private LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull TextInputEditText loginEditText,
      @NonNull TextInputLayout loginLayout, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull Button registrationButton,
      @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginEditText = loginEditText;
    this.loginLayout = loginLayout;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.registrationButton = registrationButton;
    this.container = container;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root has no parent layout params and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below
    // when requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere leaves id at the failed lookup; for example a layout without
    // registration_btn passes six lookups and the exception names registration_btn.
    missingId: {
      id = R.id.forgot_password_btn;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_et;
      TextInputEditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      // Each input and its layout have separate ids, here login_il and login_et, and both must be
      // present.
      id = R.id.login_il;
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_il;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.registration_btn;
      Button registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // This cast runs only after every child was found, so a missing id is reported before a
      // wrong root type.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new LoginBinding((CoordinatorLayout) rootView, forgotPasswordButton, loginButton,
          loginEditText, loginLayout, passwordEditText, passwordLayout, registrationButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
