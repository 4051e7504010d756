/*
 * Shows a list of order products as display-only summary rows built from the same row layout as a
 * plain product list. Each bind fills in the name, a small image or a placeholder, the ordered
 * count, an optional crossed-out total when a discount applies, the discounted total and the cart
 * attributes. No selection or click handling is attached, and the list given to the constructor is
 * only read.
 */
package kz.prividex.mobile.view.order.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import util.CommonUtils;

import ui.binding.CancelProductItemBinding;

import java.text.MessageFormat;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductAttribute;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {

    private final List<OrderProduct> products;

    OrderSummaryAdapter(List<OrderProduct> list) {
        products = list;
    }

    @Override
    public void onBindViewHolder(OrderSummaryViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView adds it to the parent itself.
        CancelProductItemBinding binding = CancelProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderSummaryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return products != null ? products.size() : 0;
    }

    static class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        CancelProductItemBinding binding;

        OrderSummaryViewHolder(CancelProductItemBinding b) {
            super(b.getRootView());
            binding = b;
        }

        void bind(OrderProduct op) {
            Product product = op.getProduct();
            binding.nameText.setText(product.getName());
            // Because holders are reused, the else branch clears any pending Glide load and sets
            // the placeholder. A late image from an earlier product therefore cannot appear in
            // this row.
            if (product.getImageSmall() != null) {
                Glide.with(binding.getRootView().getContext())
                        .load(product.getImageSmall().getUrl())
                        .placeholder(R.drawable.no_image)
                        .into(binding.productImage);
            } else {
                Glide.with(binding.getRootView().getContext()).clear(binding.productImage);
                binding.productImage.setImageResource(R.drawable.no_image);
            }
            binding.itemCountValueText.setText(String.valueOf(op.getCount()));
            // A null or non-positive discount hides the crossed price. A positive one shows
            // getTotal crossed, next to getTotalDiscount.
            final boolean discountExists = op.getDiscount() != null && op.getDiscount() > 0;
            if (discountExists) {
                binding.crossedPriceText.setVisibility(View.VISIBLE);
                binding.crossedPriceText.setText(op.getTotal());
            } else {
                binding.crossedPriceText.setVisibility(View.GONE);
            }
            binding.normalPriceText.setText(op.getTotalDiscount());

            // Old text is cleared before appending, and only each attribute's first value is used,
            // so every attribute needs at least one value: for example, "Size: M; Color: Blue; ".
            if (CommonUtils.isNotEmptyArray(product.getAttributesCart())) {
                binding.featuresText.setVisibility(View.VISIBLE);
                binding.featuresText.setText("");
                for (ProductAttribute pa : product.getAttributesCart()) {
                    binding.featuresText.append(MessageFormat.format("{0}: {1}; ", pa.getTitle(), pa.getValues()[0].getName()));
                }
            } else {
                binding.featuresText.setVisibility(View.GONE);
            }
        }
    }
}
