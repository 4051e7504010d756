/*
 * Shows one order's product images as a fixed list and sends each image tap to
 * ProductClickListener with the product id. The list is never changed after construction, so
 * OrderListAdapter builds a new adapter each time it binds an order.
 */
package kz.prividex.mobile.view.order.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Product;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder> {

    public interface ProductClickListener {
        void onProductSelected(long idProduct);
    }

    private final List<Product> products;
    private final ProductClickListener listener;

    public OrderProductAdapter(List<Product> products, ProductClickListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_product_preview, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return products != null ? products.size() : 0;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            // The root of list_item_order_product_preview must be an ImageView, or this cast
            // throws ClassCastException.
            this.imageView = (ImageView) view;
        }

        void bind(Product p) {
            // Clears the previous product's picture before Glide loads the new one, so a recycled
            // view does not briefly show the wrong image.
            imageView.setImageDrawable(null);
            Glide.with(imageView.getContext()).load(p.getImage()).into(imageView);
            imageView.setOnClickListener(view -> onItemClick(p, view));
        }

        private void onItemClick(Product product, View v) {
            if (listener != null) {
                listener.onProductSelected(product.getIdProduce());
            }
        }
    }
}
