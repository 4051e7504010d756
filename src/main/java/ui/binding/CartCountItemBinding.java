/*
 * Binds the list_item_cart_count layout: a LinearLayout root holding a count_title text view and a
 * divider view. inflate builds the view tree and hands it to bind, which looks up each child by id
 * in a fixed order and throws on the first missing one, so a returned binding always has every
 * field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class CartCountItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final View divider;

  private CartCountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.countTitle = countTitle;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, and that root is what
    // bind needs to search; attaching happens separately.
    View root = inflater.inflate(R.layout.list_item_cart_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCountItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view just sought; e.g.
    // if count_title is found but divider is not, id equals R.id.divider and the message names it.
    missingId: {
      id = R.id.count_title;
      TextView countTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_title);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      return new CartCountItemBinding((LinearLayout) rootView, countTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
