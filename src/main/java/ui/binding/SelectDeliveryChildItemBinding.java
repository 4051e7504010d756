/*
 * Binds a child row of the delivery selection list: a ConstraintLayout root with name,
 * description, price and delivery time texts plus an expand icon. inflate builds the tree and
 * hands the root to bind, which casts it first and then finds five children by id; the first one
 * absent ends in an exception naming it, so no partial binding is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class SelectDeliveryChildItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, stored again under this name by bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  private SelectDeliveryChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView deliveryTimeText,
      @NonNull TextView descriptionText, @NonNull ImageView expandIcon,
      @NonNull TextView nameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.container = container;
    this.deliveryTimeText = deliveryTimeText;
    this.descriptionText = descriptionText;
    this.expandIcon = expandIcon;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SelectDeliveryChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when requested, before the
    // children are checked.
    View root = inflater.inflate(R.layout.list_item_select_delivery_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeliveryChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException instead
      // of a missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If, for example, icon_expand is absent, the two text lookups before it succeed, id stays
      // at icon_expand, and name_tv and price_tv are never looked up.
      id = R.id.delivery_time_tv;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The lookup searches only under this root, so name_tv can share its name with ids used in
      // other layouts without clashing.
      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new SelectDeliveryChildItemBinding((ConstraintLayout) rootView, container,
          deliveryTimeText, descriptionText, expandIcon, nameText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
