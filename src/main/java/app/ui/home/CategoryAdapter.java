/*
 * Shows a list of Category items as clickable text rows in a RecyclerView and reports a tap on a
 * row to a CategoryListener with that row's Category. The adapter keeps the list and listener it
 * is given, and each holder reads both through the outer instance when it binds or handles a
 * click. A null list counts as zero rows, and a null listener makes taps do nothing.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.BlockCategoryLinkItemBinding;

import java.util.List;

import kz.prividex.mobile.model.entities.Category;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The list is stored as given, so changes made to it elsewhere show only after the adapter is
     * notified.
     */
    private final List<Category> categories;
    private final CategoryListener listener;

    public CategoryAdapter(List<Category> categories, CategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(BlockCategoryLinkItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called and never reads from
        // it.
        return categories != null ? categories.size() : 0;
    }

    interface CategoryListener {
        void onCategorySelected(Category category);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final BlockCategoryLinkItemBinding binding;

        public CategoryViewHolder(BlockCategoryLinkItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        /**
         * The view argument is unused; only the bound Category is passed on.
         */
        private void onItemClick(Category category, View v) {
            if (listener != null) listener.onCategorySelected(category);
        }

        void bind(Category c) {
            // A null entry clears the name and the click handler.
            if (c != null) {
                binding.categoryLink.setText(c.getName());
                // The lambda captures c, so each rebind replaces the handler and a recycled row
                // reports its current category.
                binding.getRootView().setOnClickListener(v1 -> onItemClick(c, v1));
            } else {
                binding.categoryLink.setText(null);
                binding.getRootView().setOnClickListener(null);
            }
        }
    }

}
