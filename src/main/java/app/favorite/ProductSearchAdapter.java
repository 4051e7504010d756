/*
 * Shows a paged list of products in a RecyclerView, with an optional strip of collections as the
 * first row. PagingDataAdapter supplies ProductSearchItem rows. getItemViewType turns position 0
 * into a collections header or a FooterViewHolder, and every later position into a product row.
 * onCreateViewHolder builds each product row as a tile or a card, depending on layoutMode. Both
 * product holders fill prices, availability, rating, flags, name lines and the image from a
 * ProductShort, and pass clicks to the shared SearchItemListener. Selection and favorite state
 * live on the ProductShort objects themselves, so setSelectionMode, the select checkboxes and
 * getSelectedProductIds all read and write the same item state.
 */
package app.favorite;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

import util.CommonUtils;

import ui.binding.CollectionItemBinding;
import ui.binding.CollectionsSectionBinding;
import ui.binding.EmptyListItemBinding;
import ui.binding.FavoriteProductCardBinding;
import ui.binding.FavoriteProductItemBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;

import image.ImageOptions;

import image.ImageLoader;
import com.bumptech.glide.RequestManager;

public class ProductSearchAdapter extends PagingDataAdapter<ProductSearchItem, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. Only position 0 can be HEADER_VIEW_TYPE or
     * FOOTER_VIEW_TYPE. onCreateViewHolder builds a footer for any code other than 0 and 1.
     */
    private static final int HEADER_VIEW_TYPE = 1;
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int FOOTER_VIEW_TYPE = -1;

    /**
     * Receives every click the holders pass on, and it may be null. Each call site checks it
     * first, so with no listener those clicks only make their local changes.
     */
    private final SearchItemListener listener;

    /**
     * These three fields are filled lazily from the first parent's context in onCreateViewHolder
     * and then shared by every holder. A bind therefore always sees them set, because a holder
     * must be created before it can be bound.
     */
    private RequestManager imageLoader;
    private LayoutInflater inflater;
    /**
     * MessageFormat pattern read from a string resource and filled with the sale start date for
     * PRE_ORDER items.
     */
    private String saleStartPattern;
    /**
     * Both product holders read this in bind to show or hide the select checkbox. setSelectionMode
     * is the only setter, and it rebinds every row.
     */
    private boolean selectionMode = false;
    /**
     * Read only when onCreateViewHolder builds a product holder: 1 gives a tile, and any other
     * value gives a card.
     */
    private int layoutMode;

    public ProductSearchAdapter(SearchItemListener listener, int layoutMode) {
        // The paging adapter uses DIFF_CALLBACK to compare old and new rows when new paged data
        // arrives, so only rows that changed are rebound.
        super(ProductSearchItem.DIFF_CALLBACK);
        this.listener = listener;
        this.layoutMode = layoutMode;
    }

    /**
     * Writes the flag onto each loaded ProductShort. It skips null entries (placeholders not
     * loaded yet) and rows without a product, such as the collections row. getItem also reports
     * each index as accessed to Paging, so walking every index may prompt more pages to load.
     */
    private void setAllSelected(boolean selected) {
        int size = getItemCount();
        for (int index = 0; index < size; index++) {
            ProductSearchItem item = getItem(index);
            if (item != null && item.getProductShort() != null) {
                item.getProductShort().setSelected(selected);
            }
        }
    }

    /**
     * Only red, yellow and green set a background. Any other value leaves the view's current
     * background, which on a recycled view is whatever an earlier bind set. A null color also
     * leaves the current background.
     */
    private void applyFlagBackground(TextView tv, String color) {
        if (color == null) {
            return;
        }
        switch (color) {
            case "red" -> tv.setBackgroundResource(R.drawable.flag_back_red);
            case "yellow" -> tv.setBackgroundResource(R.drawable.flag_back_yellow);
            case "green" -> tv.setBackgroundResource(R.drawable.flag_back_green);
        }
    }

    /**
     * Collects ids in adapter order from rows whose ProductShort is flagged selected. For example,
     * if rows 1, 2 and 3 are flagged true, false and true, the result holds the ids of rows 1 and
     * 3. Placeholders add nothing, and the list is empty when nothing is selected.
     */
    public List<Long> getSelectedProductIds() {
        List<Long> ids = new ArrayList<>();
        int size = getItemCount();
        for (int index = 0; index < size; index++) {
            ProductSearchItem item = getItem(index);
            if (item == null || item.getProductShort() == null
                    || !item.getProductShort().isSelected()) {
                continue;
            }
            ids.add(item.getProductShort().getIdProduce());
        }
        return ids;
    }

    /**
     * Turning selection off first clears every loaded selected flag, so turning it on again starts
     * with no boxes checked. The full rebind is needed because holders read selectionMode only
     * inside bind.
     */
    public void setSelectionMode(boolean selection) {
        selectionMode = selection;
        if (!selection) {
            setAllSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 becomes the header when its item carries a collections array, even an empty
        // one. With no array, or while position 0 is a null placeholder, it becomes a
        // FooterViewHolder and shows no product. For example, position 0 with an empty collections
        // array gives HEADER_VIEW_TYPE, and position 5 always gives ITEM_VIEW_TYPE.
        if (position == 0) {
            ProductSearchItem item = getItem(position);
            if ((item != null) && (item.getCollections() != null)) {
                return HEADER_VIEW_TYPE;
            } else {
                return FOOTER_VIEW_TYPE;
            }
        } else {
            return ITEM_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item is a placeholder Paging has not loaded yet, and the holder keeps whatever it
        // showed last. A FooterViewHolder matches none of the checks, so it is never bound.
        // Product holders dereference the ProductShort, so every product row must carry one.
        ProductSearchItem item = getItem(position);

        if (item != null) {
            if (holder instanceof CollectionsViewHolder) {
                ((CollectionsViewHolder) holder).bindCollections(item.getCollections());
            }

            if (holder instanceof ProductTileViewHolder) {
                ((ProductTileViewHolder) holder).bind(item.getProductShort());
            }

            if (holder instanceof ProductListViewHolder) {
                ((ProductListViewHolder) holder).bind(item.getProductShort());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each lazy field is created once from the first parent seen and kept for the adapter's
        // lifetime.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (imageLoader == null) {
            imageLoader = ImageLoader.with(parent.getContext());
        }

        if (saleStartPattern == null) {
            saleStartPattern = parent.getContext().getString(R.string.product_sales_start_time);
        }

        switch (viewType) {
            case ITEM_VIEW_TYPE:
                // layout mode 1 shows tiles, any other mode shows cards
                if (layoutMode == 1) {
                    // Product rows are inflated against the parent with attachToRoot false. This
                    // way the root's XML layout params are resolved against the RecyclerView, and
                    // RecyclerView attaches the view itself.
                    FavoriteProductItemBinding binding = FavoriteProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new ProductTileViewHolder(binding);
                } else {
                    FavoriteProductCardBinding cardBinding = FavoriteProductCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new ProductListViewHolder(cardBinding);
                }

            case HEADER_VIEW_TYPE:
                // Header and footer are inflated without a parent, so the layout params on their
                // XML root are dropped and RecyclerView gives them default ones.
                CollectionsSectionBinding sectionBinding = CollectionsSectionBinding.inflate(inflater);
                return new CollectionsViewHolder(sectionBinding);

            default:
                // Since getItemViewType returns only -1, 0 or 1, only FOOTER_VIEW_TYPE reaches
                // this branch.
                return new FooterViewHolder(EmptyListItemBinding.inflate(inflater));
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Affects only holders created from now on. Both layouts share ITEM_VIEW_TYPE, so holders
     * already built or pooled keep their old layout, and RecyclerView may go on reusing them.
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Callbacks fired from the holders' click handlers. Product callbacks pass the product id, and
     * onCollectionClick passes the clicked collection.
     */
    public interface SearchItemListener {
        void onAddCollection();

        void onAddToFavorites(Long productId);

        void onRemoveFromFavorites(Long productId);

        void onDetailsClick(Long productId);

        void onItemClick(Long productId);

        void onCollectionClick(FavoriteCollection collection);
    }

    /**
     * Holder for position 0 when that item has no collections. It holds nothing to bind.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(EmptyListItemBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * An inner (non-static) class, so bind can read the adapter's listener, selectionMode,
     * imageLoader and saleStartPattern.
     */
    class ProductTileViewHolder extends RecyclerView.ViewHolder {
        FavoriteProductItemBinding binding;

        ProductTileViewHolder(FavoriteProductItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Called when the price is null, and again by the not-for-sale statuses, which run after
         * the price block and hide what it showed.
         */
        private void hidePrices() {
            binding.primaryPriceTv.setVisibility(View.GONE);
            binding.crossedPriceTv.setVisibility(View.GONE);
        }

        /**
         * Runs 800 ms after a favorite click and undoes the lock set in onFavoriteClick. The root
         * is made clickable again as well as the heart.
         */
        private void enableClick(View view) {
            binding.getRoot().setClickable(true);
            view.setClickable(true);
        }

        /**
         * Locks the root and the heart for 800 ms, so a quick second tap cannot flip the state
         * straight back. The icon and the inFavorites flag flip locally using the value read
         * before the flip. For example, with inFavorites true it calls onRemoveFromFavorites,
         * shows the empty heart and stores false. With no listener, only the lock happens.
         */
        private void onFavoriteClick(ProductShort productShort, View view) {
            binding.getRoot().setClickable(false);
            view.setClickable(false);
            view.postDelayed(() -> enableClick(view), 800L);
            if (listener != null) {
                if (productShort.isInFavorites()) {
                    listener.onRemoveFromFavorites(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onAddToFavorites(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                productShort.setInFavorites(!productShort.isInFavorites());
            }
        }

        private void onDetailsClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onDetailsClick(productShort.getIdProduce());
            }
        }

        /**
         * Toggles the flag stored on the ProductShort, which getSelectedProductIds later reads.
         * The checkbox is then set from the flag so the two agree.
         */
        private void onSelectClick(ProductShort productShort, View view) {
            productShort.setSelected(!productShort.isSelected());
            binding.selectProductBtn.setChecked(productShort.isSelected());
        }

        private void onItemClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onItemClick(productShort.getIdProduce());
            }
        }

        /**
         * Every block below sets the shown state and the hidden state of its views, so a recycled
         * tile keeps no visibility from its previous product. productShort must not be null.
         */
        void bind(ProductShort productShort) {
            final TextView dispatchDateTv = binding.dispatchDateTv;
            final TextView primaryPriceTv = binding.primaryPriceTv;
            final TextView crossedPriceTv = binding.crossedPriceTv;

            // Rating and count show only when a rating exists. The count text fills the
            // review_total_rating_pattern resource with reviewsCount through MessageFormat.
            if (productShort.getRating() != null) {
                binding.totalRating.setVisibility(View.VISIBLE);
                binding.totalRating.setRating(productShort.getRating());
                binding.totalRatingCount.setVisibility(View.VISIBLE);
                binding.totalRatingCount.setText(
                        MessageFormat.format(
                                binding.getRoot().getContext().getString(R.string.review_total_rating_pattern),
                                productShort.getReviewsCount())
                );
            } else {
                binding.totalRating.setVisibility(View.GONE);
                binding.totalRatingCount.setVisibility(View.GONE);
            }

            // Built from primaryPriceTv's flags rather than from its own, so repeated binds do not
            // pile up flags: the crossed price always ends with the primary's flags plus
            // strike-through.
            crossedPriceTv.setPaintFlags(primaryPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // A null price hides both lines. A positive discount shows a struck old price and a
            // new price, and otherwise one price shows. For example, price "1000", discount 10,
            // priceFromDiscount null and priceDiscount "900" give a struck "1000" and a primary
            // "900".
            if (productShort.getPrice() != null) {
                if ((productShort.getDiscount() != null) && (productShort.getDiscount() > 0)) {
                    crossedPriceTv.setVisibility(View.VISIBLE);
                    primaryPriceTv.setVisibility(View.VISIBLE);
                    // A non-null priceFromDiscount moves both lines to the "от" form: a struck
                    // priceFrom and a primary priceFromDiscount. price and priceDiscount are then
                    // ignored.
                    if (productShort.getPriceFromDiscount() != null) {
                        crossedPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                        primaryPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFromDiscount()));
                    } else {
                        crossedPriceTv.setText(productShort.getPrice());
                        primaryPriceTv.setText(productShort.getPriceDiscount());
                    }
                } else {
                    // A null, zero or negative discount hides the struck line. The primary line
                    // prefers priceFrom with the "от" prefix and falls back to price.
                    crossedPriceTv.setVisibility(View.GONE);
                    primaryPriceTv.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFrom() != null) {
                        primaryPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                    } else {
                        primaryPriceTv.setText(productShort.getPrice());
                    }
                }
            } else {
                hidePrices();
            }

            // The icon follows the stored flag, which onFavoriteClick flips locally after each
            // tap.
            if (productShort.isInFavorites()) {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }

            // Both lambdas capture this bind's productShort and are replaced on every bind, so a
            // tap acts on the product now shown. addToCartQuickBtn reports onDetailsClick with the
            // product id.
            binding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(productShort, v));
            binding.addToCartQuickBtn.setOnClickListener(v -> onDetailsClick(productShort, v));

            // Outside selection mode the checkbox is hidden and its listener is left as it was,
            // since a GONE view gets no clicks.
            if (selectionMode) {
                binding.selectProductBtn.setChecked(productShort.isSelected());
                binding.selectProductBtn.setVisibility(View.VISIBLE);
                binding.selectProductBtn.setOnClickListener(v -> onSelectClick(productShort, v));
            } else {
                binding.selectProductBtn.setVisibility(View.GONE);
            }

            // This must run after the price block, because the not-for-sale statuses call
            // hidePrices and hide the prices set above. getAvailable must not return null, since
            // switching on a null String throws NullPointerException. Statuses not listed fall to
            // default, which renders the same as SALE and IN_STOCK.
            switch (productShort.getAvailable()) {
                // The three not-for-sale cases differ only in their message. Each one hides both
                // prices and the dispatch line and shows salesStartTv.
                case "NOT_FOR_SALE" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.product_not_for_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                }
                case "NOT_SALE_NEVER" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.availability_never_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                }
                case "NOT_SALE" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.product_out_of_stock);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                }
                // PRE_ORDER keeps the prices from the price block. In place of the dispatch line,
                // it shows saleStartPattern filled with the sale start date.
                case "PRE_ORDER" -> {
                    binding.salesStartTv.setText(MessageFormat.format(saleStartPattern, productShort.getSaleStartDate()));
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDateTv.setVisibility(View.GONE);
                    binding.dispatchDateTitle.setVisibility(View.GONE);
                }
                // The dispatch text colour shows whether delivery is in store: dispatch_success
                // when it is, dispatch_other when not. Colour and text are set every time, so a
                // recycled tile never keeps the old colour.
                case "SALE", "IN_STOCK" -> {
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success)
                        );
                    } else {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other)
                        );
                    }
                    binding.salesStartTv.setVisibility(View.GONE);
                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.dispatchDateTitle.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                }
                default -> {
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success)
                        );
                    } else {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other)
                        );
                    }
                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTitle.setVisibility(View.VISIBLE);
                    binding.salesStartTv.setVisibility(View.GONE);
                }
            }

            // Tiles show at most the first two markers; later entries are ignored. A marker
            // without a color leaves the flag's current background.
            FlagMarker[] markers = productShort.getFlagMarkers();
            if (CommonUtils.isNotEmptyArray(markers)) {
                FlagMarker firstMarker = markers[0];
                binding.flagHorizontal.setText(firstMarker.getText());
                applyFlagBackground(binding.flagHorizontal, firstMarker.getColor());
                binding.flagHorizontal.setVisibility(View.VISIBLE);

                if (markers.length > 1) {
                    FlagMarker secondMarker = markers[1];
                    binding.flagHorizontal2.setText(secondMarker.getText());
                    applyFlagBackground(binding.flagHorizontal2, secondMarker.getColor());
                    binding.flagHorizontal2.setVisibility(View.VISIBLE);
                } else {
                    binding.flagHorizontal2.setVisibility(View.GONE);
                }
            } else {
                binding.flagHorizontal.setVisibility(View.GONE);
                binding.flagHorizontal2.setVisibility(View.GONE);
            }

            // Element 0 is the title. Elements 1 and 2 form the extra line, joined by a newline,
            // and later elements are unused. For example, ["Phone", "128 GB", "Black", "x"] gives
            // the title "Phone" and the extra text "128 GB\nBlack".
            if (CommonUtils.isNotEmptyArray(productShort.getNameExtra())) {
                binding.nameTv.setText(productShort.getNameExtra()[0]);
                int len = productShort.getNameExtra().length;
                if (len > 1) {
                    binding.nameExtra.setVisibility(View.VISIBLE);
                    // setText comes before the append, so the extra line is rebuilt from scratch
                    // on each bind and never grows.
                    binding.nameExtra.setText(productShort.getNameExtra()[1]);

                    if (len > 2) {
                        binding.nameExtra.append("\n");
                        binding.nameExtra.append(productShort.getNameExtra()[2]);
                    }
                } else {
                    binding.nameExtra.setVisibility(View.GONE);
                }
            } else {
                // With no name parts the title is cleared, so it does not keep text from a
                // recycled product.
                binding.nameTv.setText(null);
                binding.nameExtra.setVisibility(View.GONE);
            }

            // Loads the medium image URL with the default options. Otherwise clear cancels any
            // pending request and empties the view, so a recycled tile does not show the previous
            // product's picture.
            if ((productShort.getImageMedium() != null) && (imageLoader != null)) {
                imageLoader.load(productShort.getImageMedium().getUrl())
                        .apply(ImageOptions.DEFAULT)
                        .into(binding.imageView);
            } else if (imageLoader != null) {
                imageLoader.clear(binding.imageView);
            }

            // The root reports onItemClick. While a favorite tap's 800 ms lock is active, the root
            // is not clickable.
            binding.getRoot().setOnClickListener(v -> onItemClick(productShort, v));
        }
    }

    /**
     * Card layout with the same handlers as the tile. Unlike the tile, it shows every flag marker
     * as a child of flagContainer, and it titles the dispatch line with sendTitle instead of
     * dispatchDateTitle.
     */
    class ProductListViewHolder extends RecyclerView.ViewHolder {
        FavoriteProductCardBinding binding;

        ProductListViewHolder(FavoriteProductCardBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Adds one flag view, and only for a marker whose position, shift, colour and text are all
         * set. A null field, a position other than vertical or horizontal, or a shift other than
         * low, medium or high adds nothing. Each of the six valid pairs picks its own layout; for
         * example, vertical with medium inflates view_flag_vertical_middle.
         */
        private void addFlagMarker(FlagMarker marker) {
            FrameLayout container = binding.flagContainer;

            if ((marker.getPosition() == null) || (marker.getShift() == null)
                    || (marker.getColor() == null) || (marker.getText() == null)) {
                return;
            }

            switch (marker.getPosition()) {
                case "vertical" -> {
                    switch (marker.getShift()) {
                        case "low" -> {
                            // Inflated against the container with attach false, so the layout
                            // params on the XML root are resolved against the FrameLayout; the
                            // view is then added by hand. The cast needs the vertical layouts'
                            // root to be a VerticalTextView, or it throws ClassCastException. The
                            // adapter's inflater used here is set in onCreateViewHolder.
                            TextView flag = (VerticalTextView) inflater.inflate(
                                    R.layout.view_flag_vertical_low, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                        case "medium" -> {
                            TextView flag = (VerticalTextView) inflater.inflate(
                                    R.layout.view_flag_vertical_middle, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                        case "high" -> {
                            TextView flag = (VerticalTextView) inflater.inflate(
                                    R.layout.view_flag_vertical_high, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                    }
                }
                case "horizontal" -> {
                    switch (marker.getShift()) {
                        case "low" -> {
                            // The horizontal layouts are cast only to TextView, so any TextView
                            // root fits them.
                            TextView flag = (TextView) inflater.inflate(
                                    R.layout.view_flag_horizontal_low, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                        case "medium" -> {
                            TextView flag = (TextView) inflater.inflate(
                                    R.layout.view_flag_horizontal_middle, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                        case "high" -> {
                            TextView flag = (TextView) inflater.inflate(
                                    R.layout.view_flag_horizontal_high, container, false
                            );
                            flag.setText(marker.getText());
                            applyFlagBackground(flag, marker.getColor());
                            container.addView(flag);
                        }
                    }
                }
            }
        }

        private void hidePrices() {
            binding.primaryPriceTv.setVisibility(View.GONE);
            binding.crossedPriceTv.setVisibility(View.GONE);
        }

        private void enableClick(View view) {
            binding.getRoot().setClickable(true);
            view.setClickable(true);
        }

        /**
         * Same 800 ms lock and local favorite flip as the tile's handler, but it updates the
         * card's heart.
         */
        private void onFavoriteClick(ProductShort productShort, View view) {

            binding.getRoot().setClickable(false);
            view.setClickable(false);
            view.postDelayed(() -> enableClick(view), 800L);
            if (listener != null) {
                if (productShort.isInFavorites()) {
                    listener.onRemoveFromFavorites(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onAddToFavorites(productShort.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                productShort.setInFavorites(!productShort.isInFavorites());
            }
        }

        private void onDetailsClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onDetailsClick(productShort.getIdProduce());
            }
        }

        /**
         * Stores the selection on the ProductShort that getSelectedProductIds reads, then syncs
         * the card's checkbox to it.
         */
        private void onSelectClick(ProductShort productShort, View view) {
            productShort.setSelected(!productShort.isSelected());
            binding.selectProductBtn.setChecked(productShort.isSelected());
        }

        private void onItemClick(ProductShort productShort, View view) {
            if (listener != null) {
                listener.onItemClick(productShort.getIdProduce());
            }
        }


        /**
         * Fills the card in the same order as the tile, except that availability comes before
         * rating and the flag markers are rebuilt as child views.
         */
        void bind(ProductShort productShort) {
            final TextView dispatchDateTv = binding.dispatchDateTv;
            final TextView primaryPriceTv = binding.primaryPriceTv;
            final TextView crossedPriceTv = binding.crossedPriceTv;

            // The same flag rebuild as the tile: the card's crossed price takes the primary's
            // flags plus strike-through.
            crossedPriceTv.setPaintFlags(primaryPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (productShort.getPrice() != null) {
                if ((productShort.getDiscount() != null) && (productShort.getDiscount() > 0)) {
                    crossedPriceTv.setVisibility(View.VISIBLE);
                    primaryPriceTv.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFromDiscount() != null) {
                        crossedPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                        primaryPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFromDiscount()));
                    } else {
                        crossedPriceTv.setText(productShort.getPrice());
                        primaryPriceTv.setText(productShort.getPriceDiscount());
                    }
                } else {
                    crossedPriceTv.setVisibility(View.GONE);
                    primaryPriceTv.setVisibility(View.VISIBLE);
                    if (productShort.getPriceFrom() != null) {
                        primaryPriceTv.setText(MessageFormat.format("от {0}", productShort.getPriceFrom()));
                    } else {
                        primaryPriceTv.setText(productShort.getPrice());
                    }
                }
            } else {
                hidePrices();
            }

            if (productShort.isInFavorites()) {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }

            binding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(productShort, v));
            binding.addToCartQuickBtn.setOnClickListener(v -> onDetailsClick(productShort, v));

            if (selectionMode) {
                binding.selectProductBtn.setChecked(productShort.isSelected());
                binding.selectProductBtn.setVisibility(View.VISIBLE);
                binding.selectProductBtn.setOnClickListener(v -> onSelectClick(productShort, v));
            } else {
                binding.selectProductBtn.setVisibility(View.GONE);
            }

            // Same ordering rule as the tile: hidePrices here hides the prices set above. A null
            // status throws, and unknown statuses render like SALE and IN_STOCK.
            switch (productShort.getAvailable()) {
                case "NOT_FOR_SALE" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.product_not_for_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                }
                case "NOT_SALE_NEVER" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.availability_never_sale);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                }
                case "NOT_SALE" -> {
                    hidePrices();
                    binding.salesStartTv.setText(R.string.product_out_of_stock);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                }
                // PRE_ORDER hides both sendTitle and the dispatch date, and leaves the prices from
                // the price block in place.
                case "PRE_ORDER" -> {
                    binding.salesStartTv.setText(MessageFormat.format(saleStartPattern, productShort.getSaleStartDate()));
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                }
                // The in-store colour rule matches the tile. sendTitle is shown together with the
                // dispatch date.
                case "SALE", "IN_STOCK" -> {
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success)
                        );
                    } else {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other)
                        );
                    }
                    binding.salesStartTv.setVisibility(View.GONE);
                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.sendTitle.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                }
                default -> {
                    if (productShort.isDeliveryInStore()) {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success)
                        );
                    } else {
                        binding.dispatchDateTv.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other)
                        );
                    }
                    binding.dispatchDateTv.setText(productShort.getDeliveryDay());
                    binding.sendTitle.setVisibility(View.VISIBLE);
                    binding.dispatchDateTv.setVisibility(View.VISIBLE);
                    binding.salesStartTv.setVisibility(View.GONE);
                }
            }

            // Same rating rule as the tile. Placing it after availability changes nothing, since
            // the two blocks touch different views.
            if (productShort.getRating() != null) {
                binding.totalRating.setVisibility(View.VISIBLE);
                binding.totalRating.setRating(productShort.getRating());
                binding.totalRatingCount.setVisibility(View.VISIBLE);
                binding.totalRatingCount.setText(
                        MessageFormat.format(
                                binding.getRoot().getContext().getString(R.string.review_total_rating_pattern),
                                productShort.getReviewsCount()
                        )
                );
            } else {
                binding.totalRating.setVisibility(View.GONE);
                binding.totalRatingCount.setVisibility(View.GONE);
            }

            // addFlagMarker only adds views, so the container must be emptied first. Without this,
            // flags from every earlier product bound to this card would pile up.
            binding.flagContainer.removeAllViews();
            if (CommonUtils.isNotEmptyArray(productShort.getFlagMarkers())) {
                // Markers are added in array order, so later flags draw over earlier ones inside
                // the FrameLayout. addFlagMarker reads fields on each element, so the array must
                // not hold nulls.
                for (var m : productShort.getFlagMarkers()) {
                    addFlagMarker(m);
                }
            }

            // Same name split as the tile: element 0 is the title, and elements 1 and 2 form the
            // extra line.
            if (CommonUtils.isNotEmptyArray(productShort.getNameExtra())) {
                binding.nameTv.setText(productShort.getNameExtra()[0]);
                int len = productShort.getNameExtra().length;
                if (len > 1) {
                    binding.nameExtra.setVisibility(View.VISIBLE);
                    binding.nameExtra.setText(productShort.getNameExtra()[1]);

                    if (len > 2) {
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

            // Same image rule as the tile. clear keeps a recycled card from showing the previous
            // product's picture.
            if ((productShort.getImageMedium() != null) && (imageLoader != null)) {
                imageLoader.load(productShort.getImageMedium().getUrl())
                        .apply(ImageOptions.DEFAULT)
                        .into(binding.imageView);
            } else if (imageLoader != null) {
                imageLoader.clear(binding.imageView);
            }


            // Bound last, with this bind's productShort, so tapping the card reports the product
            // now shown.
            binding.getRoot().setOnClickListener(v -> onItemClick(productShort, v));
        }
    }

    /**
     * Header row that holds a scrollable strip of collection chips. It is bound only at position
     * 0.
     */
    class CollectionsViewHolder extends RecyclerView.ViewHolder {
        private final CollectionsSectionBinding binding;

        CollectionsViewHolder(CollectionsSectionBinding b) {
            super(b.getRoot());
            binding = b;
        }

        private void onAddClick(View v) {
            if (listener != null) {
                listener.onAddCollection();
            }
        }

        private void onCollectionClick(FavoriteCollection collection, View v) {
            if (listener != null) {
                listener.onCollectionClick(collection);
            }
        }

        /**
         * Rebuilds the whole strip on every bind: the scroll position resets, the container is
         * emptied, the "+" chip goes first, then one chip per non-null collection in array order.
         * For example, [A with 3, null, B with 0] gives "+", "A 3", "B 0". A null or empty array
         * leaves only "+".
         */
        void bindCollections(FavoriteCollection[] collections) {
            // Scrolls back to the start so a recycled header does not open partway along the
            // strip.
            binding.scrollView.scrollTo(0, 0);
            binding.collectionsContainer.removeAllViews();

            // add button
            CollectionItemBinding addBtnBinding = CollectionItemBinding.inflate(
                    LayoutInflater.from(binding.getRoot().getContext())
            );
            // The add chip's countTv is left as inflated. Only collection chips set it to VISIBLE.
            addBtnBinding.titleTv.setText("+");
            addBtnBinding.getRoot().setOnClickListener(this::onAddClick);
            binding.collectionsContainer.addView(addBtnBinding.getRoot());

            // Returning here still leaves the "+" chip in place, so the user can always add a
            // collection.
            if (!CommonUtils.isNotEmptyArray(collections)) {
                return;
            }

            for (var collection : collections) {
                if (collection != null) {
                    // This local binding hides the field, so the container must be reached through
                    // this.binding.
                    CollectionItemBinding binding = CollectionItemBinding.inflate(
                            LayoutInflater.from(this.binding.getRoot().getContext())
                    );
                    binding.titleTv.setText(collection.getTitle());
                    // Each lambda captures its own collection, so a tap reports the chip's own
                    // collection and not the last one in the loop.
                    binding.getRoot().setOnClickListener(v -> onCollectionClick(collection, v));
                    binding.countTv.setVisibility(View.VISIBLE);
                    // Shows the collection's product count as plain text through String.valueOf.
                    binding.countTv.setText(String.valueOf(collection.getCountProduces()));
                    this.binding.collectionsContainer.addView(binding.getRoot());
                }
            }
        }
    }
}
