/*
 * Shows paged search results in a RecyclerView. An optional header of short-link chips sits at
 * position 0, and products follow. onCreateViewHolder picks the holder from the view type and the
 * current mode. On first use it caches an inflater, a Glide request manager and the sale-start
 * pattern from the parent context, and every holder shares them. onBindViewHolder hands the loaded
 * item, or its ProductShort, to the holder's bind, which fills prices, availability, rating,
 * flags, name lines and image and sends taps to ProductActionListener. Favorite taps flip the
 * ProductShort's own flag, so a later bind of the same object shows the new state.
 */
package kz.prividex.mobile.view.publisher;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static util.CommonUtils.isNotEmptyArray;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListItemSearchSectionsBinding;
import ui.binding.ListItemSearchShortLinkBinding;
import ui.binding.ProductCardBinding;
import ui.binding.SearchProductListItemBinding;

import androidx.paging.PagedListAdapter;

import image.ImageLoader;
import com.bumptech.glide.RequestManager;

import java.text.MessageFormat;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;
import kz.prividex.mobile.model.entities.SearchShortLink;

/**
 * Adapter for search results built on PagedListAdapter with ProductSearchItem.DIFF_CALLBACK. Only position 0
 * can hold the short-links header; every product is shown as a compact row or as a card, depending
 * on the mode when its holder was created.
 */
public class ProductSearchAdapter extends PagedListAdapter<ProductSearchItem, RecyclerView.ViewHolder> {

    /**
     * May be null. Every click path except onItemClick checks it, and the root click that leads to
     * onItemClick is installed only when it is non-null.
     */
    private final ProductActionListener listener;
    /**
     * imageLoader, inflater and saleStartPattern are filled on the first onCreateViewHolder and
     * reused by every holder after that. The holders' bind methods read them, and a holder only
     * exists after onCreateViewHolder has run, so they are set by the time any bind happens.
     */
    private RequestManager imageLoader;
    private LayoutInflater inflater;
    /**
     * Read only in onCreateViewHolder: 1 gives compact rows, any other value gives cards.
     */
    private int mode;
    private String saleStartPattern;

    ProductSearchAdapter(int mode, ProductActionListener listener) {
        super(ProductSearchItem.DIFF_CALLBACK);
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Only holders created after this call use the new mode. Nothing is notified here, so rows on
     * screen or in the recycled pool keep their layout until RecyclerView creates fresh holders.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    // View type 0 is the short-links header, 1 is a product row.
    @Override
    public int getItemViewType(int position) {
        // A header needs position 0 and a loaded item with non-null totalAll. A null item at
        // position 0, such as a placeholder not yet loaded, or one without a total is laid out as
        // a product. Example: first item with totalAll 42 gives type 0, while an item at position
        // 5 with a total still gives 1.
        if (position == 0) {
            ProductSearchItem item = getItem(position);
            if (item != null && item.getTotalAll() != null) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductSearchItem item = getItem(position);
        // A null item skips binding, so the holder keeps what it showed before. The instanceof
        // checks give the header holder the whole item and the product holders only its
        // ProductShort.
        if (item != null) {
            if (holder instanceof ShortLinksViewHolder) {
                ((ShortLinksViewHolder) holder).bind(item);
            }
            if (holder instanceof ProductCompactViewHolder) {
                ((ProductCompactViewHolder) holder).bind(item.getProductShort());
            }
            if (holder instanceof ProductCardViewHolder) {
                ((ProductCardViewHolder) holder).bind(item.getProductShort());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cache is filled only while null, so the first parent's context supplies all three
        // values for the adapter's whole lifetime.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(parent.getContext());
        }
        if (saleStartPattern == null) {
            saleStartPattern = parent.getContext().getString(R.string.product_sales_start_time);
        }

        if (viewType == 0) {
            // Inflated without a parent, so the header root gets no layout params from the
            // RecyclerView at inflation, unlike the two product layouts below.
            ListItemSearchSectionsBinding binding = ListItemSearchSectionsBinding.inflate(inflater);
            return new ShortLinksViewHolder(binding);

        } else if (mode == 1) {
            // Mode 1 shows products as compact list rows, any other mode as cards.
            SearchProductListItemBinding binding = SearchProductListItemBinding
                    .inflate(inflater, parent, false);
            // Strike-through is added once per holder at creation. bind never touches paint flags,
            // so it lasts across every rebind.
            binding.crossedPriceTv.setPaintFlags(binding.crossedPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            return new ProductCompactViewHolder(binding);

        } else {
            ProductCardBinding binding = ProductCardBinding.inflate(inflater, parent, false);
            binding.crossedPriceTv.setPaintFlags(binding.crossedPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            return new ProductCardViewHolder(binding);

        }
    }

    /**
     * Only "green", "yellow" and "red" change the background. Any other string matches no case and
     * leaves the current background, which on a recycled view is whatever an earlier bind set.
     */
    private void setFlagBackground(@NonNull TextView tv, @NonNull String color) {
        switch (color) {
            case "green" -> tv.setBackgroundResource(R.drawable.flag_back_green);
            case "yellow" -> tv.setBackgroundResource(R.drawable.flag_back_yellow);
            case "red" -> tv.setBackgroundResource(R.drawable.flag_back_red);
        }
    }

    class ProductCompactViewHolder extends RecyclerView.ViewHolder {

        private final SearchProductListItemBinding itemBinding;

        ProductCompactViewHolder(SearchProductListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        /**
         * Posted from onFavoriteClick to make the heart button tappable again after the lockout.
         */
        private static void enableClick(@NonNull View v) {
            v.setClickable(true);
        }

        /**
         * The view argument is unused. The id comes from the product captured when the row was
         * bound.
         */
        private void onBuyClick(ProductShort item, View view) {
            if (listener != null) {
                listener.onBuyClick(item.getIdProduce());
            }
        }

        private void onFavoriteClick(ProductShort item, View view) {
            // Block repeated taps for a short moment.
            view.setClickable(false);
            // Example: a tap at 0 ms disables the button, and the runnable posted for 800 ms
            // re-enables it, so a second tap at 300 ms does nothing.
            view.postDelayed(() -> enableClick(view), 800);
            // With no listener, the tap still locks the button for 800 ms but changes neither the
            // icon nor the favorite flag.
            if (listener != null) {
                if (item.isInFavorites()) {
                    listener.onFavoriteRemoved(item.getIdProduce());
                    itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);

                } else {
                    listener.onFavoriteAdded(item.getIdProduce());
                    itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                // The flip comes after the listener call and the icon change, so those use the old
                // state. Example: isInFavorites true calls onFavoriteRemoved, sets the empty
                // heart, then the flag becomes false.
                item.setInFavorites(!item.isInFavorites());
            }
        }

        void bind(ProductShort product) {
            // Prices are hidden when there is no price or the product is "NOT_SALE". getAvailable
            // must be non-null here and in the switch below, since String.equals and a string
            // switch throw NullPointerException on null.
            if (product.getPrice() == null
                    || product.getAvailable().equals("NOT_SALE")) {

                itemBinding.primaryPriceTv.setVisibility(GONE);
                itemBinding.crossedPriceTv.setVisibility(GONE);
            } else {
                // The check uses intValue, so a discount whose intValue is 0 or less takes the
                // no-discount branch.
                if (product.getDiscount() != null && product.getDiscount().intValue() > 0) {
                    itemBinding.crossedPriceTv.setVisibility(VISIBLE);
                    itemBinding.primaryPriceTv.setVisibility(VISIBLE);

                    // Ranged products get the "от {0}" prefix on both prices. Example: priceFrom
                    // "1000" and priceFromDiscount "900" give a crossed "от 1000" and a primary
                    // "от 900".
                    if (product.getPriceFromDiscount() != null) {
                        itemBinding.crossedPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                        itemBinding.primaryPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFromDiscount()));
                    } else {
                        itemBinding.crossedPriceTv.setText(product.getPrice());
                        itemBinding.primaryPriceTv.setText(product.getPriceDiscount());
                    }
                } else {
                    // Without a discount the crossed price is hidden, and the primary text prefers
                    // the ranged priceFrom over the plain price.
                    itemBinding.crossedPriceTv.setVisibility(GONE);
                    itemBinding.primaryPriceTv.setVisibility(VISIBLE);
                    if (product.getPriceFrom() != null) {
                        itemBinding.primaryPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    } else {
                        itemBinding.primaryPriceTv.setText(product.getPrice());
                    }
                }
            }
            // Click listeners are replaced on every bind so that a recycled row's taps reach the
            // product now bound, not an earlier one.
            itemBinding.addToCartQuickBtn.setOnClickListener(v -> onBuyClick(product, v));

            // The icon is set from the flag on every bind, because onFavoriteClick may have
            // changed it on this view for a different product.
            if (product.isInFavorites()) {
                itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }
            itemBinding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(product, v));

            // "SALE", "IN_STOCK" and unknown values show the delivery day, green-coded by in-store
            // delivery. The three not-for-sale states show fixed strings. "PRE_ORDER" fills
            // saleStartPattern's {0} with the sale start date. Every branch sets the visibility of
            // all three views, so a recycled row drops its previous state.
            switch (product.getAvailable()) {
                case "SALE":
                case "IN_STOCK":
                    if (product.isDeliveryInStore()) {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_other));
                    }
                    itemBinding.dispatchDateTv.setText(product.getDeliveryDay());
                    itemBinding.salesStartTv.setVisibility(GONE);
                    itemBinding.dispatchDateTitle.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(VISIBLE);
                    break;
                case "NOT_SALE":
                    itemBinding.salesStartTv.setText(R.string.product_out_of_stock);
                    itemBinding.salesStartTv.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(GONE);
                    itemBinding.dispatchDateTitle.setVisibility(GONE);
                    break;
                case "NOT_SALE_NEVER":
                    itemBinding.salesStartTv.setText(R.string.availability_never_sale);
                    itemBinding.salesStartTv.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(GONE);
                    itemBinding.dispatchDateTitle.setVisibility(GONE);
                    break;
                case "NOT_FOR_SALE":
                    itemBinding.salesStartTv.setText(R.string.product_not_for_sale);
                    itemBinding.salesStartTv.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(GONE);
                    itemBinding.dispatchDateTitle.setVisibility(GONE);
                    break;
                case "PRE_ORDER":
                    // saleStartPattern was loaded in onCreateViewHolder before this holder was
                    // built.
                    itemBinding.salesStartTv.setText(MessageFormat.format(saleStartPattern, product.getSaleStartDate()));
                    itemBinding.salesStartTv.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(GONE);
                    itemBinding.dispatchDateTitle.setVisibility(GONE);
                    break;
                default:
                    if (product.isDeliveryInStore()) {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_other));
                    }
                    itemBinding.dispatchDateTv.setText(product.getDeliveryDay());
                    itemBinding.dispatchDateTitle.setVisibility(VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(VISIBLE);
                    itemBinding.salesStartTv.setVisibility(GONE);
                    break;
            }

            // The review pattern is fetched from resources on each bind and given the review count
            // as {0}.
            if (product.getRating() != null) {
                itemBinding.totalRating.setVisibility(VISIBLE);
                itemBinding.totalRating.setRating(product.getRating());
                itemBinding.totalRatingCount.setVisibility(VISIBLE);
                itemBinding.totalRatingCount.setText(MessageFormat.format(itemBinding.totalRatingCount.getContext().getString(R.string.review_total_rating_pattern), product.getReviewsCount()));
            } else {
                itemBinding.totalRating.setVisibility(GONE);
                itemBinding.totalRatingCount.setVisibility(GONE);
            }

            // The compact row shows at most two flag markers.
            FlagMarker[] flagMarkers = product.getFlagMarkers();
            // Each branch sets the visibility of both flag views, so a recycled row never keeps a
            // stale flag. A marker with a null color keeps the background from the view's earlier
            // bind.
            if (isNotEmptyArray(flagMarkers)) {
                FlagMarker marker1 = flagMarkers[0];
                itemBinding.flagHorizontal.setText(marker1.getText());
                if (marker1.getColor() != null) {
                    setFlagBackground(itemBinding.flagHorizontal, marker1.getColor());
                }
                itemBinding.flagHorizontal.setVisibility(VISIBLE);

                if (flagMarkers.length > 1) {
                    FlagMarker marker2 = flagMarkers[1];
                    itemBinding.flagHorizontal2.setText(marker2.getText());
                    if (marker2.getColor() != null) {
                        setFlagBackground(itemBinding.flagHorizontal2, marker2.getColor());
                    }
                    itemBinding.flagHorizontal2.setVisibility(VISIBLE);
                } else {
                    itemBinding.flagHorizontal2.setVisibility(GONE);
                }

            } else {
                itemBinding.flagHorizontal.setVisibility(GONE);
                itemBinding.flagHorizontal2.setVisibility(GONE);
            }

            // Element 0 becomes the name, and elements 1 and 2 are joined by a newline in
            // nameExtra. Anything past index 2 is ignored. Example: ["Phone", "128 GB", "Black"]
            // gives name "Phone" and extra "128 GB\nBlack".
            if (isNotEmptyArray(product.getNameExtra())) {
                itemBinding.nameTv.setText(product.getNameExtra()[0]);
                int length = product.getNameExtra().length;
                if (length > 1) {
                    itemBinding.nameExtra.setVisibility(VISIBLE);
                    itemBinding.nameExtra.setText(product.getNameExtra()[1]);

                    if (length > 2) {
                        itemBinding.nameExtra.append("\n");
                        itemBinding.nameExtra.append(product.getNameExtra()[2]);
                    }
                } else {
                    itemBinding.nameExtra.setVisibility(GONE);
                }
            } else {
                itemBinding.nameTv.setText(null);
                itemBinding.nameExtra.setVisibility(GONE);
            }

            // The image is loaded only when both the medium image and the loader exist; otherwise
            // any earlier image in productImage is cleared.
            if (product.getImageMedium() != null && imageLoader != null) {
                // skipMemoryCache(false) keeps Glide's memory cache in use, so scrolling back to a
                // row can reuse the decoded image.
                imageLoader.load(product.getImageMedium().getUrl())
                        .skipMemoryCache(false)
                        .into(itemBinding.imageView);
            } else if (imageLoader != null) {
                imageLoader.clear(itemBinding.imageView);
            }

            // onItemClick calls the listener with no check of its own, so the root click is
            // installed only under this guard.
            if (listener != null) {
                itemBinding.getRoot().setOnClickListener(v -> onItemClick(product, v));
            }
        }

        private void onItemClick(ProductShort item, View view) {
            listener.onProductClick(item.getIdProduce());
        }
    }

    /**
     * Card layout for a product. Unlike the compact row, it adds every complete flag marker as its
     * own inflated view inside flagContainer.
     */
    class ProductCardViewHolder extends RecyclerView.ViewHolder {

        private final ProductCardBinding itemBinding;

        ProductCardViewHolder(ProductCardBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        private static void enableClick(@NonNull View v) {
            v.setClickable(true);
        }

        /**
         * Inflates one flag view chosen by position and shift, labels and colors it, and appends
         * it to flagContainer. It uses the adapter's cached inflater.
         */
        private void bindFlagMarker(@NonNull FlagMarker marker) {
            FrameLayout frameLayout = itemBinding.flagContainer;
            // A marker missing any of position, shift, color or text is skipped without adding
            // anything.
            if (marker.getPosition() == null || marker.getShift() == null
                    || marker.getColor() == null || marker.getText() == null) {
                return;
            }
            // Only "horizontal" or "vertical" combined with "high", "medium" or "low" adds a view,
            // for six layouts in all. Example: "vertical" plus "low" inflates
            // view_flag_vertical_low. Any other value adds nothing.
            switch (marker.getPosition()) {

                case "horizontal":
                    switch (marker.getShift()) {
                        case "high":
                            // Inflating with the container as parent but attachToRoot false gives
                            // the flag FrameLayout params from its layout file. addView then
                            // attaches it.
                            TextView highFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_high, frameLayout, false);
                            highFlag.setText(marker.getText());
                            setFlagBackground(highFlag, marker.getColor());
                            frameLayout.addView(highFlag);
                            break;
                        case "medium":
                            TextView mediumFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_middle, frameLayout, false);
                            mediumFlag.setText(marker.getText());
                            setFlagBackground(mediumFlag, marker.getColor());
                            frameLayout.addView(mediumFlag);
                            break;
                        case "low":
                            TextView lowFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_low, frameLayout, false);
                            lowFlag.setText(marker.getText());
                            setFlagBackground(lowFlag, marker.getColor());
                            frameLayout.addView(lowFlag);
                            break;
                    }
                    break;

                case "vertical":
                    switch (marker.getShift()) {
                        case "high":
                            // The vertical layouts must have a VerticalTextView root, or this cast
                            // throws ClassCastException.
                            VerticalTextView highFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_high, frameLayout, false);
                            highFlag.setText(marker.getText());
                            setFlagBackground(highFlag, marker.getColor());
                            frameLayout.addView(highFlag);
                            break;
                        case "medium":
                            VerticalTextView mediumFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_middle, frameLayout, false);
                            mediumFlag.setText(marker.getText());
                            setFlagBackground(mediumFlag, marker.getColor());
                            frameLayout.addView(mediumFlag);
                            break;
                        case "low":
                            VerticalTextView lowFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_low, frameLayout, false);
                            lowFlag.setText(marker.getText());
                            setFlagBackground(lowFlag, marker.getColor());
                            frameLayout.addView(lowFlag);
                            break;
                    }
                    break;
            }
        }

        /**
         * Same 800 ms lockout and favorite flip as the compact row, updating this card's heart
         * icon.
         */
        private void onFavoriteClick(ProductShort item, View view) {
            // Block repeated taps for a short moment.
            view.setClickable(false);
            view.postDelayed(() -> enableClick(view), 800);
            if (listener != null) {
                if (item.isInFavorites()) {
                    listener.onFavoriteRemoved(item.getIdProduce());
                    itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);

                } else {
                    listener.onFavoriteAdded(item.getIdProduce());
                    itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                item.setInFavorites(!item.isInFavorites());
            }
        }

        private void onBuyClick(ProductShort item, View view) {
            if (listener != null) {
                listener.onBuyClick(item.getIdProduce());
            }
        }

        private void onItemClick(ProductShort item, View view) {
            listener.onProductClick(item.getIdProduce());
        }

        void bind(ProductShort product) {
            TextView crossedPrice = itemBinding.crossedPriceTv;
            TextView primaryPrice = itemBinding.primaryPriceTv;
            TextView dispatchDate = itemBinding.dispatchDateTv;

            // Rating, price, favorite and availability follow the same rules as the compact row.
            // Only the dispatch title view here is sendTitle.
            if (product.getRating() != null) {
                itemBinding.totalRating.setVisibility(VISIBLE);
                itemBinding.totalRating.setRating(product.getRating());
                itemBinding.totalRatingCount.setVisibility(VISIBLE);
                itemBinding.totalRatingCount.setText(MessageFormat.format(itemBinding.getRoot().getContext().getString(R.string.review_total_rating_pattern), product.getReviewsCount()));
            } else {
                itemBinding.totalRating.setVisibility(GONE);
                itemBinding.totalRatingCount.setVisibility(GONE);
            }

            if (product.getPrice() == null
                    || product.getAvailable().equals("NOT_SALE")) {

                primaryPrice.setVisibility(GONE);
                crossedPrice.setVisibility(GONE);
            } else {
                if (product.getDiscount() != null && product.getDiscount().intValue() > 0) {
                    crossedPrice.setVisibility(VISIBLE);
                    primaryPrice.setVisibility(VISIBLE);

                    if (product.getPriceFromDiscount() != null) {
                        crossedPrice.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                        primaryPrice.setText(MessageFormat.format("от {0}", product.getPriceFromDiscount()));
                    } else {
                        crossedPrice.setText(product.getPrice());
                        primaryPrice.setText(product.getPriceDiscount());
                    }
                } else {
                    crossedPrice.setVisibility(GONE);
                    primaryPrice.setVisibility(VISIBLE);
                    if (product.getPriceFrom() != null) {
                        primaryPrice.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    } else {
                        primaryPrice.setText(product.getPrice());
                    }
                }
            }

            if (product.isInFavorites()) {
                itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                itemBinding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }
            itemBinding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(product, v));
            itemBinding.addToCartQuickBtn.setOnClickListener(v -> onBuyClick(product, v));

            switch (product.getAvailable()) {
                case "SALE":
                case "IN_STOCK":
                    if (product.isDeliveryInStore()) {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        itemBinding.dispatchDateTv.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_other));
                    }
                    itemBinding.dispatchDateTv.setText(product.getDeliveryDay());
                    itemBinding.salesStartTv.setVisibility(View.GONE);
                    itemBinding.sendTitle.setVisibility(View.VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(View.VISIBLE);
                    break;
                case "NOT_SALE":
                    itemBinding.salesStartTv.setText(R.string.product_out_of_stock);
                    itemBinding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    itemBinding.sendTitle.setVisibility(View.GONE);
                    break;
                case "NOT_SALE_NEVER":
                    itemBinding.salesStartTv.setText(R.string.availability_never_sale);
                    itemBinding.salesStartTv.setVisibility(View.VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(View.GONE);
                    itemBinding.sendTitle.setVisibility(View.GONE);
                    break;
                case "NOT_FOR_SALE":
                    itemBinding.salesStartTv.setText(R.string.product_not_for_sale);
                    itemBinding.salesStartTv.setVisibility(View.VISIBLE);
                    itemBinding.dispatchDateTv.setVisibility(View.GONE);
                    itemBinding.sendTitle.setVisibility(View.GONE);
                    break;
                case "PRE_ORDER":
                    itemBinding.salesStartTv.setText(MessageFormat.format(saleStartPattern, product.getSaleStartDate()));
                    itemBinding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    itemBinding.sendTitle.setVisibility(View.GONE);
                    break;
                default:
                    if (product.isDeliveryInStore()) {
                        dispatchDate.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        dispatchDate.setTextColor(ContextCompat.getColor(itemBinding.getRoot().getContext(), R.color.dispatch_other));
                    }
                    dispatchDate.setText(product.getDeliveryDay());

                    dispatchDate.setVisibility(View.VISIBLE);
                    itemBinding.sendTitle.setVisibility(View.VISIBLE);

                    itemBinding.salesStartTv.setVisibility(View.GONE);
                    break;
            }

            // Clearing first matters: without it a recycled card would pile up flags from every
            // product it had shown. Example: a card bound with two markers, then rebound with one,
            // shows one.
            itemBinding.flagContainer.removeAllViews();

            // Each marker is added in array order with no cap, so later FrameLayout children draw
            // above earlier ones.
            if (isNotEmptyArray(product.getFlagMarkers())) {
                for (FlagMarker marker : product.getFlagMarkers()) {
                    bindFlagMarker(marker);
                }
            }

            if (isNotEmptyArray(product.getNameExtra())) {
                itemBinding.nameTv.setText(product.getNameExtra()[0]);
                int length = product.getNameExtra().length;

                if (length > 1) {
                    itemBinding.nameExtra.setVisibility(VISIBLE);
                    itemBinding.nameExtra.setText(product.getNameExtra()[1]);

                    if (length > 2) {
                        itemBinding.nameExtra.append("\n");
                        itemBinding.nameExtra.append(product.getNameExtra()[2]);
                    }
                } else {
                    itemBinding.nameExtra.setVisibility(GONE);
                }
            } else {
                itemBinding.nameTv.setText(null);
                itemBinding.nameExtra.setVisibility(GONE);
            }
            // imageLoader was set in onCreateViewHolder before this holder was built. clear
            // empties the view so a recycled card loses the old picture.
            if (product.getImageMedium() != null) {
                imageLoader.load(product.getImageMedium().getUrl())
                        .skipMemoryCache(false)
                        .into(itemBinding.imageView);
            } else {
                imageLoader.clear(itemBinding.imageView);
            }

            if (listener != null) {
                itemBinding.getRoot().setOnClickListener(v -> onItemClick(product, v));
            }
        }
    }

    /**
     * Holds the header row: a horizontal scroll of short-link chips rebuilt on every bind.
     */
    class ShortLinksViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSearchSectionsBinding itemBinding;

        ShortLinksViewHolder(ListItemSearchSectionsBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        void bind(ProductSearchItem item) {
            // The scroll is reset to its start and old chips are removed, so a new set never opens
            // mid-scroll or shows chips from an earlier item.
            itemBinding.shortcutsScroll.scrollTo(0, 0);
            itemBinding.searchShortcuts.removeAllViews();

            if (isNotEmptyArray(item.getShortLinks())) {
                itemBinding.searchShortcuts.setVisibility(VISIBLE);
                for (SearchShortLink searchShortLink : item.getShortLinks()) {

                    // One chip is inflated per link without a parent, using a LayoutInflater from
                    // the root's context rather than the adapter's cached one.
                    ListItemSearchShortLinkBinding binding = ListItemSearchShortLinkBinding
                            .inflate(LayoutInflater.from(itemBinding.getRoot().getContext()));
                    binding.shortLinkText.setText(searchShortLink.getText());
                    binding.getRoot().setOnClickListener(view -> onShortLinkClick(searchShortLink, view));

                    if (searchShortLink.getBadge() != null) {
                        binding.menuBadge.setVisibility(VISIBLE);
                        // A non-null badge is shown via String.valueOf, so badge 5 gives "5". A
                        // null badge hides the badge view.
                        binding.menuBadge.setText(String.valueOf(searchShortLink.getBadge()));
                    } else {
                        binding.menuBadge.setVisibility(GONE);
                    }
                    itemBinding.searchShortcuts.addView(binding.getRoot());
                }
            } else {
                // A missing or empty link list hides only the chip container. The header row
                // itself stays in the list.
                itemBinding.searchShortcuts.setVisibility(GONE);
            }
        }

        /**
         * Passes the chip's link string to the listener. With no listener the tap is ignored.
         */
        private void onShortLinkClick(SearchShortLink item, View view) {
            if (listener != null) {
                listener.onShortLinkClick(item.getLink());
            }
        }
    }

    /**
     * Callbacks for the search screen. Product ids come from getIdProduce of the bound
     * ProductShort. The favorite callbacks fire before the adapter flips that product's flag.
     */
    interface ProductActionListener {

        void onFavoriteRemoved(Long id);

        void onFavoriteAdded(Long id);

        void onProductClick(Long id);

        void onBuyClick(Long id);

        void onShortLinkClick(String link);
    }
}
