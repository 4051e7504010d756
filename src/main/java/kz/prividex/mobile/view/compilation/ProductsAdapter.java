/*
 * Fills a RecyclerView from one compilation. Position 0 is always a header card, and every later
 * position is a product taken from the compilation's array, shifted by one. getItemViewType maps
 * positions to two view types, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands off to HeaderViewHolder.bind or ProductViewHolder.bind. Product cards
 * show rating, prices, availability, flag markers, name lines, image and favorite state, and
 * report taps to the OnProductActionListener given by the host. The product list is fixed when the
 * adapter is built, and no method here replaces it.
 */
package kz.prividex.mobile.view.compilation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.ListItemCompilationHeaderBinding;
import ui.binding.ItemCompilationProductCardBinding;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ProductShort;

import com.bumptech.glide.RequestManager;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnProductActionListener listener;
    private final RequestManager imageLoader;
    /**
     * Stays null when the compilation is null or has no products. getItemCount then returns 1, so
     * only the header is shown.
     */
    private List<ProductShort> products;
    private final LayoutInflater inflater;
    /**
     * Read once in the constructor, then formatted with each pre-order product's sale start date.
     */
    private final String saleStartPattern;
    private final Compilation compilation;

    /**
     * Callbacks for taps on a product card (open, favorite add or remove, quick buy) and on the
     * header button.
     */
    interface OnProductActionListener {
        void onProductClick(Long id);
        void onButtonClick(String url);
        void onFavoriteRemoved(Long produceId);
        void onFavoriteAdded(Long produceId);
        void onProductBuy(Long produceId);
    }

    /**
     * Maps a color name to a flag drawable. Any other name leaves the background as inflated. A
     * switch on a null String throws, so callers must pass a non-null color, which bindFlagMarker
     * checks.
     */
    private void setFlagBackground(TextView textView, String color) {
        switch (color) {
            case "red":
                textView.setBackgroundResource(R.drawable.flag_back_red);
                break;
            case "green":
                textView.setBackgroundResource(R.drawable.flag_back_green);
                break;
            case "yellow":
                textView.setBackgroundResource(R.drawable.flag_back_yellow);
                break;
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        ItemCompilationProductCardBinding binding;

        ProductViewHolder(ItemCompilationProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A marker is skipped if any of its four fields is null. Otherwise position and shift
         * choose one of six layouts: for example, position "vertical" with shift "low" inflates
         * view_flag_vertical_low. An unknown position or shift adds nothing.
         */
        private void bindFlagMarker(FlagMarker marker) {
            if (marker.getPosition() == null) {
                return;
            }
            if (marker.getShift() == null) {
                return;
            }

            if (marker.getColor() == null) {
                return;
            }
            if (marker.getText() == null) {
                return;
            }

            switch (marker.getPosition()) {
                case "horizontal":
                    switch (marker.getShift()) {
                        case "high":
                            // Inflating against flagContainer without attaching gives the view
                            // that container's layout params. addView then attaches it.
                            TextView highTextView = (TextView) inflater.inflate(R.layout.view_flag_horizontal_high, binding.flagContainer, false);
                            highTextView.setText(marker.getText());
                            setFlagBackground(highTextView, marker.getColor());
                            binding.flagContainer.addView(highTextView);
                            break;
                        case "medium":
                            TextView mediumTextView = (TextView) inflater.inflate(R.layout.view_flag_horizontal_middle, binding.flagContainer, false);
                            mediumTextView.setText(marker.getText());
                            setFlagBackground(mediumTextView, marker.getColor());
                            binding.flagContainer.addView(mediumTextView);
                            break;
                        case "low":
                            TextView lowTextView = (TextView) inflater.inflate(R.layout.view_flag_horizontal_low, binding.flagContainer, false);
                            lowTextView.setText(marker.getText());
                            setFlagBackground(lowTextView, marker.getColor());
                            binding.flagContainer.addView(lowTextView);
                            break;
                    }
                    break;
                case "vertical":
                    switch (marker.getShift()) {
                        case "high":
                            // These are cast to VerticalTextView but still passed to
                            // setFlagBackground, which takes a TextView, so VerticalTextView must
                            // be a TextView subtype.
                            VerticalTextView highTextView = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_high, binding.flagContainer, false);
                            highTextView.setText(marker.getText());
                            setFlagBackground(highTextView, marker.getColor());
                            binding.flagContainer.addView(highTextView);
                            break;
                        case "medium":
                            VerticalTextView mediumTextView = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_middle, binding.flagContainer, false);
                            mediumTextView.setText(marker.getText());
                            setFlagBackground(mediumTextView, marker.getColor());
                            binding.flagContainer.addView(mediumTextView);
                            break;
                        case "low":
                            VerticalTextView lowTextView = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_low, binding.flagContainer, false);
                            lowTextView.setText(marker.getText());
                            setFlagBackground(lowTextView, marker.getColor());
                            binding.flagContainer.addView(lowTextView);
                            break;
                    }
                    break;
            }
        }

        /**
         * For 800 ms both the heart button and the whole card stop taking clicks, so quick
         * repeated taps cannot send add and remove calls back to back. The icon and the product's
         * favorite flag are flipped locally right after the listener call, without waiting for any
         * result. For example, a product already in favorites triggers onFavoriteRemoved, an empty
         * heart and a false flag. With no listener, only the click pause happens.
         */
        private void onFavoriteClick(ProductShort product, View v) {
            v.setClickable(false);
            binding.getRoot().setClickable(false);
            v.postDelayed(() -> enableClicks(v), 800);
            if (listener != null) {
                if (product.isInFavorites())  {
                    listener.onFavoriteRemoved(product.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onFavoriteAdded(product.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                product.setInFavorites(!product.isInFavorites());
            }
        }

        private void onCartClick(ProductShort product, View v) {
            if (listener != null) {
                listener.onProductBuy(product.getIdProduce());
            }
        }

        private void onProductClick(ProductShort product, View v) {
            listener.onProductClick(product.getIdProduce());
        }

        /**
         * Re-enables the two views that onFavoriteClick disabled. It runs through postDelayed on
         * the tapped view.
         */
        private void enableClicks(View origin) {
            binding.getRoot().setClickable(true);
            origin.setClickable(true);
        }

        /**
         * Every branch sets visibility in both directions because holders are recycled and may
         * still show an earlier product's state.
         */
        void bind(ProductShort product) {
            if (product != null) {

                if (product.getRating() != null) {
                    binding.totalRating.setVisibility(View.VISIBLE);
                    binding.totalRating.setRating(product.getRating());

                    binding.totalRatingCount.setVisibility(View.VISIBLE);
                    binding.totalRatingCount.setText(MessageFormat.format(binding.totalRatingCount.getContext().getString(R.string.review_total_rating_pattern), product.getReviewsCount()));
                } else {
                    binding.totalRating.setVisibility(View.GONE);
                    binding.totalRatingCount.setVisibility(View.GONE);
                }

                // The crossed price takes the primary price's paint flags plus strike-through.
                binding.crossedPriceTv.setPaintFlags(binding.primaryPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Prices are hidden when there is no price or the product is NOT_SALE.
                // getAvailable must be non-null here and in the switch below. With a positive
                // discount and a non-blank priceFromDiscount, a range is shown: priceFrom "1000"
                // and priceFromDiscount "900" give a crossed "1000" and a primary "от 900". With a
                // discount but no range, price is crossed and priceDiscount is primary. Without a
                // discount, only price is shown.
                if (product.getPrice() != null && !product.getAvailable().equals("NOT_SALE")) {
                    if (product.getDiscount() != null && product.getDiscount() > 0) {
                        if (!TextHelper.isBlank(product.getPriceFromDiscount())) {
                            binding.crossedPriceTv.setVisibility(View.VISIBLE);
                            binding.crossedPriceTv.setText(product.getPriceFrom());

                            binding.primaryPriceTv.setVisibility(View.VISIBLE);
                            binding.primaryPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFromDiscount()));
                        } else {
                            binding.crossedPriceTv.setVisibility(View.VISIBLE);
                            binding.crossedPriceTv.setText(product.getPrice());

                            binding.primaryPriceTv.setVisibility(View.VISIBLE);
                            binding.primaryPriceTv.setText(product.getPriceDiscount());
                        }
                    } else {
                        binding.crossedPriceTv.setVisibility(View.GONE);

                        binding.primaryPriceTv.setVisibility(View.VISIBLE);
                        binding.primaryPriceTv.setText(product.getPrice());
                    }
                } else {
                    binding.primaryPriceTv.setVisibility(View.GONE);
                    binding.crossedPriceTv.setVisibility(View.GONE);
                }

                // PRE_ORDER shows the formatted sale start date, and NOT_SALE shows the
                // out-of-stock text. Every other value shows the delivery day and its title,
                // colored by whether delivery is in store.
                switch (product.getAvailable()) {
                    case "PRE_ORDER":
                        binding.salesStartTv.setText(MessageFormat.format(saleStartPattern, product.getSaleStartDate()));
                        binding.salesStartTv.setVisibility(View.VISIBLE);

                        binding.dispatchDateTv.setVisibility(View.GONE);
                        binding.sendTitle.setVisibility(View.GONE);
                        break;
                    case "NOT_SALE":
                        binding.salesStartTv.setText(R.string.product_out_of_stock);
                        binding.salesStartTv.setVisibility(View.VISIBLE);

                        binding.dispatchDateTv.setVisibility(View.GONE);
                        binding.sendTitle.setVisibility(View.GONE);
                        break;
                    default:
                        if (product.isDeliveryInStore()) {
                            binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_success));
                        } else {
                            binding.dispatchDateTv.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dispatch_other));
                        }
                        binding.dispatchDateTv.setText(product.getDeliveryDay());
                        binding.dispatchDateTv.setVisibility(View.VISIBLE);
                        binding.sendTitle.setVisibility(View.VISIBLE);
                        binding.salesStartTv.setVisibility(View.GONE);
                        break;
                }
                // A recycled holder still holds the previous product's flags, so they are cleared
                // before new ones are added, or they would pile up.
                binding.flagContainer.removeAllViews();
                if (CommonUtils.isNotEmptyArray(product.getFlagMarkers())) {
                    for (FlagMarker marker : product.getFlagMarkers()) {
                        bindFlagMarker(marker);
                    }
                }

                // Element 0 is the name. Elements 1 and 2 form the extra line, joined by a
                // newline, and any further elements are ignored. Without nameExtra, both are
                // cleared.
                if (CommonUtils.isNotEmptyArray(product.getNameExtra())) {
                    binding.nameTv.setText(product.getNameExtra()[0]);
                    int extraLength = product.getNameExtra().length;
                    if (extraLength > 1) {
                        binding.nameExtra.setVisibility(View.VISIBLE);
                        binding.nameExtra.setText(product.getNameExtra()[1]);

                        if (extraLength > 2) {
                            binding.nameExtra.append("\n");
                            binding.nameExtra.append(product.getNameExtra()[2]);
                        }
                    } else {
                        binding.nameExtra.setVisibility(View.GONE);
                    }
                } else {
                    binding.nameTv.setText(null);
                    binding.nameExtra.setVisibility(View.GONE);
                }
                // Images are loaded without Glide's disk cache. When there is no image, clear
                // cancels any pending load and removes the previous product's picture from the
                // recycled view.
                if (product.getImageMedium() != null) {
                    imageLoader.load(product.getImageMedium().getUrl())
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                .into(binding.imageView);
                } else {
                    imageLoader.clear(binding.imageView);
                }

                // The card click is attached only when there is a listener. The favorite and cart
                // buttons are always attached, and their handlers check the listener.
                if (listener != null) {
                    binding.getRoot().setOnClickListener(v -> onProductClick(product, v));
                }

                binding.addToFavoritesBtn.setOnClickListener(v -> onFavoriteClick(product, v));
                binding.addToCartQuickBtn.setOnClickListener(v -> onCartClick(product, v));
                // The heart comes from the product's current flag. Since onFavoriteClick flips
                // that flag, rebinding after a toggle shows the toggled state.
                if (product.isInFavorites()) {
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                } else {
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                }
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ListItemCompilationHeaderBinding binding;

        public HeaderViewHolder(ListItemCompilationHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Reads the URL at tap time from the compilation held by the adapter. The URL may be null,
         * and the host checks that.
         */
        private void onButtonClick(View v) {
            if (listener != null) {
                listener.onButtonClick(compilation.getButtonUrl());
            }
        }

        /**
         * A missing button title or description hides that view, while a missing title becomes
         * empty text so the header keeps its layout.
         */
        void bind() {
            if (compilation != null) {
                if (compilation.getButtonTitle() != null) {
                    binding.compilationButton.setText(compilation.getButtonTitle());
                    binding.compilationButton.setOnClickListener(v -> onButtonClick(v));
                } else {
                    binding.compilationButton.setVisibility(View.GONE);
                }

                if (compilation.getDescription() != null) {
                    binding.compilationDescription.setText(compilation.getDescription());
                } else {
                    binding.compilationDescription.setVisibility(View.GONE);
                }

                if (compilation.getTitle() != null) {
                    binding.compilationTitle.setText(compilation.getTitle());
                } else {
                    binding.compilationTitle.setText("");
                }

                // The gradient ends are hex strings stored without '#', which parseColor needs.
                // For example, "FF8800" becomes "#FF8800". The gradient runs from top-left to
                // bottom-right.
                int[] gradient = new int[2];
                gradient[0] = Color.parseColor("#" + compilation.getGradientFrom());
                gradient[1] = Color.parseColor("#" + compilation.getGradientTo());

                GradientDrawable backDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradient);
                backDrawable.setShape(GradientDrawable.RECTANGLE);
                float density = binding.getRoot().getResources().getDisplayMetrics().density;
                // The 4 dp radius is converted to pixels: at density 2.0 it becomes 8 px.
                backDrawable.setCornerRadius(4 * density);
                binding.getRoot().setBackground(backDrawable);
            }
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the compilation's array. The context is used
     * only here, to read the sale-start pattern and create the inflater.
     */
    ProductsAdapter(RequestManager imageLoader, Compilation compilation, Context context, OnProductActionListener listener) {
        if (compilation != null && CommonUtils.isNotEmptyArray(compilation.getProduces())) {
            products = Arrays.asList(compilation.getProduces());
        }
        this.compilation = compilation;
        this.listener = listener;
        saleStartPattern = context.getString(R.string.product_sales_start_time);
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Product holders read index position - 1: with 3 products, positions 1 to 3 map to
        // indices 0 to 2.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder instanceof ProductViewHolder) {
            // Position 0 is the header, so products are shifted by one
            ProductShort product = products.get(position - 1);
            ((ProductViewHolder) holder).bind(product);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the header, as assigned by getItemViewType, and any other type builds a
        // product card.
        switch (viewType) {
            case 0 :
                ListItemCompilationHeaderBinding headerBinding = ListItemCompilationHeaderBinding.inflate(inflater, parent, false);
                return new HeaderViewHolder(headerBinding);
            default :
                ItemCompilationProductCardBinding binding = ItemCompilationProductCardBinding.inflate(inflater, parent, false);
                return new ProductViewHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header. For example, 5 products give 6 items.
        return products != null ? products.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, matching the two-column span the activity gives that
        // position.
        switch (position) {
            case 0 : return 0;
            default : return 1;
        }
    }
}
