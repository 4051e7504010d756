/*
 * Binds a category list to two row kinds: header rows for back-stacked or parent-id-0 categories,
 * and plain child rows for the rest. The list is shared with its owner by reference and read on
 * every call, so the owner must notify the adapter after changing it. Clicks become one of two
 * callbacks: onCategoryExpand for rows that open or collapse a level, and onCategorySelect for
 * rows that lead to a category's contents. Which one fires depends on the category's flags, read
 * when the row is tapped.
 */
package kz.prividex.mobile.view.categories;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListItemCategoryListChildBinding;
import ui.binding.CategoryListItemBinding;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Category;

class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CategoryListener listener;
    private final List<Category> categories;
    /**
     * Created on the first onCreateViewHolder call from that parent's context and reused for every
     * later row.
     */
    private LayoutInflater inflater;

    CategoryAdapter(List<Category> categories, CategoryListener listener) {

        this.listener = listener;
        this.categories = categories;
    }

    /**
     * Type 1 is for back-stacked or root categories and 0 for the rest. onCreateViewHolder maps the same numbers to
     * holders, so both must change together.
     */
    @Override
    public int getItemViewType(int position) {
        Category category = categories.get(position);
        if (category.isBackStacked() || category.getParentId() == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = categories.get(position);
        // Dispatches by holder class, which onCreateViewHolder picked from the view type.
        if (holder instanceof CurrentCategoryViewHolder) {
            ((CurrentCategoryViewHolder)holder).bind(category);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder)holder).bind(category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            CategoryListItemBinding itemBinding = CategoryListItemBinding.inflate(inflater,
                    parent, false);
            holder = new CurrentCategoryViewHolder(itemBinding);
        } else {
            ListItemCategoryListChildBinding itemBinding = ListItemCategoryListChildBinding.inflate(
                    inflater, parent, false);
            holder = new CategoryViewHolder(itemBinding);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    interface CategoryListener {
        void onCategorySelect(Category category);
        void onCategoryExpand(Category category);
    }

    /**
     * элемент списка. означает любую категорию
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ListItemCategoryListChildBinding binding;
        CategoryViewHolder(ListItemCategoryListChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A category with subsections expands in place, and one without opens its contents.
         */
        private void onItemClick(Category category, View view) {
            if(listener != null) {
                if(category.isHasSubsections()) {
                    listener.onCategoryExpand(category);
                } else {
                    listener.onCategorySelect(category);
                }
            }
        }

        public void bind(Category category) {
            String name = category.getName();
            binding.textView.setText(name);
            // The down arrow is cleared in the other branch, because a recycled view keeps the
            // drawable from its previous category.
            if(category.isHasSubsections()){
               binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The click listener is set again on every bind, so a recycled row reports its new
            // category.
            binding.textView.setOnClickListener(v -> onItemClick(category, v));
        }
    }

    /**
     * элемент списка. означает категорию, которая находится в "верхней" части списка.
     */
    class CurrentCategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryListItemBinding binding;

        CurrentCategoryViewHolder(CategoryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * For the current category a tap opens its contents. For any other header row it goes to
         * onCategoryExpand, where CategoriesViewModel.selectCategory cuts the back stack after an
         * ancestor or pushes a category not yet on it.
         */
        private void onTitleClick(Category category, View view) {
            if (listener != null) {
                // категория находится в "back stack"
                if (category.isCurrentlySelected()) {
                    listener.onCategorySelect(category);
                } else {
                    // свернуть
                    listener.onCategoryExpand(category);
                }
            }
        }

        /**
         * The button is visible only on the current category's row. It opens that category whether
         * or not it has subsections.
         */
        private void onSelectClick(Category category, View view) {
            if (listener != null) {
                listener.onCategorySelect(category);
            }
        }

        public void bind(Category category) {
            TextView name = binding.categoryName;
            TextView btn = binding.goToCategoryBtn;
            name.setText(category.getName());
            name.setOnClickListener(v -> onTitleClick(category, v));

            // Each branch sets typeface, arrow and button state in full, since a recycled row
            // keeps these from its last category.
            if (category.isCurrentlySelected()) {
                // текущий элемент, видно кнопку перехода в категорию
                name.setTypeface(null, Typeface.BOLD);
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(v -> onSelectClick(category, v));
            } else if (category.isBackStacked()) {
                // другой элемент, от текущего вверх стрелка
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
                name.setTypeface(null, Typeface.NORMAL);
                btn.setVisibility(View.GONE);
                btn.setOnClickListener(null);
            } else if (category.getParentId() == 0) {
                // корневая категория
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
                name.setTypeface(null, Typeface.NORMAL);
                btn.setVisibility(View.GONE);
                btn.setOnClickListener(null);
            }
        }
    }
}
