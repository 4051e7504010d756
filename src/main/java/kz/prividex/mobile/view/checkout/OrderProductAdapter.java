/*
 * Lists an order's products in a RecyclerView, one CheckoutCartItemBinding row each. bind fills a
 * row from an OrderProduct: name, crossed and discounted price, count, colored status, attributes,
 * image and flag markers. It resets every view it may have changed, so recycled rows keep nothing
 * from earlier items. The inflater is taken from the first parent in onCreateViewHolder and reused
 * by the holders to inflate flag views. Tapping a row reports the product id to the listener, if
 * one was given.
 */
package kz.prividex.mobile.view.checkout;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.CheckoutCartItemBinding;

import java.text.MessageFormat;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductAttribute;
import kz.prividex.mobile.model.entities.OrderStatusShort;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder> {

    /**
     * Held as given and read by position in onBindViewHolder; a null list counts as zero items.
     */
    private final List<OrderProduct> products;
    private final ProductClickListener listener;
    private LayoutInflater inflater;

    public OrderProductAdapter(List<OrderProduct> products, ProductClickListener listener) {
        this.products = products;
        this.listener = listener;
    }

    /**
     * Maps the three known color names to backgrounds; any other name keeps the background from
     * the flag layout. A null color must not reach here, since switching on a null String throws;
     * addFlagMarker checks for it.
     */
    private void applyFlagColor(TextView convertView, String color) {
        switch (color) {
            case "green":
                convertView.setBackgroundResource(R.drawable.flag_back_green);
                break;
            case "red":
                convertView.setBackgroundResource(R.drawable.flag_back_red);
                break;
            case "yellow":
                convertView.setBackgroundResource(R.drawable.flag_back_yellow);
                break;
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        OrderProduct item = products.get(position);
        holder.bind(item);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Created once from the first parent's context and cached; holders use the same instance
        // in addFlagMarker, which runs only after a holder has been created here.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        CheckoutCartItemBinding binding = CheckoutCartItemBinding.inflate(inflater, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    interface ProductClickListener {
        void onProductClick(Long productId);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        CheckoutCartItemBinding binding;

        ProductViewHolder(CheckoutCartItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void addFlagMarker(FlagMarker marker) {
            FrameLayout flagContainer = binding.flagContainer;

            // A marker missing any of position, shift, color or text is skipped, which also keeps
            // a null color away from applyFlagColor.
            if (marker.getPosition() == null || marker.getShift() == null
                    || marker.getColor() == null || marker.getText() == null) {
                return;
            }

            // Position picks a vertical (VerticalTextView) or horizontal (TextView) layout and
            // shift picks the high, middle or low variant, e.g. vertical plus medium inflates
            // view_flag_vertical_middle. An unknown position or shift adds nothing.
            switch (marker.getPosition()) {
                case "vertical":
                    switch (marker.getShift()) {
                        case "high":
                            // Inflated without attaching so the container's layout params apply,
                            // then added explicitly.
                            VerticalTextView hTvFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_high, flagContainer, false);
                            hTvFlag.setText(marker.getText());
                            applyFlagColor(hTvFlag, marker.getColor());
                            flagContainer.addView(hTvFlag);
                            break;
                        case "medium":
                            VerticalTextView mvTvFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_middle, flagContainer, false);
                            mvTvFlag.setText(marker.getText());
                            applyFlagColor(mvTvFlag, marker.getColor());
                            flagContainer.addView(mvTvFlag);
                            break;
                        case "low":
                            VerticalTextView lvTvFlag = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_low, flagContainer, false);
                            lvTvFlag.setText(marker.getText());
                            applyFlagColor(lvTvFlag, marker.getColor());
                            flagContainer.addView(lvTvFlag);
                            break;
                    }
                    break;
                case "horizontal":
                    switch (marker.getShift()) {
                        case "high":
                            TextView hTvFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_high, flagContainer, false);
                            hTvFlag.setText(marker.getText());
                            applyFlagColor(hTvFlag, marker.getColor());
                            flagContainer.addView(hTvFlag);
                            break;
                        case "medium":
                            TextView mvTvFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_middle, flagContainer, false);
                            mvTvFlag.setText(marker.getText());
                            applyFlagColor(mvTvFlag, marker.getColor());
                            flagContainer.addView(mvTvFlag);
                            break;
                        case "low":
                            TextView lvTvFlag = (TextView) inflater.inflate(R.layout.view_flag_horizontal_low, flagContainer, false);
                            lvTvFlag.setText(marker.getText());
                            applyFlagColor(lvTvFlag, marker.getColor());
                            flagContainer.addView(lvTvFlag);
                            break;
                    }
                    break;
            }
        }

        private void onItemClick(Product product, View view) {
            // Clicks are ignored when no listener was passed to the constructor.
            if (null != listener) {
                listener.onProductClick(product.getIdProduce());
            }
        }

        void bind(OrderProduct item) {
            Product product = item.getProduct();

            binding.getRoot().setOnClickListener(v -> onItemClick(product, v));
            binding.productNameTv.setText(product.getName());

            // normalPriceTv's paint flags plus strike-through are applied on every bind, so the
            // crossed price is always struck out.
            binding.crossedPriceTv.setPaintFlags(binding.normalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The crossed price shows the undiscounted total only when the discount is positive;
            // normalPriceTv always shows the discounted total.
            if (item.getDiscount() != null && item.getDiscount() > 0) {
                binding.crossedPriceTv.setText(item.getTotal());
                binding.crossedPriceTv.setVisibility(View.VISIBLE);
            } else {
                binding.crossedPriceTv.setVisibility(View.GONE);
            }

            binding.normalPriceTv.setText(item.getTotalDiscount());

            // The count is shown only above 1, e.g. a count of 3 gives "3 шт."; MessageFormat
            // groups large numbers by the default locale.
            if (item.getCount() > 1) {
                binding.countTv.setText(MessageFormat.format("{0} шт.", item.getCount()));
                binding.countTv.setVisibility(View.VISIBLE);
            } else {
                binding.countTv.setVisibility(View.GONE);
            }

            OrderStatusShort statusFull = item.getStatusFull();

            if (statusFull != null && !TextHelper.isBlank(statusFull.getName())) {

                binding.tvProductStatus.setVisibility(View.VISIBLE);
                binding.tvProductStatus.setText(statusFull.getName());
                // The default color is set first so a recycled row never keeps an earlier status
                // color; success, danger and warning then override it.
                binding.tvProductStatus.setTextColor(ContextCompat.getColor(binding.getRoot()
                        .getContext(), R.color.colorSecondaryText));

                if (statusFull.getColor() != null) {
                    switch (statusFull.getColor()) {
                        case "success":
                            binding.tvProductStatus.setTextColor(ContextCompat.getColor(binding.getRoot()
                                    .getContext(), R.color.status_color_success));
                            break;
                        case "danger":
                            binding.tvProductStatus.setTextColor(ContextCompat.getColor(binding.getRoot()
                                    .getContext(), R.color.status_color_error));
                            break;
                        case "warning":
                            binding.tvProductStatus.setTextColor(ContextCompat.getColor(binding.getRoot()
                                    .getContext(), R.color.status_color_warning));
                            break;
                        default:
                            binding.tvProductStatus.setTextColor(ContextCompat.getColor(binding.getRoot()
                                    .getContext(), R.color.colorSecondaryText));
                    }
                }
            } else {
                binding.tvProductStatus.setVisibility(View.GONE);
            }

            if (CommonUtils.isNotEmptyArray(product.getAttributesCart())) {
                binding.featuresContainer.setVisibility(View.VISIBLE);
                // Text is cleared first because append adds to what is already shown.
                binding.featuresContainer.setText("");

                for (ProductAttribute att : product.getAttributesCart()) {
                    // Only the first value of each attribute is shown, e.g. Color red and Size M
                    // give "Color: red; Size: M; ".
                    binding.featuresContainer.append(MessageFormat.format("{0}: {1}; ", att.getTitle(), att.getValues()[0].getName()));
                }
            } else {
                binding.featuresContainer.setVisibility(View.GONE);
            }

            if (product.getImageMedium() != null) {

                Glide.with(binding.getRoot().getContext()).load(product.getImageMedium()
                        .getUrl()).placeholder(R.drawable.no_image).into(binding.imageView);
            } else {
                // Clearing cancels any Glide load still running for this view from an earlier item
                // before the placeholder is set.
                Glide.with(binding.getRoot().getContext()).clear(binding.imageView);
                binding.imageView.setImageResource(R.drawable.no_image);
            }

            // Flags from the row's previous item are removed before the current markers are added.
            binding.flagContainer.removeAllViews();
            if (CommonUtils.isNotEmptyArray(product.getFlagMarkers())) {
                for (FlagMarker marker : product.getFlagMarkers()) {
                    addFlagMarker(marker);
                }
            }
        }
    }
}
