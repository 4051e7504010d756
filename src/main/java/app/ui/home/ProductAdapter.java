/*
 * Renders ProductShort items as horizontal product cards and forwards taps on the card, the quick
 * add-to-cart button and the favorite heart to a ProductActionListener as product ids. Each bind
 * sets the card's prices, availability line, rating, flags, name lines, image and click handlers
 * from the model, so a recycled card keeps nothing of an earlier product. The heart toggle flips
 * the model's favorite flag in place and swaps its icon at once, so a later rebind of the same
 * item draws the same state. The sale-start pattern is read from resources once in the
 * constructor.
 */
package app.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.binding.ProductCardHorizontalBinding;

import util.CommonUtils;
import util.TextHelper;

import java.text.MessageFormat;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ProductShort;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Every callback receives the product's id from getIdProduce, not the model itself.
     */
    public interface ProductActionListener {
        void onProductClick(Long itemId);

        void onAddToCartClick(Long itemId);

        void onFavoriteAdded(Long itemId);

        void onFavoriteRemoved(Long itemId);
    }

    private final List<ProductShort> products;
    private final ProductActionListener listener;

    /**
     * MessageFormat pattern that bind fills with the sale start date as its first argument for
     * PRE_ORDER rows; it is read once because ctx is not kept.
     */
    private final String saleStartFormat;

    public ProductAdapter(List<ProductShort> products, Context ctx, ProductActionListener listener) {
        this.products = products;
        this.listener = listener;
        this.saleStartFormat = ctx.getString(R.string.product_sales_start_time);
    }

    private boolean pending = false;

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProductCardHorizontalBinding binding = ProductCardHorizontalBinding.inflate(inflater, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductShort model = products.get(position);
        holder.bind(model);
    }

    @Override
    public int getItemCount() {
        // products must be non-null here, unlike in the other adapters of this package.
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ProductCardHorizontalBinding binding;

        ProductViewHolder(ProductCardHorizontalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onProductClick(ProductShort ps, View v) {
            listener.onProductClick(ps.getIdProduce());
        }

        private void onAddToCartClick(ProductShort ps, View v) {
            if (listener != null) listener.onAddToCartClick(ps.getIdProduce());
        }

        /**
         * Run by the delayed runnable in onFavoriteToggle to undo the clickable=false it set on
         * both the card root and the heart.
         */
        private void enableClicks(View v) {
            binding.getRoot().setClickable(true);
            v.setClickable(true);
        }

        /**
         * The card root and the heart stop taking taps, a runnable posted on the heart restores
         * them 800 ms later, then the listener gets the opposite of the current state and the icon
         * follows. Example: isInFavorites true gives onFavoriteRemoved(id), the empty heart, and
         * the flag set to false. With a null listener nothing is reported and neither icon nor
         * flag changes, though clicks are still paused.
         */
        private void onFavoriteToggle(ProductShort ps, View v) {
            binding.getRoot().setClickable(false);
            v.setClickable(false);
            // Re-enable clicks after a short delay to prevent repeated taps
            v.postDelayed(() -> {
                enableClicks(v);
            }, 800);
            if (listener != null) {
                if (ps.isInFavorites()) {
                    listener.onFavoriteRemoved(ps.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                } else {
                    listener.onFavoriteAdded(ps.getIdProduce());
                    binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                }
                // Flipped after the callback so the flag matches the icon just set and bind later
                // draws the same heart.
                ps.setInFavorites(!ps.isInFavorites());
            }
        }

        void bind(ProductShort ps) {

            TextView crossedPriceTv = binding.crossedPriceTv;
            TextView primaryPriceTv = binding.primaryPriceTv;
            TextView dispatchDateTv = binding.dispatchDateTv;

            // Strike-through is applied on every bind, starting from primaryPriceTv's current
            // paint flags.
            crossedPriceTv.setPaintFlags(primaryPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // getAvailable must be non-null here and in the switch below, since equals and a
            // String switch both throw NullPointerException on null. A null price or NOT_SALE
            // hides both price views.
            if (ps.getPrice() == null || ps.getAvailable().equals("NOT_SALE")) {
                primaryPriceTv.setVisibility(View.GONE);
                crossedPriceTv.setVisibility(View.GONE);
            } else {
                // With a positive discount and a non-blank priceFromDiscount the card shows range
                // starts: crossed "от" plus priceFrom and primary "от" plus priceFromDiscount.
                // Otherwise crossed shows price and primary shows priceDiscount. A null or zero
                // discount hides the crossed view and shows only price.
                if (ps.getDiscount() != null && ps.getDiscount() > 0) {
                    String priceFromDiscount = ps.getPriceFromDiscount();
                    if (!TextHelper.isBlank(priceFromDiscount)) {
                        crossedPriceTv.setVisibility(View.VISIBLE);
                        crossedPriceTv.setText(MessageFormat.format("от {0}", ps.getPriceFrom()));

                        primaryPriceTv.setVisibility(View.VISIBLE);
                        primaryPriceTv.setText(MessageFormat.format("от {0}", ps.getPriceFromDiscount()));
                    } else {
                        crossedPriceTv.setVisibility(View.VISIBLE);
                        crossedPriceTv.setText(ps.getPrice());

                        primaryPriceTv.setVisibility(View.VISIBLE);
                        primaryPriceTv.setText(ps.getPriceDiscount());
                    }
                } else {
                    crossedPriceTv.setVisibility(View.GONE);
                    primaryPriceTv.setVisibility(View.VISIBLE);
                    primaryPriceTv.setText(ps.getPrice());
                }
            }

            // PRE_ORDER shows the formatted sale start, NOT_SALE the out-of-stock text, and any
            // other value the send title with the delivery day. Each branch sets visibility of
            // salesStartTv and dispatchDateTv, so a recycled card keeps none of the previous
            // case's lines.
            switch (ps.getAvailable()) {
                case "PRE_ORDER":
                    binding.salesStartTv.setText(MessageFormat.format(saleStartFormat, ps.getSaleStartDate()));
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
                case "NOT_SALE":
                    binding.salesStartTv.setText(R.string.product_out_of_stock);
                    binding.salesStartTv.setVisibility(View.VISIBLE);
                    dispatchDateTv.setVisibility(View.GONE);
                    binding.sendTitle.setVisibility(View.GONE);
                    break;
                default:
                    binding.sendTitle.setVisibility(View.VISIBLE);
                    binding.salesStartTv.setVisibility(View.GONE);

                    // In-store delivery is tinted dispatch_success, anything else dispatch_other;
                    // the color is set each time because a recycled view keeps its last one.
                    if (ps.isDeliveryInStore())
                        dispatchDateTv.setTextColor(ContextCompat.getColor(dispatchDateTv.getContext(), R.color.dispatch_success));
                    else
                        dispatchDateTv.setTextColor(ContextCompat.getColor(dispatchDateTv.getContext(), R.color.dispatch_other));

                    dispatchDateTv.setText(ps.getDeliveryDay());
                    dispatchDateTv.setVisibility(View.VISIBLE);
                    break;
            }

            // Rating and count are shown or hidden together; the count fills the
            // review_total_rating_pattern resource with reviewsCount.
            if (ps.getRating() != null) {
                binding.totalRating.setVisibility(View.VISIBLE);
                binding.totalRating.setRating(ps.getRating());

                binding.totalRatingCount.setVisibility(View.VISIBLE);
                binding.totalRatingCount.setText(MessageFormat.format(binding.totalRatingCount.getContext().getString(R.string.review_total_rating_pattern), ps.getReviewsCount()));
            } else {
                binding.totalRating.setVisibility(View.GONE);
                binding.totalRatingCount.setVisibility(View.GONE);
            }

            // A recycled card may still show flags of the previous product, so all six slots are
            // hidden first and each marker turns one back on. INVISIBLE keeps their layout space.
            hideFlags();

            if (CommonUtils.isNotEmptyArray(ps.getFlagMarkers())) {
                // Markers apply in order, so two markers for the same position and shift leave the
                // last one's text and color.
                for (FlagMarker flagMarker : ps.getFlagMarkers()) {
                    bindFlag(flagMarker);
                }
            }

            // Index 0 is the main name; 1 and 2 fill the extra lines. Example: a two-element array
            // sets nameTv to [0] and nameExtra1 to [1], and hides nameExtra2.
            if (CommonUtils.isNotEmptyArray(ps.getNameExtra())) {
                if (ps.getNameExtra().length > 1) {
                    binding.nameExtra1.setText(ps.getNameExtra()[1]);
                    binding.nameExtra1.setVisibility(View.VISIBLE);
                } else {
                    binding.nameExtra1.setVisibility(View.GONE);
                }

                if (ps.getNameExtra().length > 2) {
                    binding.nameExtra2.setText(ps.getNameExtra()[2]);
                    binding.nameExtra2.setVisibility(View.VISIBLE);
                } else {
                    binding.nameExtra2.setVisibility(View.GONE);
                }

                binding.nameTv.setText(ps.getNameExtra()[0]);
            } else {
                binding.nameTv.setText(null);
                binding.nameExtra1.setVisibility(View.GONE);
                binding.nameExtra2.setVisibility(View.GONE);
            }

            // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache. With no image,
            // clear cancels any pending load into this view and empties it, so a recycled card
            // shows no earlier product's picture.
            if (ps.getImageMedium() != null) {
                Glide.with(binding.getRoot().getContext())
                        .load(ps.getImageMedium().getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.imageView);
            } else {
                Glide.with(binding.getRoot().getContext()).clear(binding.imageView);
            }

            if (listener != null) {
                // onProductClick calls the listener without a null check, so the root click is
                // attached only when a listener exists.
                binding.getRoot().setOnClickListener(v -> onProductClick(ps, v));
            }

            // Visibility is reset on each bind, and the lambda captures ps so the cart callback
            // uses the product shown.
            binding.addToCartQuickBtn.setVisibility(View.VISIBLE);
            binding.addToCartQuickBtn.setOnClickListener(v -> onAddToCartClick(ps, v));

            if (ps.isInFavorites()) {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
            }

            // Replaced on each bind so the toggle acts on the ProductShort currently shown.
            binding.addToFavoritesBtn.setOnClickListener((v) -> onFavoriteToggle(ps, v));
        }

        /**
         * Names other than red, green and yellow leave the background unchanged; bindFlag never
         * passes a null colorName, which the switch would not accept.
         */
        private void setFlagColor(TextView flagView, String colorName) {
            switch (colorName) {
                case "red":
                    flagView.setBackgroundColor(ContextCompat.getColor(flagView.getContext(), R.color.flag_red));
                    break;
                case "green":
                    flagView.setBackgroundColor(ContextCompat.getColor(flagView.getContext(), R.color.flag_green));
                    break;
                case "yellow":
                    flagView.setBackgroundColor(ContextCompat.getColor(flagView.getContext(), R.color.flag_yellow));
                    break;
            }
        }

        private void hideFlags() {
            binding.flagVerticalLow.setVisibility(View.INVISIBLE);
            binding.flagVerticalMedium.setVisibility(View.INVISIBLE);
            binding.flagVerticalHigh.setVisibility(View.INVISIBLE);

            binding.flagHorizontalLow.setVisibility(View.INVISIBLE);
            binding.flagHorizontalMedium.setVisibility(View.INVISIBLE);
            binding.flagHorizontalHigh.setVisibility(View.INVISIBLE);
        }

        private void bindFlag(FlagMarker flagMarker) {
            // Markers missing any field are skipped; position or shift values that match no case
            // change nothing.
            if (flagMarker.getPosition() == null || flagMarker.getShift() == null || flagMarker.getColor() == null || flagMarker.getText() == null) {
                return;
            }

            switch (flagMarker.getPosition()) {
                case "vertical":
                    switch (flagMarker.getShift()) {
                        case "high":
                            binding.flagVerticalHigh.setText(flagMarker.getText());
                            setFlagColor(binding.flagVerticalHigh, flagMarker.getColor());
                            binding.flagVerticalHigh.setVisibility(View.VISIBLE);
                            break;
                        case "medium":
                            binding.flagVerticalMedium.setText(flagMarker.getText());
                            setFlagColor(binding.flagVerticalMedium, flagMarker.getColor());
                            binding.flagVerticalMedium.setVisibility(View.VISIBLE);
                            break;
                        case "low":
                            binding.flagVerticalLow.setText(flagMarker.getText());
                            setFlagColor(binding.flagVerticalLow, flagMarker.getColor());
                            binding.flagVerticalLow.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case "horizontal":
                    switch (flagMarker.getShift()) {
                        case "high":
                            binding.flagHorizontalHigh.setText(flagMarker.getText());
                            setFlagColor(binding.flagHorizontalHigh, flagMarker.getColor());
                            binding.flagHorizontalHigh.setVisibility(View.VISIBLE);
                            break;
                        case "medium":
                            binding.flagHorizontalMedium.setText(flagMarker.getText());
                            setFlagColor(binding.flagHorizontalMedium, flagMarker.getColor());
                            binding.flagHorizontalMedium.setVisibility(View.VISIBLE);
                            break;
                        case "low":
                            binding.flagHorizontalLow.setText(flagMarker.getText());
                            setFlagColor(binding.flagHorizontalLow, flagMarker.getColor());
                            binding.flagHorizontalLow.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }
}
