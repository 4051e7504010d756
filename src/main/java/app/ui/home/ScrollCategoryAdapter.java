/*
 * Shows ScrollCategory entries as circular icons with captions and passes the tapped entry's url
 * and title to a CategoryClickListener. Each bind sets the click handler, icon, circle color,
 * caption color and caption text from the entry, falling back to resource defaults when background
 * or color is null, so a recycled row keeps nothing of the entry it showed before. A null list
 * counts as zero rows.
 */
package app.ui.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.binding.ItemScrollCategoryBinding;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ScrollCategory;

public class ScrollCategoryAdapter extends RecyclerView.Adapter<ScrollCategoryAdapter.ScrollCategoryViewHolder> {

    private final List<ScrollCategory> categories;
    /**
     * May be null; taps are then ignored.
     */
    private final CategoryClickListener listener;

    public interface CategoryClickListener {
        void onCategoryClick(String url, String title);
    }

    public ScrollCategoryAdapter(List<ScrollCategory> categories, CategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ScrollCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemScrollCategoryBinding binding = ItemScrollCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScrollCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollCategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    class ScrollCategoryViewHolder extends RecyclerView.ViewHolder {
        ItemScrollCategoryBinding binding;

        ScrollCategoryViewHolder(ItemScrollCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(ScrollCategory category, View v) {
            if (listener != null)
                listener.onCategoryClick(category.getUrl(), category.getTitle());
        }

        void bind(ScrollCategory category) {

            // Replaced on every bind, so the captured category is the one currently shown.
            binding.getRoot().setOnClickListener(v -> onItemClick(category, v));

            // Glide.with(view) ties the request to that view. The placeholder shows while loading,
            // and with both memory and disk caching off every bind fetches the icon again.
            Glide.with(binding.imageView)
                    .load(category.getIcon())
                    .placeholder(R.drawable.scroll_category_placeholder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.imageView);

            if (category.getBackground() != null) {
                // background is a hex code without the leading '#', e.g. "FF8800" becomes
                // "#FF8800"; Color.parseColor throws IllegalArgumentException for text it cannot
                // parse.
                binding.imageView.setCircleBackgroundColor(Color.parseColor("#" + category.getBackground()));
            } else {
                binding.imageView.setCircleBackgroundColorResource(R.color.scrollCategoryDefault);
            }

            if (category.getColor() != null) {
                // Same hex rule as the background; a null color falls back to colorPrimaryText so
                // the caption does not keep another entry's color.
                binding.scrollCategoryName.setTextColor(Color.parseColor("#" + category.getColor()));
            } else {
                binding.scrollCategoryName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimaryText));
            }

            // A non-null title replaces the text; a null title clears it.
            if (category.getTitle() != null) {
                binding.scrollCategoryName.setText(category.getTitle());
            } else {
                binding.scrollCategoryName.setText("");
            }
        }
    }

}
