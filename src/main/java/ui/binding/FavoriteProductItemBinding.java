/*
 * Binds one favorite-product card: image and its background frame, names, prices, dispatch date,
 * sales start, two horizontal flags, a rating bar and count, plus quick add-to-cart, favorite and
 * select controls. inflate creates the card from the favorite product list item layout. bind then
 * resolves the sixteen children by id, in alphabetical order of their ids. Every field is
 * required, so a layout that lacks any one of them cannot be bound at all. Once built, the
 * binding's fields never change.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class FavoriteProductItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as an ImageView although named as a button, so click listeners go on an ImageView.
   */
  @NonNull
  public final ImageView addToCartQuickBtn;

  @NonNull
  public final ImageView addToFavoritesBtn;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final TextView dispatchDateTitle;

  @NonNull
  public final TextView dispatchDateTv;

  /**
   * This field and flagHorizontal2 come from two separate ids, flag_horizontal and
   * flag_horizontal2. Each is looked up on its own and both must exist.
   */
  @NonNull
  public final TextView flagHorizontal;

  @NonNull
  public final TextView flagHorizontal2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameExtra;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView primaryPriceTv;

  /**
   * A FrameLayout bound separately from imageView. The cast in bind fails if its id sits on
   * another view class.
   */
  @NonNull
  public final FrameLayout productImageBackground;

  @NonNull
  public final TextView salesStartTv;

  /**
   * A RadioButton per card. Its checked state lives in the view itself, so a reused card keeps
   * whatever state was last set on it until it is changed.
   */
  @NonNull
  public final RadioButton selectProductBtn;

  /**
   * The bar and the separate totalRatingCount text are independent views and are each set on their
   * own.
   */
  @NonNull
  public final RatingBar totalRating;

  @NonNull
  public final TextView totalRatingCount;

  private FavoriteProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView addToCartQuickBtn, @NonNull ImageView addToFavoritesBtn,
      @NonNull TextView crossedPriceTv, @NonNull TextView dispatchDateTitle,
      @NonNull TextView dispatchDateTv, @NonNull TextView flagHorizontal,
      @NonNull TextView flagHorizontal2, @NonNull ImageView imageView, @NonNull TextView nameExtra,
      @NonNull TextView nameTv, @NonNull TextView primaryPriceTv,
      @NonNull FrameLayout productImageBackground, @NonNull TextView salesStartTv,
      @NonNull RadioButton selectProductBtn, @NonNull RatingBar totalRating,
      @NonNull TextView totalRatingCount) {
    this.rootView = rootView;
    this.addToCartQuickBtn = addToCartQuickBtn;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.crossedPriceTv = crossedPriceTv;
    this.dispatchDateTitle = dispatchDateTitle;
    this.dispatchDateTv = dispatchDateTv;
    this.flagHorizontal = flagHorizontal;
    this.flagHorizontal2 = flagHorizontal2;
    this.imageView = imageView;
    this.nameExtra = nameExtra;
    this.nameTv = nameTv;
    this.primaryPriceTv = primaryPriceTv;
    this.productImageBackground = productImageBackground;
    this.salesStartTv = salesStartTv;
    this.selectProductBtn = selectProductBtn;
    this.totalRating = totalRating;
    this.totalRatingCount = totalRatingCount;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the card itself is returned, with layout params from
    // parent when one is given. Attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_favorite_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteProductItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that stopped the
    // binding.
    int id;
    missingId: {
      id = R.id.add_to_cart_quick_btn;
      ImageView addToCartQuickBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addToCartQuickBtn == null) {
        break missingId;
      }

      id = R.id.add_to_favorites_btn;
      ImageView addToFavoritesBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.crossed_price_tv;
      TextView crossedPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crossedPriceTv == null) {
        break missingId;
      }

      id = R.id.dispatch_date_title;
      TextView dispatchDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateTitle == null) {
        break missingId;
      }

      id = R.id.dispatch_date_tv;
      TextView dispatchDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateTv == null) {
        break missingId;
      }

      id = R.id.flag_horizontal;
      TextView flagHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flagHorizontal == null) {
        break missingId;
      }

      // Checked only after flag_horizontal was found. If both are absent, the error names
      // flag_horizontal, the earlier one in order.
      id = R.id.flag_horizontal2;
      TextView flagHorizontal2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flagHorizontal2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_extra;
      TextView nameExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameExtra == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.primary_price_tv;
      TextView primaryPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryPriceTv == null) {
        break missingId;
      }

      id = R.id.product_image_background;
      FrameLayout productImageBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
        break missingId;
      }

      id = R.id.sales_start_tv;
      TextView salesStartTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesStartTv == null) {
        break missingId;
      }

      id = R.id.select_product_btn;
      RadioButton selectProductBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (selectProductBtn == null) {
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

      // Reached only when all sixteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a MaterialCardView.
      return new FavoriteProductItemBinding((MaterialCardView) rootView, addToCartQuickBtn,
          addToFavoritesBtn, crossedPriceTv, dispatchDateTitle, dispatchDateTv, flagHorizontal,
          flagHorizontal2, imageView, nameExtra, nameTv, primaryPriceTv, productImageBackground,
          salesStartTv, selectProductBtn, totalRating, totalRatingCount);
    }
    // Example: a layout without sales_start_tv passes the first twelve checks and breaks at the
    // thirteenth. id then holds sales_start_tv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
