/*
 * Shows a catalog page for a publisher id and type passed in the intent. Intent extras configure
 * SearchViewModel, which then delivers either section blocks or a paged product list.
 * HomeSectionsBuilder draws the section blocks into contentView. The product list is shown in a
 * RecyclerView with a sort spinner, a list/grid toggle and a filter drawer. The activity forwards
 * clicks from the product adapter, the filter panel and the section renderer to the view model or
 * to navigation helpers, and it observes the view model's LiveData to switch which widgets are
 * visible. The product list is built only when the initial-loading event arrives, and that step
 * also attaches the list-related observers.
 */
package kz.prividex.mobile.view.publisher;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.paging.PagedList;

import app.ui.home.HomeSectionsBuilder;
import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.filtercontroller.FilterController;
import kz.prividex.mobile.common.ui.filtercontroller.FiltersView;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.Descript;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.SearchFilter;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.SortOrder;
import ui.binding.PublisherActivityBinding;
import util.CommonUtils;
import util.ListState;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.search.SearchActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;

public class PublisherDetailsActivity extends ExtendedMVVMActivity<SearchViewModel> implements
        ProductSearchAdapter.ProductActionListener, FiltersView.FilterViewListener, HomeSectionsBuilder.HomeSectionsListener {
    private SearchViewModel viewModel;
    private PublisherActivityBinding binding;
    /**
     * Null until initProductList runs; updateProducts and onViewToggleClick check for null, and
     * updateLayoutManager is only reached after the adapter exists.
     */
    private ProductSearchAdapter productsAdapter;
    /**
     * Built once from the first non-empty sort order list; once it is non-null, showSortOrders no
     * longer rebuilds.
     */
    private ArrayAdapter<SortOrder> sortAdapter;
    /**
     * Created once in onCreate and released in onDestroy.
     */
    private HomeSectionsBuilder sectionsRenderer;
    /**
     * Index of the sort entry currently applied; it starts at 0 to match the spinner's first
     * entry, so the initial selection is not sent as a new order.
     */
    private int selectedSortIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PublisherActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        setTitle("");
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetBinding);
        // The category and sort order extras are applied only when present; the category name
        // becomes a provisional title that updateTitle later replaces.
        CategoryShort cs = getIntent().getParcelableExtra("key_category_short");
        if (cs != null) {
            viewModel.selectCategory(cs);
            if (cs.getName() != null) {
                setTitle(cs.getName());
            }
        }
        String order = getIntent().getStringExtra("key_sort_order");
        if (order != null) {
            viewModel.setOrder(order);
        }
        // A missing flag reads as false.
        viewModel.setSkipBlocks(getIntent().getBooleanExtra("key_filter_show", false));
        viewModel.restoreFilters(getIntent().getParcelableArrayListExtra("key_search_filters"));
        // These are the same extras that onPublisherNav sets, so a publisher link opens another
        // instance of this screen for that publisher.
        String publisher = getIntent().getStringExtra("key_publish_id");
        String type = getIntent().getStringExtra("key_cat_type");
        viewModel.loadDescript(type, publisher);
        bindViewToggle();
        // Must exist before getSectionBlocks is observed below, since showSections binds through
        // it.
        sectionsRenderer = new HomeSectionsBuilder(this, this, binding.contentView);
        binding.filtersBinding.filtersView.setFilterViewListener(this);
        binding.filterButton.setOnClickListener(this::onFilterClick);
        DrawerLayout drawerLayout = binding.drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            // On onDrawerOpened the keyboard is hidden and the filter panel returns to its root level, so the
            // drawer always starts from the top.
            @Override
            public void onDrawerOpened(View view) {
                hideKeyboard();
                binding.filtersBinding.filtersView.resetToMainPanel();
                super.onDrawerOpened(view);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        viewModel.getDescript().observe(this, this::updateTitle);
        viewModel.getFilterState().observe(this, this::applyFilterItem);
        viewModel.getFilterResponse().observe(this, this::applyFilterResponse);
        viewModel.getSectionBlocks().observe(this, this::showSections);
        // onStaticLink asks the view model to resolve a link into a full URL, and this observer
        // opens the result.
        viewModel.getFullUrl().observe(this, s -> openSearchResults(this, s));
        // Each initial-loading event rebuilds the product list through onRefreshEvent; the Boolean
        // itself is ignored.
        viewModel.getInitialLoading().observe(this, this::onRefreshEvent);
        // Runs after every extra has been applied to the view model and every observer above is
        // registered.
        viewModel.reload();
    }

    /**
     * Builds a fresh adapter in the current view mode, installs the matching layout manager and
     * then subscribes to load state, sort orders, filters and pages; these observers are attached
     * only here, so that data is not handled before the first initial-loading event.
     */
    private void initProductList() {
        productsAdapter = new ProductSearchAdapter(getViewMode(), this);
        updateLayoutManager();
        binding.recyclerView.setAdapter(productsAdapter);
        viewModel.getLoadState().observe(this, this::onLoadStateChanged);
        viewModel.getSortOrders().observe(this, this::showSortOrders);
        viewModel.getFilters().observe(this, this::applyFilters);
        viewModel.getPagedProducts().observe(this, this::updateProducts);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publisher, menu);
        setupBasketMenu(menu);
        // The profile group is shown only for authorized users; onResume invalidates the menu, so
        // this check runs again each time the screen returns.
        if (isAuthorized()){
            menu.setGroupVisible(R.id.profile_group, true);
        }
        return true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        sectionsRenderer.release();
        super.onDestroy();
    }

    @Override
    public void onReset() {
        showLoading();
        viewModel.applyFilterSelection();
    }

    public void onDrawerStateChanged(boolean isOpen) {
        if (isOpen) {
            viewModel.resetFilters();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation mirrors onBackPressed, and it also hides the keyboard when stepping
            // back from a filter detail panel.
            case R.id.home:
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    if (binding.filtersBinding.filtersView.isDetailVisible()) {
                        hideKeyboard();
                        binding.filtersBinding.filtersView.resetToMainPanel();
                    } else {
                        binding.drawerLayout.closeDrawer(GravityCompat.END);
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.action_basket:
                openCart();
                break;
            case R.id.action_main:
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                // Main and profile return true directly instead of reaching the superclass
                // handler, unlike the other items.
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.action_favorite:
                startActivity(new Intent(this, FavoritesActivity.class));
                break;
            case R.id.action_share:
                CommonUtils.shareText(viewModel.buildShareUrl(),this);
                break;
            case R.id.action_profile:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds the filter drawer: detail panel to main panel, then main panel to
        // closed, and only then leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            if (binding.filtersBinding.filtersView.isDetailVisible()) {
                binding.filtersBinding.filtersView.resetToMainPanel();
            } else {
                binding.drawerLayout.closeDrawer(GravityCompat.END);
            }
        } else {
            super.onBackPressed();
        }
    }

    private void onFilterClick(View v) {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    private void applyFilters(SearchFilter[] searchFilters) {
        viewModel.applyFilters(searchFilters);
    }

    private void bindViewToggle() {
        binding.viewTypeButton.setOnClickListener(this::onViewToggleClick);
    }

    private void applyFilterItem(FilterController controller){
        binding.filtersBinding.filtersView.setFilterState(controller);
    }

    private void applyFilterResponse(FilterResponse resp){
        binding.filtersBinding.filtersView.setListResponse(resp);
    }

    /**
     * Switches the screen to section mode: the list, sort spinner, view toggle and sort/filter bar
     * are hidden, old section views are removed and the newly bound blocks are added, with the
     * content scrolled to the top.
     */
    private void showSections(List<SectionBlock> blocks) {
        binding.contentView.scrollTo(0, 0);
        binding.spinner.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.viewTypeButton.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.contentView.removeAllViews();
        binding.contentView.addView(sectionsRenderer.bind(blocks, true));
        binding.sortFilterBar.setVisibility(View.GONE);
    }

    private void updateTitle(Descript descript){
        // A null Descript clears the title, overriding any category name set in onCreate.
        if (descript != null) {
            setTitle(descript.getName());
        }
        else {
            setTitle("");
        }
    }

    private void showSortOrders(SortOrder[] orders) {
        // Only the first list that CommonUtils.isNotEmptyArray accepts is used: the observer is
        // then removed, and the adapter's presence blocks any rebuild; a rejected list hides the
        // spinner and leaves the observer attached for a later emission.
        if (sortAdapter == null) {
            if (CommonUtils.isNotEmptyArray(orders)) {
                viewModel.getSortOrders().removeObservers(this);
                sortAdapter = new ArrayAdapter<>(this, R.layout.list_item_sort_spinner);
                sortAdapter.setDropDownViewResource(R.layout.list_item_sort_spinner_dropdown);
                // The tint goes on a new instance built from the background's constant state, not
                // on the drawable the spinner already holds.
                Drawable drawable = binding.spinner.getBackground().getConstantState().newDrawable();
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText), PorterDuff.Mode.SRC_ATOP);
                binding.spinner.setBackground(drawable);
                List<SortOrder> resultOrders = new ArrayList<>();
                // A fixed entry is placed in front of the server orders, so spinner position 0 is
                // always this entry; every name, this one included, is then lowercased and
                // prefixed with "По ".
                resultOrders.add(new SortOrder("популярности"));
                resultOrders.addAll(Arrays.asList(orders));
                for (SortOrder order : resultOrders) {
                    order.setName("По " + order.getName().toLowerCase());
                }
                sortAdapter.addAll(resultOrders);
                binding.spinner.setAdapter(sortAdapter);
                binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SortOrder order = sortAdapter.getItem(position);
                        // Example: the spinner's first report of position 0 matches the starting
                        // index 0 and sends nothing; picking position 2 stores 2 and applies that
                        // entry's field, and reporting 2 again is ignored.
                        if (order != null && selectedSortIndex != position) {
                            selectedSortIndex = position;
                            viewModel.applyOrder(order.getField());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                binding.spinner.setVisibility(View.VISIBLE);

            } else {
                binding.spinner.setVisibility(View.GONE);
            }
        }
    }

    private void updateProducts(PagedList products) {
        if (productsAdapter != null) {
            productsAdapter.submitList(products);
        }
    }

    private void onViewToggleClick(View view) {
        // toggleViewMode returns the new mode, which is pushed to the adapter before the layout
        // manager is swapped; with no adapter yet, only toggleViewMode runs.
        int mode = toggleViewMode();
        if (productsAdapter != null) {
            productsAdapter.setMode(mode);
            updateLayoutManager();
        }
    }

    private void updateLayoutManager() {
        // The index from findFirstVisibleItemPosition is read before the manager is replaced, then
        // restored with scrollToPosition once the adapter is reattached.
        int scrollIndex = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so both branches read the first
        // visible adapter position; any other manager type leaves the index at 0.
        if (binding.recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                scrollIndex = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                scrollIndex = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }

        }
        int mode = getViewMode();
        // Mode 1 is the single-column list, whose button shows the blocks icon for switching back;
        // any other mode is the grid.
        if (mode == 1) {
            binding.viewTypeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_view_as_blocks));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        } else {
            binding.viewTypeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_view_as_list));
            GridLayoutManager manager = new GridLayoutManager(this, getResources().getInteger(R.integer.product_card_columns_big));
            // the first item spans two columns
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a column count of 2, item 0 takes a full row and items 1 and 2 share
                    // the next row; with larger counts, item 0 is two columns wide.
                    return position == 0 ? 2 : 1;
                }
            });
            binding.recyclerView.setLayoutManager(manager);
        }
        // Requires productsAdapter to be set; both callers reach this line only after the adapter
        // is created.
        productsAdapter.setMode(mode);
        binding.recyclerView.setAdapter(productsAdapter);
        // Example: a grid whose first visible item is 7 reopens as a list positioned at item 7.
        binding.recyclerView.scrollToPosition(scrollIndex);
    }

    private void onLoadStateChanged(ListState state) {
        // INITIAL returns the screen from section mode to list mode, DONE_INITIAL reveals the list
        // and view toggle, and NO_ITEMS swaps them for the empty-results view; other states leave
        // the widgets as they are.
        switch (state) {
            case INITIAL:
                showLoading();
                // Each INITIAL state re-subscribes to the selected-filter count for the badge,
                // replacing the earlier observer.
                viewModel.getSelectedFilterCount().removeObservers(this);
                viewModel.getSelectedFilterCount().observe(this, this::showBadgeCount);
                binding.sortFilterBar.setVisibility(View.VISIBLE);
                binding.contentView.removeAllViews();
                binding.contentView.setVisibility(View.GONE);
                binding.noResultsBinding.getRoot().setVisibility(View.GONE);
                break;
            case DONE_INITIAL:
                hideLoading();
                binding.viewTypeButton.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            case NO_ITEMS:
                hideLoading();
                binding.spinner.setVisibility(View.GONE);
                binding.viewTypeButton.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.noResultsBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showBadgeCount(Integer count) {
        // Example: a count of 3 shows a badge reading "3"; null, 0 or a negative count hides it.
        if (count != null && count > 0) {
            binding.filterButtonBadge.setText(String.valueOf(count));
            binding.filterButtonBadge.setVisibility(View.VISIBLE);
        } else {
            binding.filterButtonBadge.setVisibility(View.GONE);
        }
    }

    private static void openSearchResults(PublisherDetailsActivity activity, String url) {
        activity.openUrl(url);
    }

    private void onRefreshEvent(Boolean ignored) {
        initProductList();
    }

    @Override
    public void showNoInternet() {
        super.showNoInternet();
        // After the base no-internet handling, the filter panel's loading and empty indicators are
        // hidden as well.
        binding.filtersBinding.filtersView.hideLoadingAndEmpty();
    }

    @Override
    public void showFieldError(String field, String error) {
        // Field names are not matched on this screen; every error goes to showMessage.
        showMessage(error);
    }

    @Override
    public void onProductClick(Long id) {
        // Clicking or opening a product both lead to openProduct, just as onAddToCartClicked and
        // onBuyClick both call addToCart.
        openProduct(id);
    }

    @Override
    public void onProductOpened(Long productId) {
        openProduct(productId);
    }

    @Override
    public void onFavoriteAdded(Long id) {
        addProductToFavorites(id);
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        // After the base stub handling, the whole page is requested again.
        viewModel.reload();
    }

    @Override
    public void onFilterSelected(String title, Long id, String section) {
        // Only the id selects the section; the title and section name are not used.
        viewModel.selectSection(id);
    }

    @Override
    public void onFavoriteRemoved(Long id) {
        removeProductFromFavorites(id);
    }

    @Override
    public void onCategoryOpened(Category category) {
        // A null category is ignored; otherwise a CategoryShort built from the id and name is
        // passed under the same key that onCreate reads, but to SearchResultActivity.
        if (category != null) {
            CategoryShort cs = new CategoryShort(category.getId(), category.getName());
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("key_category_short", cs);
            startActivity(intent);
        }
    }

    @Override
    public void onAddToCartClicked(Long productId) {
        viewModel.addToCart(productId);
    }

    @Override
    public void onStateSaved(FilterController filterController) {
        // Keeps the filter panel's state in the view model, which ViewModelProvider keeps across
        // configuration changes.
        viewModel.setFilterController(filterController);
    }

    @Override
    public void onBuyClick(Long id) {
        viewModel.addToCart(id);
    }

    @Override
    public void onMenuOpened() {
        
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout coordinatorLayout, AddFavoriteResponse resp){
        // The passed layout is ignored, and the snackbar is anchored on this screen's root view
        // instead.
        super.showFavoriteSnackbar(binding.getRoot(), resp);
    }

    @Override
    public void onStaticLink(String url) {
        // Static links are not opened directly: loadFullUrl resolves them, and the getFullUrl
        // observer in onCreate opens the result.
        viewModel.loadFullUrl(url);
    }

    @Override
    public void openFilter(String title) {
        // Opens the drawer when it is closed, then asks the filter view for the detail panel of
        // the named filter.
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
        binding.filtersBinding.filtersView.showFilterDetail(title);
    }

    @Override
    public void onSearchQueryChanged(String filterName, String query) {
        // A search typed inside a filter reloads that filter's values for the query.
        viewModel.loadFilterValues(filterName, query);
    }

    @Override
    public void onShortLinkClick(String link) {
        openUrl(link);
    }

    @Override
    public void onCompilationOpened(String link) {
        // Compilation links take the banner path to openUrl; a null link is ignored.
        if (link != null) {
            onBannerUrl(link);
        }
    }

    @Override
    public void onFiltersChanged(List<SearchFilter> filters) {
        hideKeyboard();
        viewModel.clearFilters(filters);
    }

    @Override
    public void onLinkOpened(String url, String title) {
        if (url != null) {
            // Links containing "/sections-all" go to onMenuOpened, which does nothing on this
            // screen. Null url is ignored.
            if (url.contains("/sections-all")) {
                onMenuOpened();
            } else {
                openLink(url,title);
            }
        }
    }

    @Override
    public void onBannerUrl(String link) {
        openUrl(link);
    }

    @Override
    public void onSectionOpened(String url, String title) {
        openLink(url, title);
    }

    @Override
    public void onPublisherNav(Long id) {
        // A null id is ignored; otherwise the id is passed as a string with type "publish".
        if (id != null) {
            Intent intent = new Intent(this, PublisherDetailsActivity.class);
            intent.putExtra("key_publish_id", String.valueOf(id));
            intent.putExtra("key_cat_type", "publish");
            startActivity(intent);
        }
    }
}
