/*
 * Binds the new order list item: a ConstraintLayout root showing the cart total, the item count
 * and a button to proceed with the order. bind takes the root as container, then looks up three
 * children by id and throws with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class NewOrderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, cast once in bind and stored under both names.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cartTotalCountText;

  @NonNull
  public final TextView cartTotalText;

  @NonNull
  public final Button proceedOrderButton;

  private NewOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView cartTotalCountText,
      @NonNull TextView cartTotalText, @NonNull Button proceedOrderButton) {
    this.rootView = rootView;
    this.container = container;
    this.cartTotalCountText = cartTotalCountText;
    this.cartTotalText = cartTotalText;
    this.proceedOrderButton = proceedOrderButton;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NewOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the root is attached by addView just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException before missing
      // ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cart_total_count;
      TextView cartTotalCountText = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCountText == null) {
        break missingId;
      }

      // cart_total_count and cart_total_tv are separate views; the count field comes from the
      // first, the total text from this one.
      id = R.id.cart_total_tv;
      TextView cartTotalText = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalText == null) {
        break missingId;
      }

      id = R.id.proceed_order_btn;
      Button proceedOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedOrderButton == null) {
        break missingId;
      }

      return new NewOrderItemBinding((ConstraintLayout) rootView, container, cartTotalCountText,
          cartTotalText, proceedOrderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
