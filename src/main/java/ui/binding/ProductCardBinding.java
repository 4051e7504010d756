/*
 * Binds the product card used in search result lists: a MaterialCardView holding images, name and
 * price texts, rating views, action buttons and layout helpers. inflate builds
 * R.layout.list_item_search_product_card against a parent, and bind looks up seventeen children by
 * ID in field order. bind throws a NullPointerException with the first missing ID. The card field
 * is not looked up; bind sets it to the root itself, so card and getRoot return the same object.
 * Every field is non-null once bind returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ProductCardBinding {
    private final MaterialCardView rootView;

    public final ImageView addToCartQuickBtn;

    public final ImageView addToFavoritesBtn;

    /**
     * Refers to the same MaterialCardView as rootView and is set in bind without a lookup, so
     * changes made through card and through getRoot affect one view.
     */
    public final MaterialCardView card;

    public final TextView crossedPriceTv;

    public final TextView dispatchDateTv;

    /**
     * Typed as plain View because bind does not cast it, so the layout may use any view type for
     * divider.
     */
    public final View divider;

    public final FrameLayout flagContainer;

    public final ImageView imageView;

    public final TextView nameExtra;

    public final TextView nameTv;

    /**
     * A ConstraintLayout Barrier positions views against the far edge of a group of referenced
     * views and draws nothing. Holding it lets callers change its referenced views or its
     * direction.
     */
    public final Barrier priceBarrier;

    public final TextView primaryPriceTv;

    public final FrameLayout productImageBackground;

    public final TextView salesStartTv;

    public final Button selectAsGiftButton;

    public final TextView sendTitle;

    public final RatingBar totalRating;

    public final TextView totalRatingCount;

    /**
     * Takes card and rootView separately, although bind passes the same object for both.
     */
    private ProductCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView addToCartQuickBtn, @NonNull ImageView addToFavoritesBtn,
            @NonNull MaterialCardView card, @NonNull TextView crossedPriceTv,
            @NonNull TextView dispatchDateTv, @NonNull View divider,
            @NonNull FrameLayout flagContainer, @NonNull ImageView imageView,
            @NonNull TextView nameExtra, @NonNull TextView nameTv, @NonNull Barrier priceBarrier,
            @NonNull TextView primaryPriceTv, @NonNull FrameLayout productImageBackground,
            @NonNull TextView salesStartTv, @NonNull Button selectAsGiftButton,
            @NonNull TextView sendTitle, @NonNull RatingBar totalRating,
            @NonNull TextView totalRatingCount) {
        this.rootView = rootView;
        this.addToCartQuickBtn = addToCartQuickBtn;
        this.addToFavoritesBtn = addToFavoritesBtn;
        this.card = card;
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
        this.selectAsGiftButton = selectAsGiftButton;
        this.sendTitle = sendTitle;
        this.totalRating = totalRating;
        this.totalRatingCount = totalRatingCount;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for a list row. Attaching is left false so that the
        // card root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.list_item_search_product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups follow field order, so with several views absent the message names the earliest;
        // for example, add_to_cart_quick_btn is reported before image_view.
        missingId: {
            id = R.id.add_to_cart_quick_btn;
            ImageView addToCartQuickBtn = (ImageView) ViewBindings.
        findChildViewById(rootView, id);
            if (addToCartQuickBtn == null) {
                break missingId;
            }

            id = R.id.add_to_favorites_btn;
            ImageView addToFavoritesBtn = (ImageView) ViewBindings.
        findChildViewById(rootView, id);
            if (addToFavoritesBtn == null) {
                break missingId;
            }

            // No lookup and no change to id, because the root itself is the card. If the root is
            // not a MaterialCardView, the cast fails here with ClassCastException before the
            // remaining lookups run.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.crossed_price_tv;
            TextView crossedPriceTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (crossedPriceTv == null) {
                break missingId;
            }

            id = R.id.dispatch_date_tv;
            TextView dispatchDateTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (dispatchDateTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flag_container;
            FrameLayout flagContainer = (FrameLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (flagContainer == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.
        findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.name_extra;
            TextView nameExtra = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (nameExtra == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // Barrier is a View subclass, so the ID lookup finds it like any other child even
            // though it is never drawn.
            id = R.id.price_barrier;
            Barrier priceBarrier = (Barrier) ViewBindings.
        findChildViewById(rootView, id);
            if (priceBarrier == null) {
                break missingId;
            }

            id = R.id.primary_price_tv;
            TextView primaryPriceTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (primaryPriceTv == null) {
                break missingId;
            }

            id = R.id.product_image_background;
            FrameLayout productImageBackground = (FrameLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (productImageBackground == null) {
                break missingId;
            }

            id = R.id.sales_start_tv;
            TextView salesStartTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (salesStartTv == null) {
                break missingId;
            }

            id = R.id.select_as_gift_button;
            Button selectAsGiftButton = (Button) ViewBindings.
        findChildViewById(rootView, id);
            if (selectAsGiftButton == null) {
                break missingId;
            }

            id = R.id.send_title;
            TextView sendTitle = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (sendTitle == null) {
                break missingId;
            }

            // The stars are held here and their count in total_rating_count. That count is the
            // last lookup, so it is the last ID that can be reported.
            id = R.id.total_rating;
            RatingBar totalRating = (RatingBar) ViewBindings.
        findChildViewById(rootView, id);
            if (totalRating == null) {
                break missingId;
            }

            id = R.id.total_rating_count;
            TextView totalRatingCount = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (totalRatingCount == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter. This cast cannot fail here,
            // because the same cast already passed when card was set.
            return new ProductCardBinding((MaterialCardView) rootView, addToCartQuickBtn,
                    addToFavoritesBtn, card, crossedPriceTv, dispatchDateTv, divider, flagContainer,
                    imageView, nameExtra, nameTv, priceBarrier, primaryPriceTv,
                    productImageBackground, salesStartTv, selectAsGiftButton, sendTitle, totalRating,
                    totalRatingCount);
        }
        // Reached only through a break, so id holds the ID of a lookup that returned null and
        // never refers to the card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
