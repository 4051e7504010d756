/*
 * Holds typed references to the children of a checkout cart row, found once so that price, count,
 * name, status and image views can be set without further tree searches. inflate builds the row
 * from its layout and passes it to bind; bind can also be called on a row view that was inflated
 * elsewhere. Every lookup must succeed before the object is built. The first child not found stops
 * the search and raises an exception that names its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;

public final class CheckoutCartItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final TextView featuresContainer;

  @NonNull
  public final FrameLayout flagContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView normalPriceTv;

  @NonNull
  public final ShapeableImageView productImageBackground;

  @NonNull
  public final TextView productNameTv;

  /**
   * The same object as rootView, published again under a public name; it is not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvProductStatus;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private CheckoutCartItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTv,
      @NonNull TextView crossedPriceTv, @NonNull TextView featuresContainer,
      @NonNull FrameLayout flagContainer, @NonNull ImageView imageView,
      @NonNull TextView normalPriceTv, @NonNull ShapeableImageView productImageBackground,
      @NonNull TextView productNameTv, @NonNull ConstraintLayout container,
      @NonNull TextView tvProductStatus) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.crossedPriceTv = crossedPriceTv;
    this.featuresContainer = featuresContainer;
    this.flagContainer = flagContainer;
    this.imageView = imageView;
    this.normalPriceTv = normalPriceTv;
    this.productImageBackground = productImageBackground;
    this.productNameTv = productNameTv;
    this.container = container;
    this.tvProductStatus = tvProductStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCartItemBinding bind(@NonNull View view) {

    // Stays set to the id of the lookup in progress, so after a break it identifies the child that
    // was missing.
    int id;
    // Lookups run in alphabetical order of id and stop at the first failure. If crossed_price_tv
    // and image_view were both absent, the search would break at crossed_price_tv and report only
    // that one.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(view, id);
      if (countTv == null) break missingId;

      id = R.id.crossed_price_tv;
      TextView crossedPriceTv = ViewBindings.findChildViewById(view, id);
      if (crossedPriceTv == null) break missingId;

      id = R.id.features_container;
      TextView featuresContainer = ViewBindings.findChildViewById(view, id);
      if (featuresContainer == null) break missingId;

      id = R.id.flag_container;
      FrameLayout flagContainer = ViewBindings.findChildViewById(view, id);
      if (flagContainer == null) break missingId;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) break missingId;

      id = R.id.normal_price_tv;
      TextView normalPriceTv = ViewBindings.findChildViewById(view, id);
      if (normalPriceTv == null) break missingId;

      id = R.id.product_image_background;
      ShapeableImageView productImageBackground = ViewBindings.findChildViewById(view, id);
      if (productImageBackground == null) break missingId;

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(view, id);
      if (productNameTv == null) break missingId;

      // The root itself is cast rather than searched for, so there is no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.tv_product_status;
      TextView tvProductStatus = ViewBindings.findChildViewById(view, id);
      if (tvProductStatus == null) break missingId;

      return new CheckoutCartItemBinding((ConstraintLayout) view, countTv, crossedPriceTv,
          featuresContainer, flagContainer, imageView, normalPriceTv, productImageBackground,
          productNameTv, container, tvProductStatus);
    }
    // getResourceName turns the numeric id into the form package:id/entry for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row itself, not parent, but still uses parent for layout
    // params. Attaching separately keeps the value passed to bind the row root.
    View root = inflater.inflate(R.layout.list_item_checkout_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
