/*
 * Binds fragment_new_password: a ConstraintLayout root with a confirm button, a passwordEt field
 * and its passwordIl layout. inflate builds the tree with attachToRoot false, and bind checks
 * confirm_new_pass_btn, password_et and password_il in that order, throwing a NullPointerException
 * that names the first missing id; only when all three resolve is the root cast and the binding
 * made.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class NewPasswordFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmNewPassBtn;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordIl;

  private NewPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmNewPassBtn, @NonNull TextInputEditText passwordEt,
      @NonNull TextInputLayout passwordIl) {
    this.rootView = rootView;
    this.confirmNewPassBtn = confirmNewPassBtn;
    this.passwordEt = passwordEt;
    this.passwordIl = passwordIl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout use parent's layout params while
    // returning the inflated root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.confirm_new_pass_btn;
      Button confirmNewPassBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.confirm_new_pass_btn);
      if (confirmNewPassBtn == null) {
        break missingId;
      }

      // password_et is sought before password_il, so if both were absent the error would cite
      // password_et.
      id = R.id.password_et;
      TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.password_et);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_il;
      TextInputLayout passwordIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.password_il);
      if (passwordIl == null) {
        break missingId;
      }

      // Fields hold the found views themselves, so later changes through the binding act on the
      // live layout.
      return new NewPasswordFragmentBinding((ConstraintLayout) rootView, confirmNewPassBtn,
          passwordEt, passwordIl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
