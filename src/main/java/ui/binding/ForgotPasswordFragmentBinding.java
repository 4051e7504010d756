/*
 * Binds the fragment_forgot_password layout, whose ConstraintLayout root holds a continue button,
 * an emailPhoneEt field with its emailPhoneIl layout, and a hint text. inflate produces the tree,
 * and bind resolves the four children in order, stopping at the first absent id with a
 * NullPointerException that names it. The root is exposed twice, as getRoot and as rootLayout,
 * which reference the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextInputEditText emailPhoneEt;

  @NonNull
  public final TextInputLayout emailPhoneIl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ForgotPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull TextInputEditText emailPhoneEt,
      @NonNull TextInputLayout emailPhoneIl, @NonNull TextView hintTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.emailPhoneEt = emailPhoneEt;
    this.emailPhoneIl = emailPhoneIl;
    this.hintTv = hintTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root for bind; when attachToParent is
    // true the root is added to parent afterwards instead.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.continue_btn);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.email_phone_et;
      TextInputEditText emailPhoneEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.email_phone_et);
      if (emailPhoneEt == null) {
        break missingId;
      }

      id = R.id.email_phone_il;
      TextInputLayout emailPhoneIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.email_phone_il);
      if (emailPhoneIl == null) {
        break missingId;
      }

      // hintTv is resolved under the id hint, so the message on failure names hint, not hintTv.
      id = R.id.hint;
      TextView hintTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hintTv == null) {
        break missingId;
      }

      // rootLayout needs no lookup and sets no id: it is rootView cast, the same object passed as
      // the first constructor argument, and the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ForgotPasswordFragmentBinding((ConstraintLayout) rootView, continueBtn,
          emailPhoneEt, emailPhoneIl, hintTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
