/*
 * Holds typed references to the views of the dialog_count_select layout: back and confirm buttons,
 * a count container, a Material text field with its edit text, and a constraint layout. Callers
 * inflate the tree or bind one they already have. bind resolves six children under the FrameLayout
 * root in a fixed order and constructs the binding only if all of them exist. A missing id ends
 * the search with a NullPointerException carrying that id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class DialogCountSelectBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout countContainer;

  /**
   * Both this edit text and countIl are bound separately from the same root, so bind does not
   * check any parent-child link between them.
   */
  @NonNull
  public final TextInputEditText countEt;

  @NonNull
  public final TextInputLayout countIl;

  @NonNull
  public final ConstraintLayout customCountView;

  private DialogCountSelectBinding(@NonNull FrameLayout rootView, @NonNull Button backBtn,
      @NonNull Button confirmBtn, @NonNull LinearLayout countContainer,
      @NonNull TextInputEditText countEt, @NonNull TextInputLayout countIl,
      @NonNull ConstraintLayout customCountView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.countContainer = countContainer;
    this.countEt = countEt;
    this.countIl = countIl;
    this.customCountView = customCountView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false keeps the inflater's return value as the new root,
    // which bind needs; with attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_count_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountSelectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.confirm_btn);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.count_container;
      LinearLayout countContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.count_container);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.count_et;
      // Cast to TextInputEditText; a plain EditText at this id would pass the null check but fail
      // the cast with ClassCastException.
      TextInputEditText countEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.count_et);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.count_il;
      TextInputLayout countIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.count_il);
      if (countIl == null) {
        break missingId;
      }

      id = R.id.custom_count_view;
      ConstraintLayout customCountView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.custom_count_view);
      if (customCountView == null) {
        break missingId;
      }

      // All six views are non-null at this point, matching the NonNull fields.
      return new DialogCountSelectBinding((FrameLayout) rootView, backBtn, confirmBtn,
          countContainer, countEt, countIl, customCountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
