/*
 * Gives a cart product row, rooted at a MaterialCardView, typed access to its seventeen required
 * child views: image views, text views, a ConstraintLayout barrier, a checkbox and nested
 * containers. inflate builds the row from its layout resource and passes the root to bind. bind
 * searches for each child by id in declaration order and returns an instance only if every one is
 * present. Because the constructor is private and all fields are final, a bound instance
 * references a complete set of views that stays fixed for its lifetime.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import kz.prividex.mobile.R;

public final class ListItemCartProductBinding {
  /**
   * The card root; private and exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView addToFavoritesButton;

  /**
   * A constraint helper from ConstraintLayout, bound like the visible children and equally
   * required to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView cannotBeDeliveredText;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final TextView countSelectText;

  @NonNull
  public final TextView deliveryDayText;

  @NonNull
  public final ImageView deliveryHintIcon;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView discountItemCountText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceTotalText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImageBackground;

  @NonNull
  public final ConstraintLayout productInfoView;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final MaterialCheckBox selectCheckbox;

  /**
   * Takes the views in the same order bind finds them. Many parameters share a type, such as the
   * TextViews, so swapping two arguments would compile yet wire the wrong views; keep the order in
   * step with the fields.
   */
  private ListItemCartProductBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView addToFavoritesButton, @NonNull Barrier barrier,
      @NonNull TextView cannotBeDeliveredText, @NonNull LinearLayout featuresContainer,
      @NonNull TextView countSelectText, @NonNull TextView deliveryDayText,
      @NonNull ImageView deliveryHintIcon, @NonNull TextView discountText,
      @NonNull TextView discountItemCountText, @NonNull ImageView productImage,
      @NonNull TextView nameText, @NonNull TextView priceTotalText, @NonNull TextView priceText,
      @NonNull ImageView productImageBackground, @NonNull ConstraintLayout productInfoView,
      @NonNull TextView removeButton, @NonNull MaterialCheckBox selectCheckbox) {
    this.rootView = rootView;
    this.addToFavoritesButton = addToFavoritesButton;
    this.barrier = barrier;
    this.cannotBeDeliveredText = cannotBeDeliveredText;
    this.featuresContainer = featuresContainer;
    this.countSelectText = countSelectText;
    this.deliveryDayText = deliveryDayText;
    this.deliveryHintIcon = deliveryHintIcon;
    this.discountText = discountText;
    this.discountItemCountText = discountItemCountText;
    this.productImage = productImage;
    this.nameText = nameText;
    this.priceTotalText = priceTotalText;
    this.priceText = priceText;
    this.productImageBackground = productImageBackground;
    this.productInfoView = productInfoView;
    this.removeButton = removeButton;
    this.selectCheckbox = selectCheckbox;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from that parent
    // while still returning the card itself; attaching here is optional and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Seventeen lookups run in a fixed order, and each sets id first, so a null result breaks out
    // with id naming the first absent view. If both remove_btn and select_checkbox were missing,
    // remove_btn would be reported because it is searched earlier.
    missingId: {
      id = R.id.add_to_favorites_btn;
      ImageView addToFavoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      // findChildViewById is generic, so its result is assigned to the declared type without a
      // written cast; a view of another class under this id fails with ClassCastException at the
      // assignment rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cannot_be_delivered;
      TextView cannotBeDeliveredText = ViewBindings.findChildViewById(rootView, id);
      if (cannotBeDeliveredText == null) {
        break missingId;
      }

      id = R.id.cart_item_features_container;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.count_select;
      TextView countSelectText = ViewBindings.findChildViewById(rootView, id);
      if (countSelectText == null) {
        break missingId;
      }

      id = R.id.delivery_day_tv;
      TextView deliveryDayText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDayText == null) {
        break missingId;
      }

      id = R.id.delivery_hint_icon;
      ImageView deliveryHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHintIcon == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discount_item_count;
      TextView discountItemCountText = ViewBindings.findChildViewById(rootView, id);
      if (discountItemCountText == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The layout id image_view fills the field productImage; field names and ids differ, so
      // search by id when editing the layout.
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_total_tv;
      TextView priceTotalText = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalText == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_image_background;
      ImageView productImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
        break missingId;
      }

      id = R.id.product_info_view;
      ConstraintLayout productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      MaterialCheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all lookups succeed.
      return new ListItemCartProductBinding((MaterialCardView) rootView, addToFavoritesButton,
          barrier, cannotBeDeliveredText, featuresContainer, countSelectText, deliveryDayText,
          deliveryHintIcon, discountText, discountItemCountText, productImage, nameText,
          priceTotalText, priceText, productImageBackground, productInfoView, removeButton,
          selectCheckbox);
    }
    // Converts the failing id to its full resource name so the exception message identifies the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
