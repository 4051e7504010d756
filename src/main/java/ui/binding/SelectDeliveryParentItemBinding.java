/*
 * Binds list_item_select_delivery_parent: a MaterialCardView root containing name, description,
 * price and error texts, an expand icon, and a LinearLayout childItemsContainer. inflate builds
 * the card, and bind resolves the six ids in a fixed order, throwing a NullPointerException that
 * names the first one missing, so every field of a returned binding is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class SelectDeliveryParentItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A LinearLayout slot inside the card; the binding only exposes it and does not populate its
   * children.
   */
  @NonNull
  public final LinearLayout childItemsContainer;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView errorExtra;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  private SelectDeliveryParentItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout childItemsContainer, @NonNull TextView descriptionTv,
      @NonNull TextView errorExtra, @NonNull ImageView iconExpand, @NonNull TextView nameTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.childItemsContainer = childItemsContainer;
    this.descriptionTv = descriptionTv;
    this.errorExtra = errorExtra;
    this.iconExpand = iconExpand;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeliveryParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself rather than parent, and that card is what bind
    // casts to MaterialCardView.
    View root = inflater.inflate(R.layout.list_item_select_delivery_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeliveryParentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.child_items_container;
      LinearLayout childItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.child_items_container);
      if (childItemsContainer == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_tv);
      if (descriptionTv == null) {
        break missingId;
      }

      // error_extra is required like the others: a layout must declare it even if it is never
      // shown, or bind throws here.
      id = R.id.error_extra;
      TextView errorExtra = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_extra);
      if (errorExtra == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_expand);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.price_tv);
      if (priceTv == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a MaterialCardView throws
      // ClassCastException only after all six children were found.
      return new SelectDeliveryParentItemBinding((MaterialCardView) rootView, childItemsContainer,
          descriptionTv, errorExtra, iconExpand, nameTv, priceTv);
    }
    // id still holds the failing lookup; e.g. if only price_tv is missing, the five earlier checks
    // pass and the message names price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
