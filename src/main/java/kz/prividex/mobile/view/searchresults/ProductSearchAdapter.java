/*
 * Feeds a paged list of search results into a RecyclerView, optionally headed by a block of search
 * sections and shortcut links. getItemViewType picks the header layout only for a first item that
 * carries totals, and onCreateViewHolder chooses between a compact row and a full product card
 * from displayMode. The first call to onCreateViewHolder also fills the shared inflater, image
 * loader and pre-order date pattern from the parent's context, which every bind method below then
 * uses. Clicks go out through SearchResultsListener, and every listener call is either
 * null-checked or wired only while a listener exists.
 */
package kz.prividex.mobile.view.searchresults;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedListAdapter;

import util.CommonUtils;

import ui.binding.ProductCardBinding;
import ui.binding.SearchProductListItemBinding;
import ui.binding.SearchSectionItemBinding;
import ui.binding.ListItemSearchSectionsBinding;
import ui.binding.ListItemSearchShortLinkBinding;

import java.text.MessageFormat;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;
import kz.prividex.mobile.model.entities.SearchSection;
import kz.prividex.mobile.model.entities.SearchShortLink;

import image.ImageLoader;
import com.bumptech.glide.RequestManager;

/**
 * Items arrive as paged lists, and the paging adapter may report a null item for a position whose
 * page is not loaded yet.
 */
public class ProductSearchAdapter extends PagedListAdapter<ProductSearchItem, RecyclerView.ViewHolder> {

    /**
     * When true, product cards get the gift button and divider, and the strike-through old price
     * is hidden, in the full card.
     */
    private final boolean showActions;
    /**
     * May be null: then favorite, cart and link clicks are ignored, and no root or gift-button
     * click handlers are installed.
     */
    private final SearchResultsListener listener;
    /**
     * Set lazily in onCreateViewHolder from the first parent's context; flag views and section
     * rows are inflated with it.
     */
    private LayoutInflater inflater;
    /**
     * Also set lazily in onCreateViewHolder; cleared views and section images depend on it being
     * present before any bind.
     */
    private RequestManager imageLoader;
    /**
     * Pattern read once from resources; MessageFormat fills its {0} with a product's sale start
     * date for PRE_ORDER items.
     */
    private String saleStartDateFormat;
    /**
     * 1 selects the compact row layout, and any other value selects the full product card.
     */
    private int displayMode;

    /**
     * The diff callback from ProductSearchItem decides which rows change when a new paged list is
     * submitted.
     */
    ProductSearchAdapter(SearchResultsListener searchListener, int displayMode, boolean showActions) {
        super(ProductSearchItem.DIFF_CALLBACK);
        this.listener = searchListener;
        this.showActions = showActions;
        this.displayMode = displayMode;
    }

    /**
     * Maps the three known color names to their flag drawables; a null or unrecognized name leaves
     * the view's current background unchanged.
     */
    private void applyFlagBackground(TextView flagView, String color) {
        if (color == null) return;
        switch (color) {
            case "red":
                flagView.setBackgroundResource(R.drawable.flag_back_red);
                break;
            case "green":
                flagView.setBackgroundResource(R.drawable.flag_back_green);
                break;
            case "yellow":
                flagView.setBackgroundResource(R.drawable.flag_back_yellow);
                break;
        }
    }

    // Only a first item carrying totals is shown as the search sections header (type 0)
    @Override
    public int getItemViewType(int itemPos) {
        // getItem is called only for position 0, so other positions go straight to type 1; for
        // example, a first item with null totals is shown as an ordinary product.
        ProductSearchItem item = itemPos == 0 ? getItem(0) : null;
        return ((item != null && item.getTotalAll() != null) ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // For a not-yet-loaded placeholder the holder is left as it was last bound rather than
        // cleared.
        ProductSearchItem item = getItem(position);
        if (item == null) return;

        // Each holder class matches exactly one layout, so at most one of these three branches
        // runs for a given holder.
        if (holder instanceof SearchSectionsViewHolder) {
            ((SearchSectionsViewHolder) holder).bind(item);
        }

        if (holder instanceof CompactProductViewHolder) {
            ((CompactProductViewHolder) holder).bind(item.getProductShort());
        }

        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(item.getProductShort());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These three lazy fields are filled before any holder exists, so every bind method can
        // rely on them being non-null.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (imageLoader == null) {
            imageLoader = ImageLoader.with(parent.getContext());
        }

        if (saleStartDateFormat == null) {
            saleStartDateFormat = parent.getContext().getString(R.string.product_sales_start_time);
        }

        // Type 0 is the sections header, which is inflated without a parent, so the RecyclerView
        // supplies its layout parameters.
        if (viewType == 0) {
            ListItemSearchSectionsBinding binding = ListItemSearchSectionsBinding.inflate(inflater);
            return new SearchSectionsViewHolder(binding);
        }

        // Only new holders read displayMode here; holders already created, including recycled ones
        // of type 1, keep the layout they were inflated with.
        if (displayMode == 1) {
            final SearchProductListItemBinding binding = SearchProductListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new CompactProductViewHolder(binding);
        }

        final ProductCardBinding binding = ProductCardBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);

        return new ProductViewHolder(binding);
    }

    /**
     * Takes effect only for view holders created after the call, because both product layouts
     * share view type 1.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Callbacks for the host screen; product actions pass the product id, links pass their link
     * string, and sections pass the whole section object.
     */
    interface SearchResultsListener {
        void onProductClick(Long productId);

        void onFavoriteRemoved(Long productId);

        void onFavoriteAdded(Long productId);

        void onSelectAsGiftClick(Long productId);

        void onCartClick(Long productId);

        void onShortLinkClick(String link);

        void onSectionClick(SearchSection searchSection);
    }

    /**
     * Full product card: price, favorite toggle, cart button, availability line, rating, stacked
     * flag markers, name lines, image and optional gift action.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ProductCardBinding binding;

        ProductViewHolder(ProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A marker needs all four fields; position "vertical" or "horizontal" combined with shift
         * "low", "medium" or "high" chooses one of six layouts, and any other value adds nothing.
         */
        private void addFlagMarker(FlagMarker flagMarker) {

            // Flags are added as child views of this container, which bind empties before adding
            // the current product's markers.
            final FrameLayout container = binding.flagContainer;

            if (flagMarker.getPosition() == null ||
                    flagMarker.getShift() == null ||
                    flagMarker.getColor() == null ||
                    flagMarker.getText() == null) return;

            switch (flagMarker.getPosition()) {
                case "vertical":
                    switch (flagMarker.getShift()) {
                        case "low":
                            // The vertical layouts are inflated as VerticalTextView, while the
                            // horizontal ones below only need a plain TextView.
                            VerticalTextView flagV = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_low, container, false);
                            flagV.setText(flagMarker.getText());
                            applyFlagBackground(flagV, flagMarker.getColor());
                            container.addView(flagV);
                            break;
                        case "medium":
                            VerticalTextView flagVm = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_middle, container, false);
                            flagVm.setText(flagMarker.getText());
                            applyFlagBackground(flagVm, flagMarker.getColor());
                            container.addView(flagVm);
                            break;
                        case "high":
                            VerticalTextView flagVh = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_high, container, false);
                            flagVh.setText(flagMarker.getText());
                            applyFlagBackground(flagVh, flagMarker.getColor());
                            container.addView(flagVh);
                            break;
                    }
                    break;
                case "horizontal":
                    switch (flagMarker.getShift()) {
                        case "low":
                            TextView flagHl = (TextView) inflater.inflate(R.layout.view_flag_horizontal_low, container, false);
                            flagHl.setText(flagMarker.getText());
                            applyFlagBackground(flagHl, flagMarker.getColor());
                            container.addView(flagHl);
                            break;
                        case "medium":
                            TextView flagHm = (TextView) inflater.inflate(R.layout.view_flag_horizontal_middle, container, false);
                            flagHm.setText(flagMarker.getText());
                            applyFlagBackground(flagHm, flagMarker.getColor());
                            container.addView(flagHm);
                            break;
                        case "high":
                            TextView flagHh = (TextView) inflater.inflate(R.layout.view_flag_horizontal_high, container, false);
                            flagHh.setText(flagMarker.getText());
                            applyFlagBackground(flagHh, flagMarker.getColor());
                            container.addView(flagHh);
                            break;
                    }
                    break;
            }
        }

        /**
         * Reflects the new favorite state on the button at once, without waiting for the
         * listener's outcome.
         */
        private void onFavoriteClick(ProductShort productShort, View view) {
            // Disabling the button and re-enabling it 800 ms later keeps rapid taps from sending
            // several add or remove calls.
            view.setClickable(false);
            view.postDelayed(() -> restoreClickable(view), 800);

            if (ProductSearchAdapter.this.listener != null) {
                if (productShort.isInFavorites()) {
                    listener.onFavoriteRemoved(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onFavoriteAdded(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                // Flipping the shared flag makes the next tap on this same binding send the
                // opposite call; without a listener nothing is sent or flipped.
                productShort.setInFavorites(!productShort.isInFavorites());
            }
        }

        private void onBuyClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onCartClick(productShort.getIdProduce());
            }
        }

        /**
         * Sets every view on each call because the holder is reused for other products;
         * getAvailable must be non-null, since the availability switch below is a string switch.
         */
        void bind(ProductShort productShort) {

            final TextView dispatchDate = binding.dispatchDateTv;
            final TextView primaryPrice = binding.primaryPriceTv;
            final TextView crossedPrice = binding.crossedPriceTv;

            // The strike-through flag is added to the primary price's paint flags, so the old
            // price keeps the same other text flags with a line through it.
            crossedPrice.setPaintFlags(primaryPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // PRICE
            if (productShort.getPrice() == null || productShort.getAvailable().equals("NOT_SALE")) {
                // Products without a price, or with availability NOT_SALE, show neither price
                // line.
                primaryPrice.setVisibility(View.GONE);
                crossedPrice.setVisibility(View.GONE);
            } else {
                // A discount whose integer value is 0 or less counts as none; for example, price
                // "1000" with no discount and no from-price shows "1000" alone, while priceFrom
                // "500" shows the fixed prefix before "500".
                if (productShort.getDiscount() == null || productShort.getDiscount().intValue() <= 0) {
                    crossedPrice.setVisibility(View.GONE);
                    primaryPrice.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFrom() != null) {
                        primaryPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                    } else {
                        primaryPrice.setText(productShort.getPrice());
                    }
                } else {
                    crossedPrice.setVisibility(View.VISIBLE);
                    primaryPrice.setVisibility(View.VISIBLE);
                    // With a discount, the regular price is struck through next to the discounted
                    // one; for example, price "1000" and priceDiscount "900" show crossed "1000"
                    // and primary "900".
                    if (productShort.getPriceFromDiscount() != null) {
                        crossedPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                        primaryPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFromDiscount()));
                    } else {
                        crossedPrice.setText(productShort.getPrice());
                        primaryPrice.setText(productShort.getPriceDiscount());
                    }
                }
            }

            // FAVORITES
            if (productShort.isInFavorites()) {
                // The icon is set from the item's current flag on each bind so a reused card shows
                // this product's state.
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }
            binding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(productShort, v));

            // BUY
            binding.addToCartQuickBtn.setOnClickListener(v -> onBuyClick(productShort, v));

            // Unknown availability strings share the IN_STOCK and SALE branch, so they show the
            // delivery day like a normal sale.
            switch (productShort.getAvailable()) {
                case "IN_STOCK":
                case "SALE":
                default:
                    // Green-style color for in-store delivery, the other color for all remaining
                    // delivery types.
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other));
                    }

                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.salesStartTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                    break;
                // Each non-sale state hides the dispatch line and its title and shows one status
                // text in their place.
                case "NOT_FOR_SALE":
                    binding.salesStartTv.setText(R.string.product_not_for_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
                case "NOT_SALE_NEVER":
                    binding.salesStartTv.setText(R.string.availability_never_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
                case "NOT_SALE":
                    binding.salesStartTv.setText(R.string.product_out_of_stock);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
                case "PRE_ORDER":
                    // The pre-order text comes from the resource pattern loaded in
                    // onCreateViewHolder, with the sale start date filled in.
                    binding.salesStartTv.setText(MessageFormat.format(saleStartDateFormat, productShort.getSaleStartDate()));
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDate.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
            }

            // RATING
            if (productShort.getRating() != null) {
                binding.totalRating.setVisibility(View.VISIBLE);
                binding.totalRating.setRating(productShort.getRating());

                binding.totalRatingCount.setVisibility(View.VISIBLE);
                // The review count is filled into a localized pattern string; the count line is
                // shown and hidden together with the rating bar.
                binding.totalRatingCount.setText(MessageFormat.format(binding.getRoot().getContext().getString(R.string.review_total_rating_pattern), productShort.getReviewsCount()));
            } else {
                binding.totalRating.setVisibility(View.GONE);
                binding.totalRatingCount.setVisibility(View.GONE);
            }

            // Clearing first keeps a reused card from stacking the previous product's flags under
            // the new ones.
            binding.flagContainer.removeAllViews();
            if (CommonUtils.isNotEmptyArray(productShort.getFlagMarkers())) {
                for (FlagMarker flagMarker : productShort.getFlagMarkers()) {
                    addFlagMarker(flagMarker);
                }
            }

            // Entry 0 is the title, entry 1 starts the extra line and entry 2 is appended after a
            // line break; for example, ["A","B","C","D"] shows "A" and "B\nC", and "D" is not
            // shown.
            if (CommonUtils.isNotEmptyArray(productShort.getNameExtra())) {
                binding.nameTv.setText(productShort.getNameExtra()[0]);
                int extraLen = productShort.getNameExtra().length;
                if (extraLen > 1) {
                    binding.nameExtra.setVisibility(View.VISIBLE);
                    binding.nameExtra.setText(productShort.getNameExtra()[1]);
                    if (extraLen > 2) {
                        binding.nameExtra.append("\n");
                        binding.nameExtra.append(productShort.getNameExtra()[2]);
                    }
                } else {
                    binding.nameExtra.setVisibility(View.GONE);
                }
            } else {
                binding.nameTv.setText(null);
                binding.nameExtra.setVisibility(View.GONE);
            }

            // Images are loaded without disk caching, so each load fetches from the URL or the
            // memory cache.
            if (productShort.getImageMedium() != null && imageLoader != null) {
                imageLoader.load(productShort.getImageMedium().getUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.imageView);
            } else {
                // Clearing cancels any load still pending for a previous product, so its image
                // can't arrive later on this reused card.
                if (imageLoader != null) imageLoader.clear(binding.imageView);
                binding.imageView.setImageDrawable(null);
            }

            // Both click handlers below call the listener without checking it, which holds because
            // they are installed only inside this check.
            if (listener != null) {
                // Without actions, tapping the card opens details and the gift button and divider
                // are hidden.
                if (!showActions) {
                    binding.selectAsGiftButton.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                    binding.getRoot().setOnClickListener(v -> onDetailsClick(productShort, v));
                } else {
                    binding.getRoot().setOnClickListener(v -> onCardClick(productShort, v));
                    // This runs after the price block, so in actions mode it overrides the crossed
                    // price shown there for discounted products.
                    crossedPrice.setVisibility(View.GONE);
                    // The gift button forwards to onSelectAsGiftClick.
                    binding.selectAsGiftButton.setOnClickListener(v -> onSelectAsGiftButtonClick(productShort, v));
                    binding.selectAsGiftButton.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Runs 800 ms after a favorite tap to accept taps on the button again.
         */
        private void restoreClickable(View view) {
            view.setClickable(true);
        }

        /**
         * Used when actions are off; like onCardClick it reports the product id through
         * onProductClick.
         */
        private void onDetailsClick(ProductShort productShort, View view) {
            listener.onProductClick(productShort.getIdProduce());
        }

        private void onCardClick(ProductShort productShort, View view) {
            listener.onProductClick(productShort.getIdProduce());
        }

        /**
         * The gift button in the full card reaches the listener only through this method.
         */
        private void onSelectAsGiftButtonClick(ProductShort productShort, View view) {
            listener.onSelectAsGiftClick(productShort.getIdProduce());
        }
    }

    /**
     * Compact row for displayMode 1: the same price, favorite, cart, availability, rating, name
     * and image logic as the full card, with at most two fixed horizontal flags.
     */
    class CompactProductViewHolder extends RecyclerView.ViewHolder {

        SearchProductListItemBinding binding;

        CompactProductViewHolder(SearchProductListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void restoreClickable(View view) {
            view.setClickable(true);
        }

        /**
         * Same debounce and optimistic icon flip as the full card's favorite handler, applied to
         * this row's button.
         */
        private void onFavoriteClick(ProductShort productShort, View view) {
            view.setClickable(false);
            view.postDelayed(() -> restoreClickable(view), 800);

            if (listener != null) {
                if (productShort.isInFavorites()) {
                    listener.onFavoriteRemoved(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onFavoriteAdded(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                productShort.setInFavorites(!productShort.isInFavorites());
            }
        }

        private void onBuyClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onCartClick(productShort.getIdProduce());
            }
        }

        /**
         * Unlike the full card, hides only the gift button when actions are off, has no divider
         * and keeps the crossed price in actions mode.
         */
        void bind(ProductShort productShort) {

            final TextView primaryPrice = binding.primaryPriceTv;
            final TextView crossedPrice = binding.crossedPriceTv;

            if (productShort.getRating() != null) {
                binding.totalRating.setVisibility(View.VISIBLE);
                binding.totalRating.setRating(productShort.getRating());

                binding.totalRatingCount.setVisibility(View.VISIBLE);
                binding.totalRatingCount.setText(MessageFormat.format(binding.getRoot().getContext().getString(R.string.review_total_rating_pattern), productShort.getReviewsCount()));
            } else {
                binding.totalRating.setVisibility(View.GONE);
                binding.totalRatingCount.setVisibility(View.GONE);
            }

            // Strike-through is built from the primary price's paint flags, as in the full card.
            crossedPrice.setPaintFlags(primaryPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Price rules match the full card: no price or NOT_SALE hides both lines, and a
            // discount of 0 or below shows only one price.
            if (productShort.getPrice() == null || productShort.getAvailable().equals("NOT_SALE")) {
                primaryPrice.setVisibility(View.GONE);
                crossedPrice.setVisibility(View.GONE);
            } else {
                if (productShort.getDiscount() == null || productShort.getDiscount().intValue() <= 0) {
                    crossedPrice.setVisibility(View.GONE);
                    primaryPrice.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFrom() != null) {
                        primaryPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                    } else {
                        primaryPrice.setText(productShort.getPrice());
                    }
                } else {
                    crossedPrice.setVisibility(View.VISIBLE);
                    primaryPrice.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFromDiscount() != null) {
                        crossedPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                        primaryPrice.setText(MessageFormat.format("от {0}", productShort.getPriceFromDiscount()));
                    } else {
                        crossedPrice.setText(productShort.getPrice());
                        primaryPrice.setText(productShort.getPriceDiscount());
                    }
                }
            }

            if (productShort.isInFavorites()) {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }
            binding.addToFavoritesBtn.setOnClickListener((view) -> onFavoriteClick(productShort, view));
            binding.addToCartQuickBtn.setOnClickListener((view) -> onBuyClick(productShort, view));

            // Non-sale states hide both the dispatch title and value and show a status text
            // instead; unknown strings fall to the delivery display.
            switch (productShort.getAvailable()) {
                case "IN_STOCK":
                case "SALE":
                default:
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success));
                    } else {
                        binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other));
                    }
                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.salesStartTv.setVisibility(View.GONE);
                    binding.dispatchDateTitle.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                    break;
                case "NOT_FOR_SALE":
                    binding.salesStartTv.setText(R.string.product_not_for_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    break;
                case "NOT_SALE_NEVER":
                    binding.salesStartTv.setText(R.string.availability_never_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    break;
                case "NOT_SALE":
                    binding.salesStartTv.setText(R.string.product_out_of_stock);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    break;
                case "PRE_ORDER":
                    binding.salesStartTv.setText(MessageFormat.format(saleStartDateFormat, productShort.getSaleStartDate()));
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    break;
            }

            // Only the first two markers are shown, in fixed horizontal views, and position and
            // shift are ignored; for example, three markers show markers 0 and 1.
            FlagMarker[] flags = productShort.getFlagMarkers();
            if (CommonUtils.isNotEmptyArray(flags)) {
                FlagMarker flagMarker1 = flags[0];
                binding.flagHorizontal.setText(flagMarker1.getText());
                applyFlagBackground(binding.flagHorizontal, flagMarker1.getColor());
                binding.flagHorizontal.setVisibility(View.VISIBLE);

                // With a single marker the second view is hidden so a reused row doesn't keep a
                // stale second flag.
                if (flags.length > 1) {
                    FlagMarker flagMarker2 = flags[1];
                    binding.flagHorizontal2.setText(flagMarker2.getText());
                    applyFlagBackground(binding.flagHorizontal2, flagMarker2.getColor());
                    binding.flagHorizontal2.setVisibility(View.VISIBLE);
                } else {
                    binding.flagHorizontal2.setVisibility(View.GONE);
                }
            } else {
                // No markers hides both flag views.
                binding.flagHorizontal.setVisibility(View.GONE);
                binding.flagHorizontal2.setVisibility(View.GONE);
            }

            // Name lines follow the full card's rule: the title, one extra line, and a third entry
            // appended after a line break.
            if (CommonUtils.isNotEmptyArray(productShort.getNameExtra())) {
                binding.nameTv.setText(productShort.getNameExtra()[0]);
                int extraLen = productShort.getNameExtra().length;
                if (extraLen > 1) {
                    binding.nameExtra.setVisibility(View.VISIBLE);
                    binding.nameExtra.setText(productShort.getNameExtra()[1]);
                    if (extraLen > 2) {
                        binding.nameExtra.append("\n");
                        binding.nameExtra.append(productShort.getNameExtra()[2]);
                    }
                } else {
                    binding.nameExtra.setVisibility(View.GONE);
                }
            } else {
                binding.nameTv.setText(null);
                binding.nameExtra.setVisibility(View.GONE);
            }

            // Same image handling as the full card: load without disk caching, or cancel and blank
            // the view when there is no image or loader.
            if (productShort.getImageMedium() != null && imageLoader != null) {
                imageLoader.load(productShort.getImageMedium().getUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.imageView);
            } else {
                if (imageLoader != null) imageLoader.clear(binding.imageView);
                binding.imageView.setImageDrawable(null);
            }

            // The listener-free handlers below are installed only inside this check.
            if (listener != null) {
                if (!showActions) {
                    binding.selectAsGiftButton.setVisibility(View.GONE);
                    binding.getRoot().setOnClickListener(v -> onDetailsClick(productShort, v));
                } else {
                    binding.getRoot().setOnClickListener(v -> onCardClick(productShort, v));
                    binding.selectAsGiftButton.setOnClickListener(v -> onSelectAsGiftButtonClick(productShort, v));
                    binding.selectAsGiftButton.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Reports the product id through onProductClick; it is installed when actions are off.
         */
        private void onDetailsClick(ProductShort productShort, View view) {
            listener.onProductClick(productShort.getIdProduce());
        }

        private void onCardClick(ProductShort productShort, View view) {
            listener.onProductClick(productShort.getIdProduce());
        }

        /**
         * The gift button reports the product id through onSelectAsGiftClick.
         */
        private void onSelectAsGiftButtonClick(ProductShort productShort, View view) {
            listener.onSelectAsGiftClick(productShort.getIdProduce());
        }
    }

    /**
     * Header for the first item: rebuilds a vertical list of section rows and a scrollable row of
     * shortcut links each time it is bound.
     */
    class SearchSectionsViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSearchSectionsBinding binding;

        SearchSectionsViewHolder(ListItemSearchSectionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Passes only the link string to the listener, not the whole shortcut object.
         */
        private void onShortLinkClick(SearchShortLink link, View view) {
            if (listener != null) {
                listener.onShortLinkClick(link.getLink());
            }
        }

        private void onSectionClick(SearchSection searchSection, View view) {
            if (listener != null) {
                listener.onSectionClick(searchSection);
            }
        }

        /**
         * Both containers are emptied and refilled on each bind, so a reused header never shows
         * the previous item's rows.
         */
        void bind(ProductSearchItem item) {

            binding.sectionsContainer.removeAllViews();

            // An empty or absent section array leaves the container empty, with no placeholder
            // row.
            if (CommonUtils.isNotEmptyArray(item.getSearchSections())) {

                for (final SearchSection searchSection : item.getSearchSections()) {

                    // Each row is inflated against the container to get its layout parameters, and
                    // is added to the container separately below.
                    final SearchSectionItemBinding sectionBinding = SearchSectionItemBinding.inflate(inflater,
                            binding.sectionsContainer,
                            false);

                    // The title and the typeView subtitle are each hidden when null, so a row can
                    // show one, both or neither.
                    if (searchSection.getName() != null) {
                        sectionBinding.sectionTitle.setText(searchSection.getName());
                        sectionBinding.sectionTitle.setVisibility(View.VISIBLE);
                    } else {
                        sectionBinding.sectionTitle.setVisibility(View.GONE);
                    }

                    if (searchSection.getTypeView() != null) {
                        sectionBinding.sectionSubtitle.setText(searchSection.getTypeView());
                        sectionBinding.sectionSubtitle.setVisibility(View.VISIBLE);
                    } else {
                        sectionBinding.sectionSubtitle.setVisibility(View.GONE);
                    }

                    binding.sectionsContainer.addView(sectionBinding.getRoot());

                    // The type chooses a matching placeholder and error icon; a null type loads no
                    // image.
                    if (searchSection.getType() != null) {
                        switch (searchSection.getType()) {
                            case "section":
                                imageLoader.load(searchSection.getImage()).placeholder(R.drawable.ic_search_section).error(R.drawable.ic_search_section).into(sectionBinding.sectionImage);
                                break;
                            case "people":
                                imageLoader.load(searchSection.getImage()).placeholder(R.drawable.ic_search_person).error(R.drawable.ic_search_person).into(sectionBinding.sectionImage);
                                break;
                            case "publisher":
                                imageLoader.load(searchSection.getImage()).placeholder(R.drawable.ic_search_publisher).error(R.drawable.ic_search_publisher).into(sectionBinding.sectionImage);
                                break;
                            // Unrecognized types load the image with no placeholder or error icon.
                            default:
                                imageLoader.load(searchSection.getImage()).into(sectionBinding.sectionImage);
                        }
                    }

                    // The click handler captures this row's own section, so each row reports its
                    // own section.
                    sectionBinding.getRoot().setOnClickListener((view) -> onSectionClick(searchSection, view));
                }
            }

            // Scrolling back to the start keeps a reused header from opening partway along the
            // shortcut row.
            binding.shortcutsScroll.scrollTo(0, 0);
            binding.searchShortcuts.removeAllViews();
            if (CommonUtils.isNotEmptyArray(item.getShortLinks())) {
                binding.searchShortcuts.setVisibility(View.VISIBLE);
                for (final SearchShortLink link : item.getShortLinks()) {
                    // Shortcut chips are inflated without a parent, so the container's default
                    // layout parameters apply when they are added.
                    ListItemSearchShortLinkBinding shortBinding = ListItemSearchShortLinkBinding.inflate(LayoutInflater.from(binding.getRoot().getContext()));
                    shortBinding.shortLinkText.setText(link.getText());
                    shortBinding.getRoot().setOnClickListener(v -> onShortLinkClick(link, v));
                    // The badge is shown only when present; its value is displayed as text via
                    // String.valueOf.
                    if (link.getBadge() != null) {
                        shortBinding.menuBadge.setVisibility(View.VISIBLE);
                        shortBinding.menuBadge.setText(String.valueOf(link.getBadge()));
                    } else {
                        shortBinding.menuBadge.setVisibility(View.GONE);
                    }
                    binding.searchShortcuts.addView(shortBinding.getRoot());
                }
            } else {
                // Without shortcuts the whole shortcut row is hidden rather than left empty.
                binding.searchShortcuts.setVisibility(View.GONE);
            }
        }
    }
}
