/*
 * Wraps one product card from a search results list, with a MaterialCardView root and seventeen
 * child views: images, price and date texts, flags, a gift button and a rating bar. The
 * three-argument inflate method inflates the card and passes the root to bind. bind looks up every
 * child in a fixed order, and the first one it cannot find ends the lookup with a
 * NullPointerException naming that id. A returned binding therefore has every field non-null.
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

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class SearchProductListItemBinding {
    private final MaterialCardView rootView;

    public final ImageView addToCartQuickBtn;

    public final ImageView addToFavoritesBtn;

    public final TextView crossedPriceTv;

    public final TextView dispatchDateTitle;

    public final TextView dispatchDateTv;

    /**
     * Typed as plain View, so any view class carrying the divider id in the layout can be bound
     * here.
     */
    public final View divider;

    public final TextView flagHorizontal;

    public final TextView flagHorizontal2;

    public final ImageView imageView;

    public final TextView nameExtra;

    public final TextView nameTv;

    public final TextView primaryPriceTv;

    /**
     * A FrameLayout, unlike the other fields, which are text, image, button or rating views; the
     * view with this id must really be a FrameLayout or bind fails.
     */
    public final FrameLayout productImageBackground;

    public final TextView salesStartTv;

    public final Button selectAsGiftButton;

    public final RatingBar totalRating;

    public final TextView totalRatingCount;

    private SearchProductListItemBinding(MaterialCardView rootView,
            ImageView addToCartQuickBtn, ImageView addToFavoritesBtn,
            TextView crossedPriceTv, TextView dispatchDateTitle,
            TextView dispatchDateTv, View divider,
            TextView flagHorizontal, TextView flagHorizontal2,
            ImageView imageView, TextView nameExtra, TextView nameTv,
            TextView primaryPriceTv, FrameLayout productImageBackground,
            TextView salesStartTv, Button selectAsGiftButton,
            RatingBar totalRating, TextView totalRatingCount) {
        this.rootView = rootView;
        this.addToCartQuickBtn = addToCartQuickBtn;
        this.addToFavoritesBtn = addToFavoritesBtn;
        this.crossedPriceTv = crossedPriceTv;
        this.dispatchDateTitle = dispatchDateTitle;
        this.dispatchDateTv = dispatchDateTv;
        this.divider = divider;
        this.flagHorizontal = flagHorizontal;
        this.flagHorizontal2 = flagHorizontal2;
        this.imageView = imageView;
        this.nameExtra = nameExtra;
        this.nameTv = nameTv;
        this.primaryPriceTv = primaryPriceTv;
        this.productImageBackground = productImageBackground;
        this.salesStartTv = salesStartTv;
        this.selectAsGiftButton = selectAsGiftButton;
        this.totalRating = totalRating;
        this.totalRatingCount = totalRatingCount;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form is offered, so the caller always states the parent and whether
     * to attach. Passing null with true throws NullPointerException at addView.
     */
    public static SearchProductListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Giving parent here while passing false lets the card take its layout params from parent
        // without being attached yet.
        View root = inflater.inflate(R.layout.list_item_search_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchProductListItemBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be reported
        int id;
        // The seventeen lookups run in the same order as the fields, and id is reassigned before
        // each so that a failure reports the right name.
        missingId: {
            id = R.id.add_to_cart_quick_btn;
            // findChildViewById returns a generic type, so the cast to ImageView happens at this
            // assignment; a view of another class under this id throws ClassCastException here,
            // not the missing-view exception.
            ImageView addToCartQuickBtn = ViewBindings.findChildViewById(rootView, R.id.add_to_cart_quick_btn);
            if (addToCartQuickBtn == null) {
                break missingId;
            }
            id = R.id.add_to_favorites_btn;
            ImageView addToFavoritesBtn = ViewBindings.findChildViewById(rootView, R.id.add_to_favorites_btn);
            if (addToFavoritesBtn == null) {
                break missingId;
            }
            id = R.id.crossed_price_tv;
            TextView crossedPriceTv = ViewBindings.findChildViewById(rootView, R.id.crossed_price_tv);
            if (crossedPriceTv == null) {
                break missingId;
            }
            id = R.id.dispatch_date_title;
            TextView dispatchDateTitle = ViewBindings.findChildViewById(rootView, R.id.dispatch_date_title);
            if (dispatchDateTitle == null) {
                break missingId;
            }
            id = R.id.dispatch_date_tv;
            TextView dispatchDateTv = ViewBindings.findChildViewById(rootView, R.id.dispatch_date_tv);
            if (dispatchDateTv == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }
            id = R.id.flag_horizontal;
            TextView flagHorizontal = ViewBindings.findChildViewById(rootView, R.id.flag_horizontal);
            if (flagHorizontal == null) {
                break missingId;
            }
            id = R.id.flag_horizontal2;
            TextView flagHorizontal2 = ViewBindings.findChildViewById(rootView, R.id.flag_horizontal2);
            if (flagHorizontal2 == null) {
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
            id = R.id.primary_price_tv;
            TextView primaryPriceTv = ViewBindings.findChildViewById(rootView, R.id.primary_price_tv);
            if (primaryPriceTv == null) {
                break missingId;
            }
            id = R.id.product_image_background;
            // Same cast rule: if product_image_background exists but is not a FrameLayout,
            // ClassCastException is thrown at this line.
            FrameLayout productImageBackground = ViewBindings.findChildViewById(rootView, R.id.product_image_background);
            if (productImageBackground == null) {
                break missingId;
            }
            id = R.id.sales_start_tv;
            TextView salesStartTv = ViewBindings.findChildViewById(rootView, R.id.sales_start_tv);
            if (salesStartTv == null) {
                break missingId;
            }
            id = R.id.select_as_gift_button;
            Button selectAsGiftButton = ViewBindings.findChildViewById(rootView, R.id.select_as_gift_button);
            if (selectAsGiftButton == null) {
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
            // Arguments must follow the constructor's parameter order. Most of them are TextViews,
            // so swapping two of them still compiles and only shows up as text landing in the
            // wrong view.
            return new SearchProductListItemBinding((MaterialCardView) rootView, addToCartQuickBtn, addToFavoritesBtn, crossedPriceTv, dispatchDateTitle, dispatchDateTv, divider, flagHorizontal, flagHorizontal2, imageView, nameExtra, nameTv, primaryPriceTv, productImageBackground, salesStartTv, selectAsGiftButton, totalRating, totalRatingCount);
        }
        // Example: if every view through flag_horizontal is found but flag_horizontal2 is not, id
        // holds R.id.flag_horizontal2 and the message names it; the later views are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
