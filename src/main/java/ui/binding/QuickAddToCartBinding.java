/*
 * Binds the quick add-to-cart panel, a scrollable sheet rooted in a NestedScrollView. It holds
 * twenty-five typed child references: product name and rating, price and crossed price, discount
 * details, dispatch date, availability, expand and collapse controls, a flexbox of flags and four
 * buttons. inflate builds the tree from the panel layout, and bind resolves each id in a fixed
 * order, stopping at the first that is absent. Views are only referenced here, never configured,
 * so text, visibility and listeners are left to whoever holds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import kz.prividex.mobile.R;

public final class QuickAddToCartBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound from the id add_1_more_btn. The field name and the id differ, so search by the id when
   * tracing this view to the layout.
   */
  @NonNull
  public final Button addOneMoreBtn;

  @NonNull
  public final Button addToCartBtn;

  /**
   * The favorite-product card uses the same id name, but this lookup only searches under this
   * panel's root.
   */
  @NonNull
  public final ImageView addToFavoritesBtn;

  @NonNull
  public final TextView availability;

  /**
   * A LinearLayout referenced as a whole. Its children are not bound here, so anything added to or
   * read from it goes through this field.
   */
  @NonNull
  public final LinearLayout cartItemFeaturesContainer;

  /**
   * Expand and collapse each come as a TextView plus a separate ImageView icon. That makes four
   * independent views, and this binding keeps no link between them.
   */
  @NonNull
  public final TextView collapseAttributesBtn;

  @NonNull
  public final ImageView collapseAttributesIcon;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final TextView discountItemCount;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView dispatchDateTitle;

  @NonNull
  public final TextView dispatchDateValue;

  @NonNull
  public final TextView expandAttributesBtn;

  @NonNull
  public final ImageView expandAttributesIcon;

  /**
   * A FlexboxLayout from the Flexbox library. The cast in bind needs that class, or a subclass, on
   * the flags_container id.
   */
  @NonNull
  public final FlexboxLayout flagsContainer;

  @NonNull
  public final Button goToCartBtn;

  @NonNull
  public final TextView nameExtra;

  @NonNull
  public final TextView noDiscountHint;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productName;

  /**
   * A TextView despite its button-like name, so its click handling is set on a TextView.
   */
  @NonNull
  public final TextView sizeMapButton;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final RatingBar totalRating;

  @NonNull
  public final TextView totalRatingCount;

  private QuickAddToCartBinding(@NonNull NestedScrollView rootView, @NonNull Button addOneMoreBtn,
      @NonNull Button addToCartBtn, @NonNull ImageView addToFavoritesBtn,
      @NonNull TextView availability, @NonNull LinearLayout cartItemFeaturesContainer,
      @NonNull TextView collapseAttributesBtn, @NonNull ImageView collapseAttributesIcon,
      @NonNull TextView crossedPriceTv, @NonNull TextView discountItemCount,
      @NonNull TextView discountTitle, @NonNull TextView discountValue,
      @NonNull TextView dispatchDateTitle, @NonNull TextView dispatchDateValue,
      @NonNull TextView expandAttributesBtn, @NonNull ImageView expandAttributesIcon,
      @NonNull FlexboxLayout flagsContainer, @NonNull Button goToCartBtn,
      @NonNull TextView nameExtra, @NonNull TextView noDiscountHint, @NonNull TextView priceTv,
      @NonNull TextView productName, @NonNull TextView sizeMapButton, @NonNull Button subscribeBtn,
      @NonNull RatingBar totalRating, @NonNull TextView totalRatingCount) {
    this.rootView = rootView;
    this.addOneMoreBtn = addOneMoreBtn;
    this.addToCartBtn = addToCartBtn;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.availability = availability;
    this.cartItemFeaturesContainer = cartItemFeaturesContainer;
    this.collapseAttributesBtn = collapseAttributesBtn;
    this.collapseAttributesIcon = collapseAttributesIcon;
    this.crossedPriceTv = crossedPriceTv;
    this.discountItemCount = discountItemCount;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
    this.dispatchDateTitle = dispatchDateTitle;
    this.dispatchDateValue = dispatchDateValue;
    this.expandAttributesBtn = expandAttributesBtn;
    this.expandAttributesIcon = expandAttributesIcon;
    this.flagsContainer = flagsContainer;
    this.goToCartBtn = goToCartBtn;
    this.nameExtra = nameExtra;
    this.noDiscountHint = noDiscountHint;
    this.priceTv = priceTv;
    this.productName = productName;
    this.sizeMapButton = sizeMapButton;
    this.subscribeBtn = subscribeBtn;
    this.totalRating = totalRating;
    this.totalRatingCount = totalRatingCount;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the panel root because attachToRoot is false. A given parent still
    // shapes its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_quick_add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAddToCartBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the exception after the block names the exact view that was
    // absent.
    int id;
    missingId: {
      // First in lookup order. If this id is absent, the message names add_1_more_btn before any
      // later view is checked.
      id = R.id.add_1_more_btn;
      Button addOneMoreBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addOneMoreBtn == null) {
        break missingId;
      }

      id = R.id.add_to_cart_btn;
      Button addToCartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.add_to_favorites_btn;
      ImageView addToFavoritesBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.availability;
      TextView availability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.cart_item_features_container;
      // Each cast assumes the view class. If an id sits on a view of another class, the lookup
      // succeeds but the cast throws ClassCastException instead of the missing-view error.
      LinearLayout cartItemFeaturesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.collapse_attributes_btn;
      TextView collapseAttributesBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapseAttributesBtn == null) {
        break missingId;
      }

      id = R.id.collapse_attributes_icon;
      ImageView collapseAttributesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collapseAttributesIcon == null) {
        break missingId;
      }

      id = R.id.crossed_price_tv;
      TextView crossedPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crossedPriceTv == null) {
        break missingId;
      }

      id = R.id.discount_item_count;
      TextView discountItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountItemCount == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.dispatch_date_title;
      TextView dispatchDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateTitle == null) {
        break missingId;
      }

      id = R.id.dispatch_date_value;
      TextView dispatchDateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateValue == null) {
        break missingId;
      }

      id = R.id.expand_attributes_btn;
      TextView expandAttributesBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandAttributesBtn == null) {
        break missingId;
      }

      id = R.id.expand_attributes_icon;
      ImageView expandAttributesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandAttributesIcon == null) {
        break missingId;
      }

      id = R.id.flags_container;
      // The flexbox is looked up like any other child. Its own children, if any, get no fields in
      // this binding.
      FlexboxLayout flagsContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flagsContainer == null) {
        break missingId;
      }

      id = R.id.go_to_cart_btn;
      Button goToCartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToCartBtn == null) {
        break missingId;
      }

      id = R.id.name_extra;
      TextView nameExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameExtra == null) {
        break missingId;
      }

      id = R.id.no_discount_hint;
      TextView noDiscountHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDiscountHint == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.size_map_button;
      TextView sizeMapButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeMapButton == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      Button subscribeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.total_rating;
      RatingBar totalRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      id = R.id.total_rating_count;
      TextView totalRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalRatingCount == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeeded. The root must be a NestedScrollView
      // or this cast throws ClassCastException.
      return new QuickAddToCartBinding((NestedScrollView) rootView, addOneMoreBtn, addToCartBtn,
          addToFavoritesBtn, availability, cartItemFeaturesContainer, collapseAttributesBtn,
          collapseAttributesIcon, crossedPriceTv, discountItemCount, discountTitle, discountValue,
          dispatchDateTitle, dispatchDateValue, expandAttributesBtn, expandAttributesIcon,
          flagsContainer, goToCartBtn, nameExtra, noDiscountHint, priceTv, productName,
          sizeMapButton, subscribeBtn, totalRating, totalRatingCount);
    }
    // Example: a layout lacking only no_discount_hint passes eighteen checks and breaks at the
    // nineteenth. id then holds no_discount_hint, and the message ends with id/no_discount_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
