/*
 * Binds one favorite-product card layout to typed fields, so list code reaches its views without
 * repeated lookups. inflate builds the card without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind looks up every required child id in sequence inside a
 * labeled block and turns the card root itself into the card field by a cast. The first absent
 * child ends the block with a NullPointerException that names its resource. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

/**
 * Every field is final and is set once in the private constructor.
 */
public final class FavoriteProductCardBinding {
   @NonNull
   private final MaterialCardView rootView;

   @NonNull
   public final ImageView addToCartQuickBtn;

   @NonNull
   public final ImageView addToFavoritesBtn;

   /**
    * Same object as the private rootView; bind fills it by casting the root, not by an id lookup.
    */
   @NonNull
   public final MaterialCardView card;

   @NonNull
   public final TextView crossedPriceTv;

   @NonNull
   public final TextView dispatchDateTv;

   @NonNull
   public final FrameLayout flagContainer;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TextView nameExtra;

   @NonNull
   public final TextView nameTv;

   /**
    * A Barrier is a ConstraintLayout helper that positions other views but is itself a View with
    * an id, so it is looked up and null-checked like any other child.
    */
   @NonNull
   public final Barrier priceBarrier;

   @NonNull
   public final TextView primaryPriceTv;

   @NonNull
   public final FrameLayout productImageBackground;

   @NonNull
   public final TextView salesStartTv;

   @NonNull
   public final RadioButton selectProductBtn;

   @NonNull
   public final TextView sendTitle;

   @NonNull
   public final RatingBar totalRating;

   @NonNull
   public final TextView totalRatingCount;

   /**
    * Private, so instances come only from bind after all lookups pass; that is what lets every
    * non-null field hold a real view.
    */
   private FavoriteProductCardBinding(@NonNull MaterialCardView rootView,
           @NonNull ImageView addToCartQuickBtn, @NonNull ImageView addToFavoritesBtn,
           @NonNull MaterialCardView card, @NonNull TextView crossedPriceTv,
           @NonNull TextView dispatchDateTv, @NonNull FrameLayout flagContainer,
           @NonNull ImageView imageView, @NonNull TextView nameExtra, @NonNull TextView nameTv,
           @NonNull Barrier priceBarrier, @NonNull TextView primaryPriceTv,
           @NonNull FrameLayout productImageBackground, @NonNull TextView salesStartTv,
           @NonNull RadioButton selectProductBtn, @NonNull TextView sendTitle,
           @NonNull RatingBar totalRating, @NonNull TextView totalRatingCount) {
      this.rootView = rootView;
      this.addToCartQuickBtn = addToCartQuickBtn;
      this.addToFavoritesBtn = addToFavoritesBtn;
      this.card = card;
      this.crossedPriceTv = crossedPriceTv;
      this.dispatchDateTv = dispatchDateTv;
      this.flagContainer = flagContainer;
      this.imageView = imageView;
      this.nameExtra = nameExtra;
      this.nameTv = nameTv;
      this.priceBarrier = priceBarrier;
      this.primaryPriceTv = primaryPriceTv;
      this.productImageBackground = productImageBackground;
      this.salesStartTv = salesStartTv;
      this.selectProductBtn = selectProductBtn;
      this.sendTitle = sendTitle;
      this.totalRating = totalRating;
      this.totalRatingCount = totalRatingCount;
   }

   /**
    * Returns the card root; the card field refers to this same object.
    */
   @NonNull
   public MaterialCardView getRoot() {
      return rootView;
   }

   @NonNull
   public static FavoriteProductCardBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps LayoutInflater returning the card itself rather than the parent, while
      // still taking its layout params from parent; attaching happens by hand next.
      View root = inflater.inflate(R.layout.list_item_favorite_product_card, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FavoriteProductCardBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up, so the code after the block can name the missing view.
      int id;
      // Any break missingId skips the return and lands on the throw below.
      missingId: {
         id = R.id.add_to_cart_quick_btn;
         ImageView addToCartQuickBtn = ViewBindings.findChildViewById(rootView, R.id.add_to_cart_quick_btn);
         if (addToCartQuickBtn == null) {
            break missingId;
         }

         id = R.id.add_to_favorites_btn;
         ImageView addToFavoritesBtn = ViewBindings.findChildViewById(rootView, R.id.add_to_favorites_btn);
         if (addToFavoritesBtn == null) {
            break missingId;
         }

         // Cast rather than found: no id is assigned, so a root that is not a MaterialCardView
         // fails with ClassCastException, not with the missing-view message.
         MaterialCardView card = (MaterialCardView) rootView;

         id = R.id.crossed_price_tv;
         TextView crossedPriceTv = ViewBindings.findChildViewById(rootView, R.id.crossed_price_tv);
         if (crossedPriceTv == null) {
            break missingId;
         }

         id = R.id.dispatch_date_tv;
         TextView dispatchDateTv = ViewBindings.findChildViewById(rootView, R.id.dispatch_date_tv);
         if (dispatchDateTv == null) {
            break missingId;
         }

         id = R.id.flag_container;
         FrameLayout flagContainer = ViewBindings.findChildViewById(rootView, R.id.flag_container);
         if (flagContainer == null) {
            break missingId;
         }

         id = R.id.image_view;
         ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.name_extra;
         TextView nameExtra = ViewBindings.findChildViewById(rootView, R.id.name_extra);
         if (nameExtra == null) {
            break missingId;
         }

         id = R.id.name_tv;
         TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
         if (nameTv == null) {
            break missingId;
         }

         id = R.id.price_barrier;
         Barrier priceBarrier = ViewBindings.findChildViewById(rootView, R.id.price_barrier);
         if (priceBarrier == null) {
            break missingId;
         }

         id = R.id.primary_price_tv;
         TextView primaryPriceTv = ViewBindings.findChildViewById(rootView, R.id.primary_price_tv);
         if (primaryPriceTv == null) {
            break missingId;
         }

         id = R.id.product_image_background;
         FrameLayout productImageBackground = ViewBindings.findChildViewById(rootView, R.id.product_image_background);
         if (productImageBackground == null) {
            break missingId;
         }

         id = R.id.sales_start_tv;
         TextView salesStartTv = ViewBindings.findChildViewById(rootView, R.id.sales_start_tv);
         if (salesStartTv == null) {
            break missingId;
         }

         id = R.id.select_product_btn;
         // Found like the other views; bind neither reads nor changes its checked state.
         RadioButton selectProductBtn = ViewBindings.findChildViewById(rootView, R.id.select_product_btn);
         if (selectProductBtn == null) {
            break missingId;
         }

         id = R.id.send_title;
         TextView sendTitle = ViewBindings.findChildViewById(rootView, R.id.send_title);
         if (sendTitle == null) {
            break missingId;
         }

         id = R.id.total_rating;
         RatingBar totalRating = ViewBindings.findChildViewById(rootView, R.id.total_rating);
         if (totalRating == null) {
            break missingId;
         }

         id = R.id.total_rating_count;
         TextView totalRatingCount = ViewBindings.findChildViewById(rootView, R.id.total_rating_count);
         if (totalRatingCount == null) {
            break missingId;
         }

         // rootView and card receive the same cast root.
         return new FavoriteProductCardBinding((MaterialCardView) rootView, addToCartQuickBtn,
                 addToFavoritesBtn, card, crossedPriceTv, dispatchDateTv, flagContainer, imageView,
                 nameExtra, nameTv, priceBarrier, primaryPriceTv, productImageBackground,
                 salesStartTv, selectProductBtn, sendTitle, totalRating, totalRatingCount);
      }
      // id still holds the failed lookup; for example, a card without total_rating_count yields a
      // name ending in id/total_rating_count.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here means no partial binding is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
