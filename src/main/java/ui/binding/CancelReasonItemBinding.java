/*
 * Wraps the inflated list_item_cancel_reason layout, whose root is a single RadioButton with no
 * child views to look up. Both inflate overloads lead into bind, which only null-checks and casts
 * the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class CancelReasonItemBinding {
  @NonNull
  private final RadioButton rootView;

  private CancelReasonItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the RadioButton itself rather than parent;
    // parent is still passed so the layout params suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelReasonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RadioButton.
    return new CancelReasonItemBinding((RadioButton) rootView);
  }
}
