/*
 * Binds one product card list item: inflate builds the card from its layout, and bind resolves
 * sixteen required children by id and then casts the root to MaterialCardView. Lookups go in a
 * fixed order and the first null aborts binding with a NullPointerException naming that id, so a
 * returned instance has every field set. The views are exposed as final public fields; apart from
 * them and the root, the binding keeps no state.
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

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class ItemCompilationProductCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView addToCartQuickBtn;

  @NonNull
  public final ImageView addToFavoritesBtn;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final TextView dispatchDateTv;

  /**
   * Typed only as View, so callers get no widget-specific methods; the matching lookup accepts a
   * view of any class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flagContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameExtra;

  @NonNull
  public final TextView nameTv;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a drawn widget, yet it is still
   * required: a layout without price_barrier fails to bind.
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
  public final TextView sendTitle;

  @NonNull
  public final RatingBar totalRating;

  @NonNull
  public final TextView totalRatingCount;

  /**
   * Private, so the only way to get an instance is bind, which calls this after all lookups have
   * succeeded.
   */
  private ItemCompilationProductCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView addToCartQuickBtn, @NonNull ImageView addToFavoritesBtn,
      @NonNull TextView crossedPriceTv, @NonNull TextView dispatchDateTv, @NonNull View divider,
      @NonNull FrameLayout flagContainer, @NonNull ImageView imageView,
      @NonNull TextView nameExtra, @NonNull TextView nameTv, @NonNull Barrier priceBarrier,
      @NonNull TextView primaryPriceTv, @NonNull FrameLayout productImageBackground,
      @NonNull TextView salesStartTv, @NonNull TextView sendTitle, @NonNull RatingBar totalRating,
      @NonNull TextView totalRatingCount) {
    this.rootView = rootView;
    this.addToCartQuickBtn = addToCartQuickBtn;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.crossedPriceTv = crossedPriceTv;
    this.dispatchDateTv = dispatchDateTv;
    this.divider = divider;
    this.flagContainer = flagContainer;
    this.imageView = imageView;
    this.nameExtra = nameExtra;
    this.nameTv = nameTv;
    this.priceBarrier = priceBarrier;
    this.primaryPriceTv = primaryPriceTv;
    this.productImageBackground = productImageBackground;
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
  public static ItemCompilationProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists, so callers must pass a parent explicitly; with
    // attachToParent false the root takes layout params from that parent without being added to
    // it, and bind gets the card root to cast.
    View root = inflater.inflate(R.layout.list_item_compilation_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompilationProductCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, skipping the
    // remaining lookups and the constructor call.
    missingId: {
      id = R.id.add_to_cart_quick_btn;
      ImageView addToCartQuickBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartQuickBtn == null) {
        break missingId;
      }

      id = R.id.add_to_favorites_btn;
      ImageView addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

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

      // Declared as View, so no cast can fail here; any view carrying the divider id satisfies the
      // lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_container;
      FrameLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_extra;
      TextView nameExtra = ViewBindings.findChildViewById(rootView, id);
      if (nameExtra == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The generic lookup result is cast to Barrier on assignment, so a view of another class
      // under this id throws ClassCastException instead of reporting a missing id.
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

      id = R.id.product_image_background;
      FrameLayout productImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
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

      // The cast throws ClassCastException if the inflated root is not a MaterialCardView, even
      // when all sixteen children were found.
      return new ItemCompilationProductCardBinding((MaterialCardView) rootView, addToCartQuickBtn,
          addToFavoritesBtn, crossedPriceTv, dispatchDateTv, divider, flagContainer, imageView,
          nameExtra, nameTv, priceBarrier, primaryPriceTv, productImageBackground, salesStartTv,
          sendTitle, totalRating, totalRatingCount);
    }
    // id here is the first id whose lookup returned null; for example, a layout lacking
    // total_rating_count produces a message ending in a name of the form
    // package:id/total_rating_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
