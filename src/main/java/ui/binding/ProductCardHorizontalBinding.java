/*
 * Holds typed references to the views of the list_item_product_card_horizontal_scroll layout,
 * whose root is a MaterialCardView. inflate builds the tree and passes its root to bind; bind
 * looks up 24 children by ID in alphabetical order of ID, stops at the first one that is absent,
 * and otherwise casts the root and hands every view to the private constructor. A caller therefore
 * gets either a holder whose fields are all non-null or an exception, never a partial result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;

public final class ProductCardHorizontalBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as its MaterialCardView
   * type.
   */
  private final MaterialCardView rootView;

  public final ImageView addToCartQuickBtn;

  public final ImageView addToFavoritesBtn;

  public final TextView crossedPriceTv;

  public final TextView dispatchDateTv;

  /**
   * Container for the flag views below; bind looks each flag up from the card root, not from this
   * container, so their nesting inside it is not checked.
   */
  public final FrameLayout flagContainer;

  /**
   * Three horizontal TextView flags and three VerticalTextView flags follow, all required; bind
   * fails if any one of the six is missing from the layout.
   */
  public final TextView flagHorizontalHigh;

  public final TextView flagHorizontalLow;

  public final TextView flagHorizontalMedium;

  public final VerticalTextView flagVerticalHigh;

  public final VerticalTextView flagVerticalLow;

  public final VerticalTextView flagVerticalMedium;

  public final ImageView imageView;

  public final TextView nameExtra1;

  public final TextView nameExtra2;

  public final TextView nameTv;

  /**
   * A ConstraintLayout Barrier is a helper view that draws nothing but still carries an ID, so it
   * is found and held like the other children.
   */
  public final Barrier priceBarrier;

  public final TextView primaryPriceTv;

  /**
   * productDescription and productPricing are ConstraintLayout groups; the TextViews in this class
   * are looked up from the card root, not from these groups.
   */
  public final ConstraintLayout productDescription;

  public final FrameLayout productImageBackground;

  public final ConstraintLayout productPricing;

  public final TextView salesStartTv;

  public final TextView sendTitle;

  public final RatingBar totalRating;

  public final TextView totalRatingCount;

  /**
   * Private, so bind is the only way to build an instance, and it passes a non-null view for every
   * parameter.
   */
  private ProductCardHorizontalBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView addToCartQuickBtn, @NonNull ImageView addToFavoritesBtn,
      @NonNull TextView crossedPriceTv, @NonNull TextView dispatchDateTv,
      @NonNull FrameLayout flagContainer, @NonNull TextView flagHorizontalHigh,
      @NonNull TextView flagHorizontalLow, @NonNull TextView flagHorizontalMedium,
      @NonNull VerticalTextView flagVerticalHigh, @NonNull VerticalTextView flagVerticalLow,
      @NonNull VerticalTextView flagVerticalMedium, @NonNull ImageView imageView,
      @NonNull TextView nameExtra1, @NonNull TextView nameExtra2, @NonNull TextView nameTv,
      @NonNull Barrier priceBarrier, @NonNull TextView primaryPriceTv,
      @NonNull ConstraintLayout productDescription, @NonNull FrameLayout productImageBackground,
      @NonNull ConstraintLayout productPricing, @NonNull TextView salesStartTv,
      @NonNull TextView sendTitle, @NonNull RatingBar totalRating,
      @NonNull TextView totalRatingCount) {
    this.rootView = rootView;
    this.addToCartQuickBtn = addToCartQuickBtn;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.crossedPriceTv = crossedPriceTv;
    this.dispatchDateTv = dispatchDateTv;
    this.flagContainer = flagContainer;
    this.flagHorizontalHigh = flagHorizontalHigh;
    this.flagHorizontalLow = flagHorizontalLow;
    this.flagHorizontalMedium = flagHorizontalMedium;
    this.flagVerticalHigh = flagVerticalHigh;
    this.flagVerticalLow = flagVerticalLow;
    this.flagVerticalMedium = flagVerticalMedium;
    this.imageView = imageView;
    this.nameExtra1 = nameExtra1;
    this.nameExtra2 = nameExtra2;
    this.nameTv = nameTv;
    this.priceBarrier = priceBarrier;
    this.primaryPriceTv = primaryPriceTv;
    this.productDescription = productDescription;
    this.productImageBackground = productImageBackground;
    this.productPricing = productPricing;
    this.salesStartTv = salesStartTv;
    this.sendTitle = sendTitle;
    this.totalRating = totalRating;
    this.totalRatingCount = totalRatingCount;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // parameters from it without adding it; the addView below attaches only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_product_card_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returning bind(root) means inflate and bind share one lookup path, so a layout that drops a
    // required ID fails at inflate time too.
    return bind(root);
  }

  @NonNull
  public static ProductCardHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that the code after the labeled block, reached only
      // through a break, reads the ID that was not found.
      id = R.id.add_to_cart_quick_btn;
      // The lookup's generic return type is taken from the variable, so a view with this ID but
      // another class fails here with ClassCastException rather than with the missing-ID message.
      ImageView addToCartQuickBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartQuickBtn == null) {
        break missingId;
      }

      id = R.id.add_to_favorites_btn;
      ImageView addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID, so with several absent the first in that order is
      // reported: if name_tv and send_title are both missing, the break at name_tv means
      // send_title is never searched.
      id = R.id.crossed_price_tv;
      TextView crossedPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (crossedPriceTv == null) {
        break missingId;
      }

      id = R.id.dispatch_date_tv;
      TextView dispatchDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateTv == null) {
        break missingId;
      }

      id = R.id.flag_container;
      FrameLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.flag_horizontal_high;
      TextView flagHorizontalHigh = ViewBindings.findChildViewById(rootView, id);
      if (flagHorizontalHigh == null) {
        break missingId;
      }

      id = R.id.flag_horizontal_low;
      TextView flagHorizontalLow = ViewBindings.findChildViewById(rootView, id);
      if (flagHorizontalLow == null) {
        break missingId;
      }

      id = R.id.flag_horizontal_medium;
      TextView flagHorizontalMedium = ViewBindings.findChildViewById(rootView, id);
      if (flagHorizontalMedium == null) {
        break missingId;
      }

      id = R.id.flag_vertical_high;
      VerticalTextView flagVerticalHigh = ViewBindings.findChildViewById(rootView, id);
      if (flagVerticalHigh == null) {
        break missingId;
      }

      id = R.id.flag_vertical_low;
      VerticalTextView flagVerticalLow = ViewBindings.findChildViewById(rootView, id);
      if (flagVerticalLow == null) {
        break missingId;
      }

      id = R.id.flag_vertical_medium;
      VerticalTextView flagVerticalMedium = ViewBindings.findChildViewById(rootView, id);
      if (flagVerticalMedium == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_extra_1;
      TextView nameExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (nameExtra1 == null) {
        break missingId;
      }

      id = R.id.name_extra_2;
      TextView nameExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (nameExtra2 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.primary_price_tv;
      TextView primaryPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (primaryPriceTv == null) {
        break missingId;
      }

      id = R.id.product_description;
      ConstraintLayout productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image_background;
      FrameLayout productImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
        break missingId;
      }

      id = R.id.product_pricing;
      ConstraintLayout productPricing = ViewBindings.findChildViewById(rootView, id);
      if (productPricing == null) {
        break missingId;
      }

      id = R.id.sales_start_tv;
      TextView salesStartTv = ViewBindings.findChildViewById(rootView, id);
      if (salesStartTv == null) {
        break missingId;
      }

      id = R.id.send_title;
      TextView sendTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.total_rating;
      RatingBar totalRating = ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      id = R.id.total_rating_count;
      TextView totalRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (totalRatingCount == null) {
        break missingId;
      }

      // The root is cast only after all 24 children are found; a root that is not a
      // MaterialCardView then throws ClassCastException, not the missing-ID exception.
      return new ProductCardHorizontalBinding((MaterialCardView) rootView, addToCartQuickBtn,
          addToFavoritesBtn, crossedPriceTv, dispatchDateTv, flagContainer, flagHorizontalHigh,
          flagHorizontalLow, flagHorizontalMedium, flagVerticalHigh, flagVerticalLow,
          flagVerticalMedium, imageView, nameExtra1, nameExtra2, nameTv, priceBarrier,
          primaryPriceTv, productDescription, productImageBackground, productPricing, salesStartTv,
          sendTitle, totalRating, totalRatingCount);
    }
    // Converts the failing ID to a readable name like kz.prividex.mobile:id/send_title for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
