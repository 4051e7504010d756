/*
 * Shows a category list and lets the user drill into subcategories or open a category's products.
 * onCreate hands the adapter a list owned by the activity, starts a load only on a fresh start,
 * and observes CategoriesViewModel's LiveData, whose updates showCategories copies into that list.
 * A key_category_parent_id extra above 0 loads the tree down to that parent, and otherwise the top
 * level loads with a null id. onNewIntent makes the same choice for a reused instance. Adapter
 * callbacks either expand a category through the view model or open SearchResultActivity for it.
 */
package kz.prividex.mobile.view.categories;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import ui.binding.CategoriesBinding;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;

/**
 * экран с категориями и иерархией
 */
public class CategoriesActivity extends BaseMVVMActivity<CategoriesViewModel> implements CategoryAdapter.CategoryListener {
    private CategoryAdapter adapter;
    /**
     * Given to CategoryAdapter by reference, so showCategories refills this same list instead of
     * replacing it.
     */
    private final List<Category> categories = new ArrayList<>();
    private CategoriesViewModel viewModel;
    private CategoriesBinding binding;

    /**
     * Reloads with a null id, which clears the view model's back stack.
     */
    @Override
    public void showStubContent() {
        super.showStubContent();
        viewModel.loadCategories(null);
    }

    @Override
    public void onCategorySelect(Category category) {
        // Only id, name and discount are passed on, packed into a CategoryShort under
        // key_category_short.
        CategoryShort categoryShort = new CategoryShort(category.getId(), category.getName(), category.getDiscount());
        Intent intent = new Intent(CategoriesActivity.this, SearchResultActivity.class);
        intent.putExtra("key_category_short", categoryShort);
        startActivity(intent);
    }

    /**
     * Copies the posted list, because the view model posts its own list object, which it clears
     * and refills on later loads. It then scrolls back to the top so the new level starts at its
     * first row.
     */
    public void showCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        adapter.notifyDataSetChanged();
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setContainer(binding.loadingView.getRoot());
        setTitle(getString(R.string.categories_title));
        setupActionBar();
        viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        observeViewModel(viewModel);
        setStateView(binding.noInternetView);
        // A missing extra gives -1, which the check below treats like any id of 0 or less: the top
        // level loads.
        long parentId = getIntent().getLongExtra("key_category_parent_id", -1);

        adapter = new CategoryAdapter(categories, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        // After recreation the view model keeps its state, and the observer below gets the last
        // posted list, so no new request is made.
        if(savedInstanceState == null) {
            if (parentId > 0){
                viewModel.loadCategoryTree(parentId);
            } else {
                viewModel.loadCategories(null);
            }
        }
        viewModel.getCategoriesLiveData().observe(this, this::showCategories);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Shows the loading view first, because this instance still displays the previous list.
        showLoading();
        long parentId = intent.getLongExtra("key_category_parent_id", -1);
        if (parentId > 0){
            viewModel.loadCategoryTree(parentId);
        } else {
            viewModel.loadCategories(null);
        }
    }

    @Override
    public void onCategoryExpand(Category category) {
        // Both expanding and collapsing go through the view model, which updates its back stack
        // and loads the children.
        viewModel.selectCategory(category);
    }

    @Override
    public void showFieldError(String field, String message) {
        // The field name is ignored; only the message is shown.
        showMessage(message);
    }

}
