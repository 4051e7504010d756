/*
 * Collects the children of an order product row into final typed fields: selection checkbox, quick
 * add button, prices, count, name, status, flag area and image. The path runs from inflate, which
 * builds the row and passes it to bind, or straight into bind with an existing row view. bind
 * returns an object only when every child is present. Otherwise it throws and names the missing
 * resource, so later code can use each field without null checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;

public final class OrderProductItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToCartQuickBtn;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final TextView featuresContainer;

  @NonNull
  public final FrameLayout flagContainer;

  @NonNull
  public final TextView itemCountValue;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView normalPriceTv;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final TextView productStatusTv;

  /**
   * A CheckBox, so the row carries its own checked state, which list code has to set again each
   * time a row is rebound.
   */
  @NonNull
  public final CheckBox selectProduct;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private OrderProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToCartQuickBtn, @NonNull TextView crossedPriceTv,
      @NonNull TextView featuresContainer, @NonNull FrameLayout flagContainer,
      @NonNull TextView itemCountValue, @NonNull TextView nameTv, @NonNull TextView normalPriceTv,
      @NonNull ShapeableImageView productImage, @NonNull TextView productStatusTv,
      @NonNull CheckBox selectProduct) {
    this.rootView = rootView;
    this.addToCartQuickBtn = addToCartQuickBtn;
    this.crossedPriceTv = crossedPriceTv;
    this.featuresContainer = featuresContainer;
    this.flagContainer = flagContainer;
    this.itemCountValue = itemCountValue;
    this.nameTv = nameTv;
    this.normalPriceTv = normalPriceTv;
    this.productImage = productImage;
    this.productStatusTv = productStatusTv;
    this.selectProduct = selectProduct;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductItemBinding bind(@NonNull View view) {

    // Updated before each lookup, so when a lookup fails it still holds the id that failed.
    int id;
    // Ids are tried alphabetically and the block is left at the first one not found. With
    // add_to_cart_quick_btn present but item_count_value and name_tv both absent, the exception
    // reports item_count_value.
    missingId: {
      id = R.id.add_to_cart_quick_btn;
      ImageView addToCartQuickBtn = ViewBindings.findChildViewById(view, id);
      if (addToCartQuickBtn == null) break missingId;

      id = R.id.crossed_price_tv;
      TextView crossedPriceTv = ViewBindings.findChildViewById(view, id);
      if (crossedPriceTv == null) break missingId;

      id = R.id.features_container;
      TextView featuresContainer = ViewBindings.findChildViewById(view, id);
      if (featuresContainer == null) break missingId;

      id = R.id.flag_container;
      FrameLayout flagContainer = ViewBindings.findChildViewById(view, id);
      if (flagContainer == null) break missingId;

      id = R.id.item_count_value;
      TextView itemCountValue = ViewBindings.findChildViewById(view, id);
      if (itemCountValue == null) break missingId;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(view, id);
      if (nameTv == null) break missingId;

      id = R.id.normal_price_tv;
      TextView normalPriceTv = ViewBindings.findChildViewById(view, id);
      if (normalPriceTv == null) break missingId;

      id = R.id.product_image;
      ShapeableImageView productImage = ViewBindings.findChildViewById(view, id);
      if (productImage == null) break missingId;

      id = R.id.product_status_tv;
      TextView productStatusTv = ViewBindings.findChildViewById(view, id);
      if (productStatusTv == null) break missingId;

      id = R.id.select_product;
      CheckBox selectProduct = ViewBindings.findChildViewById(view, id);
      if (selectProduct == null) break missingId;

      // Casting the root to ConstraintLayout fails with ClassCastException if the row's top view
      // is another type.
      return new OrderProductItemBinding((ConstraintLayout) view, addToCartQuickBtn, crossedPriceTv,
          featuresContainer, flagContainer, itemCountValue, nameTv, normalPriceTv, productImage,
          productStatusTv, selectProduct);
    }
    // Runs only after a break; the numeric id is turned into the form package:id/entry to make the
    // message readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself, not parent. Attaching by hand
    // afterwards keeps bind working on the row's root instead of on parent.
    View root = inflater.inflate(R.layout.list_item_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
