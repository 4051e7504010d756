/*
 * Reads the launching intent into SearchResultsViewModel, attaches observers, and only then asks
 * the view model to refresh. After that, view model emissions drive the screen. The loading state
 * builds the product adapter and its observers. List states switch between loading, results and
 * the no-results view. Section blocks replace the list with built views, and spell suggestions
 * fill the no-results hint. Sort choices, filter panel callbacks, swipe refresh and suggestion
 * taps call view model setters, while item and link callbacks from the adapter and the section
 * builder open other screens. The drawer, the back key and the home item share one order: a
 * visible filter detail returns to the main panel first, then the drawer closes, and only then
 * does the screen go back.
 */
package kz.prividex.mobile.view.searchresults;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import util.CommonUtils;
import util.ListState;
import util.TextHelper;

import ui.binding.ActivitySearchResultsBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.home.HomeSectionsBuilder;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.filtercontroller.FilterController;
import kz.prividex.mobile.common.ui.filtercontroller.FiltersView;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.SearchFilter;
import kz.prividex.mobile.model.entities.SearchSection;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.model.exceptions.ErrorExtra;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.categories.CategoriesActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.publisher.PublisherDetailsActivity;
import kz.prividex.mobile.view.search.SearchActivity;

/**
 * Screen for search or category results, fed by intent extras. It shows either a paged product
 * list or grid, or section blocks built by HomeSectionsBuilder, with a filter panel in the
 * end-edge drawer. The adapter and the list observers exist only after getLoadingState emits.
 */
public class SearchResultActivity extends ExtendedMVVMActivity<SearchResultsViewModel>
        implements ProductSearchAdapter.SearchResultsListener,
        FiltersView.FilterViewListener,
        HomeSectionsBuilder.HomeSectionsListener {

    /**
     * Same instance as the one given to bindExtendedViewModel; the typed field lets this class
     * call SearchResultsViewModel methods directly.
     */
    private SearchResultsViewModel viewModel;
    private ActivitySearchResultsBinding binding;
    /**
     * Null until the first loading-state emission runs setupResultsList, and set back to null in
     * onDestroy. onViewModeClick checks for null, but updateLayoutManager and submitProducts
     * expect it to be set.
     */
    private ProductSearchAdapter resultsAdapter;
    private HomeSectionsBuilder sectionsView;
    /**
     * Assigned only in onCreate and not changed afterwards.
     */
    private long actionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupActionBar();
        // The title starts empty so that setTitleIfEmpty can tell whether the intent, the category
        // or the section title has already set one.
        setTitle("");
        viewModel = new ViewModelProvider(this).get(SearchResultsViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetView);

        CategoryShort category = getIntent().getParcelableExtra("key_category_short");
        //setting category
        if (category != null) {
            viewModel.setCategory(category);
            if (category.getName() != null)
                setTitle(category.getName());

        }

        // Applied after the category name, so an explicit title wins over it.
        if (getIntent().getStringExtra("key_title") != null) {
            setTitle(getIntent().getStringExtra("key_title"));
        }

        // Kept in sortField so that setupSortOrders can preselect the matching spinner entry; the
        // view model receives it only when the extra is present.
        String sort = getIntent().getStringExtra("key_sort_order");
        if (sort != null) {
            sortField = sort;
            viewModel.setOrderIfNotNull(sort);
        }

        // This extra and the next two are passed on even when absent, as null, false and null.
        viewModel.setFromValue(getIntent().getStringExtra("key_search_from"));

        viewModel.setSkipBlocksValue(getIntent().getBooleanExtra("key_filter_show", false));

        viewModel.setSearchFilters(getIntent().getParcelableArrayListExtra("key_search_filters"));

        // When a query is present it is shown in the query view, and tapping that view reopens
        // SearchActivity with the view model's current query.
        String query = getIntent().getStringExtra("key_search_query");
        if (query != null) {
            viewModel.setQuery(query);
            binding.searchQuery.setVisibility(View.VISIBLE);
            binding.searchQuery.setText(query);
            binding.searchQuery.setOnClickListener(this::openSearch);
        }

        // -1 means no action id. setupResultsList later passes actionId != -1 to the adapter.
        actionId = getIntent().getLongExtra("key_action_id", -1);
        if (actionId != -1) {
            viewModel.setActionGift(actionId);
        }

        bindViewModeButton();

        // Built once with contentView as its container; showSections reuses it and onDestroy
        // releases it.
        sectionsView = new HomeSectionsBuilder(this, this, binding.contentView);

        binding.filtersFragment.filtersView.setFilterViewListener(this);

        // The filter button only opens the end-edge drawer and never closes an open one.
        binding.filterButton.setOnClickListener(this::toggleDrawer);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                hideKeyboard();
                binding.filtersFragment.filtersView.resetToMainPanel();
                super.onDrawerOpened(drawerView);
            }
        });

        // All observers are attached before refresh below, so no result of the first load goes
        // unobserved.
        viewModel.getFilterState().observe(this, this::onFilterStateChanged);
        viewModel.getFilterResponse().observe(this, this::onFilterResponse);
        viewModel.getSectionBlocks().observe(this, this::showSections);
        viewModel.getFullUrl().observe(this, s -> openUrl(SearchResultActivity.this, s));
        viewModel.getSectionTitle().observe(this, this::setTitle);
        // Every emission runs setupResultsList, which creates a new adapter and registers the list
        // observers.
        viewModel.getLoadingState().observe(this, this::onResultsReady);
        viewModel.getBackUrl().observe(this, s -> openUrlFromActivity(SearchResultActivity.this, s));
        viewModel.getSpellSuggestion().observe(this, this::showNoResults);

        // Requested last, once the extras are stored in the view model and the observers are
        // attached.
        viewModel.refresh();

        binding.swipeContainer.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Field of the sort order to preselect in the spinner; set only from the intent extra.
     */
    private String sortField;

    /**
     * Built on the first non-empty sort array only. Later arrays change only the spinner's
     * visibility and never its entries.
     */
    private ArrayAdapter<SortOrder> sortAdapter;

    private void setupSortOrders(SortOrder[] sortOrders) {
        // A null or empty array hides the spinner.
        if (CommonUtils.isNotEmptyArray(sortOrders)) {
            if (sortAdapter == null) {
                sortAdapter = new ArrayAdapter<>(this, R.layout.list_item_sort_spinner);
                sortAdapter.setDropDownViewResource(R.layout.list_item_sort_spinner_dropdown);
                // A new drawable from the background's constant state is tinted with the secondary
                // text color and set back as the spinner background.
                Drawable d = binding.spinner.getBackground().getConstantState().newDrawable();
                d.setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText), PorterDuff.Mode.SRC_ATOP);
                binding.spinner.setBackground(d);

                // An entry made from a name alone goes before the server's orders, so spinner
                // position 0 is this extra entry. Every name is then lowercased and prefixed,
                // including the extra one.
                List<SortOrder> list = new ArrayList<>();
                list.add(new SortOrder("популярности"));
                list.addAll(Arrays.asList(sortOrders));

                for (SortOrder sortOrder : list) {
                    sortOrder.setName("По " + sortOrder.getName().toLowerCase());
                }

                sortAdapter.addAll(list);
                binding.spinner.setAdapter(sortAdapter);

                // The listener is cleared and attached again only after the preselection loop, so
                // setSelection runs while no listener is attached.
                binding.spinner.setOnItemSelectedListener(null);

                // Entries with a null field are skipped. With no match, the spinner stays at
                // position 0.
                if (sortField != null) {
                    for (int i = 0; i < sortAdapter.getCount(); i++) {
                        SortOrder o = sortAdapter.getItem(i);
                        if (o != null && o.getField() != null) {
                            if (o.getField().equals(sortField)) {
                                binding.spinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }

                binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SortOrder o = sortAdapter.getItem(position);
                        if (o != null) {
                            // selectedSortPosition starts at 0, so a selection event for position
                            // 0 sends no order. Any other position sends its field once and is
                            // remembered, so repeated events for the same position are ignored.
                            if (selectedSortPosition != position) {
                                selectedSortPosition = position;
                                viewModel.setOrder(o.getField());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
            binding.spinner.setVisibility(View.VISIBLE);
        } else {
            binding.spinner.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen to section mode: the product list, spinner and view-mode button are
     * hidden, and contentView's children are replaced by the view the builder makes. Scrolling to
     * the top first makes the new blocks start at the top.
     */
    private void showSections(List<SectionBlock> list) {
        binding.contentView.scrollTo(0, 0);

        binding.spinner.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.swipeContainer.setVisibility(View.VISIBLE);
        binding.viewTypeButton.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.contentView.removeAllViews();
        binding.contentView.addView(sectionsView.bind(list, false));

        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Fed by the spell suggestion LiveData. A null suggestion shows the plain message and removes
     * any earlier click listener from the hint.
     */
    private void showNoResults(String suggestion) {
        hideLoading();
        binding.spinner.setVisibility(View.GONE);
        binding.viewTypeButton.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.swipeContainer.setVisibility(View.GONE);

        if (suggestion != null) {
            String text = MessageFormat.format(getString(R.string.search_no_results_variants), suggestion);
            // The colored span covers the last suggestion.length() characters. For example, a
            // 40-character text with a 7-character suggestion colors characters 33 to 40, which is
            // the suggestion only when the format string ends with its placeholder.
            Spanned spanned = TextHelper.toColoredSpanned(text,
                    text.length() - suggestion.length(),
                    text.length(),
                    ContextCompat.getColor(this, R.color.colorLinkImmutable));
            binding.noResultsView.noResultsHint.setText(spanned);
            // Tapping the hint searches again with the suggested query.
            binding.noResultsView.noResultsHint.setOnClickListener(view -> onSuggestionClick(suggestion, view));
        } else {
            binding.noResultsView.noResultsHint.setText(getString(R.string.search_no_results));
            binding.noResultsView.noResultsHint.setOnClickListener(null);
        }

        binding.noResultsView.getRoot().setVisibility(View.VISIBLE);

    }

    /**
     * Spinner position of the last sort order sent to the view model; 0 means none has been sent
     * by the spinner.
     */
    private int selectedSortPosition = 0;


    /**
     * Replaces the layout manager with one that suits the current view mode and keeps the scroll
     * place. For example, if the list shows position 12 first, the new grid is scrolled back to
     * 12.
     */
    private void updateLayoutManager() {
        int offset = 0;

        if (binding.recyclerView.getLayoutManager() != null) {
            final RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();

            // GridLayoutManager extends LinearLayoutManager, so both branches read the same first
            // visible adapter position.
            if (layoutManager instanceof GridLayoutManager) {
                offset = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                offset = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }

        int displayMode = getViewMode();
        // mode 1 shows the results as a list, any other mode as a grid
        if (displayMode == 1) {
            binding.viewTypeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_view_as_blocks));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            binding.viewTypeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_view_as_list));
            final GridLayoutManager layoutManager = new GridLayoutManager(this,
                    getResources().getInteger(R.integer.product_card_columns_big));
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // the header item takes two columns
                    return (i == 0) ? 2 : 1;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter is given the mode and attached again, so its items are laid out for the new
        // manager.
        resultsAdapter.setDisplayMode(displayMode);
        binding.recyclerView.setAdapter(resultsAdapter);

        binding.recyclerView.scrollToPosition(offset);
    }

    /**
     * Fed by getSelectedFilterCount, this shows the number of selected filters.
     * It is hidden for null or 0.
     */
    private void updateFilterBadge(Integer selectedFilterCount) {
        if (selectedFilterCount != null && selectedFilterCount > 0) {
            binding.filterButtonBadge.setText(String.valueOf(selectedFilterCount));
            binding.filterButtonBadge.setVisibility(View.VISIBLE);
        } else {
            binding.filterButtonBadge.setVisibility(View.GONE);
        }
    }

    /**
     * LOADING and DONE, posted while later pages load, match no case and leave the screen as it
     * is.
     */
    private void onLoadStateChanged(ListState loadState) {
        switch (loadState) {
            case INITIAL:
                showLoading();
                // This runs on every INITIAL state, so earlier observers are removed before these are attached.
                viewModel.getTitle().removeObservers(this);
                viewModel.getTitle().observe(this, this::setTitleIfEmpty);
                viewModel.getSelectedFilterCount().removeObservers(this);
                viewModel.getSelectedFilterCount().observe(this, this::updateFilterBadge);
                // Clearing and hiding contentView removes blocks from an earlier section load when
                // a product list starts loading.
                binding.loadingView.getRoot().setVisibility(View.VISIBLE);
                binding.contentView.removeAllViews();
                binding.contentView.setVisibility(View.GONE);
                binding.noResultsView.getRoot().setVisibility(View.GONE);
                break;
            case DONE_INITIAL:
                hideLoading();
                binding.viewTypeButton.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.swipeContainer.setVisibility(View.VISIBLE);
                break;
            case NO_ITEMS:
                hideLoading();
                // The spell-check result comes back through getSpellSuggestion, whose observer
                // shows the no-results view.
                viewModel.loadSpellCheck();
                break;
        }
    }

    /**
     * Builds the adapter with the current view mode and a gift flag, sets the layout manager, and
     * observes the list state, sort orders, filters and pages of the current data source.
     */
    private void setupResultsList() {
        resultsAdapter = new ProductSearchAdapter(this, getViewMode(), actionId != -1);
        updateLayoutManager();
        binding.recyclerView.setAdapter(resultsAdapter);

        viewModel.getListState().observe(this, this::onLoadStateChanged);

        viewModel.getSortOrders().observe(this, this::setupSortOrders);

        viewModel.getFilters().observe(this, this::applyFilters);

        viewModel.getPagedProducts().observe(this, this::submitProducts);
    }

    /**
     * Filters reported by the initial load are handed back to the view model as they arrive.
     */
    private void applyFilters(SearchFilter[] filters) {
        viewModel.setFilters(filters);
    }

    private void bindViewModeButton() {
        binding.viewTypeButton.setOnClickListener(this::onViewModeClick);
    }

    /**
     * toggleViewMode returns the new mode. Before the adapter exists, a click only changes the
     * stored mode, which setupResultsList later reads.
     */
    private void onViewModeClick(View v) {
        int displayMode = toggleViewMode();
        if (resultsAdapter != null) {
            resultsAdapter.setDisplayMode(displayMode);
            updateLayoutManager();
        }
    }

    /**
     * Each new PagedList replaces the adapter's current one.
     */
    private void submitProducts(PagedList products) {
        resultsAdapter.submitList(products);
    }

    private void openSearch(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("key_search_extra_query", viewModel.getQuery());
        startActivity(intent);
    }

    private void onFilterStateChanged(FilterController filterController) {
        binding.filtersFragment.filtersView.setFilterState(filterController);
    }

    private void onFilterResponse(FilterResponse response) {
        binding.filtersFragment.filtersView.setListResponse(response);
    }

    /**
     * Does nothing when the drawer is already open.
     */
    private void toggleDrawer(View v) {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * The swipe indicator is stopped at once. Loading is shown through loadingView on the
     * INITIAL state.
     */
    private void onRefresh() {
        viewModel.refresh();
        binding.swipeContainer.setRefreshing(false);
    }

    /**
     * Unlike the swipe refresh, this calls refreshSource after storing the new query and showing
     * it in the query view. The clicked view is not used.
     */
    private void onSuggestionClick(String suggestion, View widget) {
        viewModel.setQuery(suggestion);
        binding.searchQuery.setText(suggestion);
        viewModel.refreshSource();
    }

    /**
     * The title from the data source is used only when the intent, the category and the section
     * title have all left the title empty.
     */
    private void setTitleIfEmpty(String title) {
        if (getTitle() == null || getTitle().length() == 0) {
            setTitle(title);
        }
    }

    @Override
    public void onSectionClick(SearchSection section) {
        if (section != null) {
            if (section.getUrl() != null) {
                openLink(section.getUrl());
            } else {
                if (section.getType().equals("section")) {
                    CategoryShort category =
                            new CategoryShort(Long.valueOf(section.getId().intValue()),
                                    section.getName());
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("key_category_short", category);
                    startActivity(intent);
                } else {
                    // The section object itself is changed, so "publisher" is sent as "publish",
                    // the same type that onPublisherNav sends.
                    if (section.getType().equals("publisher"))
                        section.setType("publish");
                    Intent intent = new Intent(this, PublisherDetailsActivity.class);
                    intent.putExtra("key_publish_id", String.valueOf(section.getId()));
                    intent.putExtra("key_cat_type", section.getType());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCategoryOpened(Category category) {
        if (category != null) {
            CategoryShort categoryShort = new CategoryShort(category.getId(), category.getName());
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("key_category_short", categoryShort);
            startActivity(intent);
        }
    }

    @Override
    public void onMenuOpened() {
        Intent intent = new Intent(this, CategoriesActivity.class);
        intent.putExtra("key_category_parent_id", viewModel.getSectionId());
        startActivity(intent);
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        viewModel.refresh();
    }

    @Override
    public void onReset() {
        showLoading();
        viewModel.resetSearch();
    }

    @Override
    public void onErrorExtraShown(ErrorExtra extra) {
        if (extra.getOrder() != null && extra.getAction() != null) {
            if (extra.getAction().equals("goToOrder")) {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("key_order_id", extra.getOrder());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onProductClick(Long productId) {
        if (viewModel.getQuery() != null)
            openProductWithSource(productId, "search", viewModel.getQuery());
        else
            openProduct(productId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_results, menu);
        setupBasketMenu(menu);

        if (isAuthorized())
            menu.setGroupVisible(R.id.profile_group, true);
        if (viewModel.hasActionGift()) {
            menu.setGroupVisible(R.id.action_share, false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        binding.recyclerView.setAdapter(null);
        resultsAdapter = null;
        sectionsView.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.action_share:
                CommonUtils.shareText(viewModel.buildShareUrl(), this);
                break;
            case R.id.action_favorite:
                startActivity(new Intent(this, FavoritesActivity.class));
                break;

            case R.id.action_main:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;


            case R.id.action_basket:
                openCart();
                break;

            case R.id.action_profile:
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(profileIntent);
                return true;

            // Follows the same steps as onBackPressed.
            case R.id.home:
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    if (binding.filtersFragment.filtersView.isDetailVisible()) {
                        hideKeyboard();
                        binding.filtersFragment.filtersView.resetToMainPanel();
                    } else {
                        binding.drawerLayout.closeDrawer(GravityCompat.END);
                    }
                } else {
                    onBackPressed();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    public void onPublisherNav(Long publisherId) {
        if (publisherId != null) {
            Intent intent = new Intent(this, PublisherDetailsActivity.class);
            intent.putExtra("key_publish_id", String.valueOf(publisherId));
            intent.putExtra("key_cat_type", "publish");
            startActivity(intent);
        }
    }

    @Override
    public void onLinkOpened(String url, String title) {
        if (url != null) {
            if (url.contains("/sections-all")) {
                onMenuOpened();
            } else {
                openLink(url);
            }
        }
    }

    @Override
    public void onStaticLink(String url) {
        viewModel.requestFullUrl(url);
    }

    @Override
    public void onSelectAsGiftClick(Long productId) {
        viewModel.requestGiftBackUrl(productId);
    }

    @Override
    public void onFavoriteAdded(Long productId) {
        addProductToFavorites(productId);
    }

    @Override
    public void onFavoriteRemoved(Long productId) {
        removeProductFromFavorites(productId);
    }

    @Override
    public void onBannerUrl(String url) {
        openLink(url);
    }

    @Override
    public void onAddToCartClicked(Long productId) {
        viewModel.addToCart(productId);
    }

    @Override
    public void hideLoading() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout contentFrame, AddFavoriteResponse response) {
        super.showFavoriteSnackbar(binding.getRoot(), response);
    }

    @Override
    public void onFilterSelected(String type, Long filterId, String value) {
        viewModel.setSection(filterId);
    }

    @Override
    public void onCartClick(Long productId) {
        viewModel.addToCart(productId);
    }

    public void onDrawerStateChanged(boolean stateVisible) {
        // Filters are reset only when the panel becomes visible.
        if (stateVisible) {
            viewModel.resetFilters();
        }
    }

    @Override
    public void onStateSaved(FilterController filterController) {
        viewModel.setFilterController(filterController);
    }

    @Override
    public void showFieldError(String identifier, String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductOpened(Long productId) {
        openProduct(productId);
    }

    @Override
    public void showLoading() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltersChanged(List<SearchFilter> filters) {
        hideKeyboard();
        viewModel.applyFilters(filters);
    }

    @Override
    public void onShortLinkClick(String url) {
        openLink(url);
    }

    @Override
    public void onCompilationOpened(String url) {
        if (url != null) {
            onBannerUrl(url);
        }
    }

    @Override
    public void onSectionOpened(String url, String title) {
        openLink(url, title);
    }

    @Override
    public void openFilter(String text) {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
        binding.filtersFragment.filtersView.showFilterDetail(text);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            if (binding.filtersFragment.filtersView.isDetailVisible()) {
                hideKeyboard();
                binding.filtersFragment.filtersView.resetToMainPanel();
            } else {
                binding.drawerLayout.closeDrawer(GravityCompat.END);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSearchQueryChanged(String filterName, String query) {
        viewModel.loadFilterValues(filterName, query);
    }

    /**
     * Used by the full URL observer; like the back URL helper below, it only opens the link.
     */
    private static void openUrl(SearchResultActivity ctx, String s) {
        ctx.openLink(s);
    }

    /**
     * The Boolean is not checked, so every emission builds a new adapter.
     */
    private void onResultsReady(Boolean ignore) {
        setupResultsList();
    }

    private static void openUrlFromActivity(SearchResultActivity ctx, String s) {
        ctx.openLink(s);
    }
}
