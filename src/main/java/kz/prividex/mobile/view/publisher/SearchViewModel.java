/*
 * Drives a search screen from one SearchRequest that every action edits before a reload. A default
 * request, with no query, order or filters and blocks not skipped, is shown as section blocks
 * fetched in two steps, categories then blocks. Any other request goes to a paged product list
 * whose factory is built on first use and afterwards invalidated to refetch. Load state, filters,
 * sort orders and selected-filter count are exposed through LiveData that follow the active data
 * source, and refreshWithoutBlocks and applyFilterSelection copy the filter controller's
 * selections into the request.
 */
package kz.prividex.mobile.view.publisher;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import api.AppVersionService;
import api.CategoryService;
import api.DescriptionService;
import api.SearchApi;

import datasource.PagedSourceBase;

import util.CommonUtils;
import util.ListState;
import util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kz.prividex.mobile.common.ui.filtercontroller.FilterController;
import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.Descript;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.SearchDescript;
import kz.prividex.mobile.model.entities.SearchFilter;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

public class SearchViewModel extends ProductDetailsViewModel {

    private final SearchRequest request = new SearchRequest();
    /**
     * Runs paging fetches on one background thread.
     */
    private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();

    private final MutableLiveData<FilterResponse> filterResponse = new MutableLiveData<>();
    private final MutableLiveData<FilterController> filterState = new MutableLiveData<>();
    private final MutableLiveData<Descript> descript = new MutableLiveData<>();
    private final MutableLiveData<List<SectionBlock>> sectionBlocks = new MutableLiveData<>();
    private final MutableLiveData<String> fullUrl = new MutableLiveData<>();
    private final MutableLiveData<Boolean> initialLoading = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();

    private SearchDataSourceFactory searchSource;

    private FilterController filterController = new FilterController();

    /**
     * These five stay null until initPagedList runs, so their getters return null before a paged
     * list is built.
     */
    private LiveData<PagedList<ProductSearchItem>> pagedProducts;
    private LiveData<ListState> loadState;
    private LiveData<SearchFilter[]> filters;
    private LiveData<Integer> selectedFilterCount;
    private LiveData<SortOrder[]> sortOrders;

    private final CategoryService sectionApi = CategoryService.getInstance(errorHandler);
    private final SearchApi searchApi = SearchApi.getInstance(errorHandler);
    private final DescriptionService descriptApi = DescriptionService.getInstance(errorHandler);
    private final AppVersionService fullUrlApi = AppVersionService.getInstance(errorHandler);

    public SearchViewModel(Application application) {
        super(application);
        request.setFrom("descript");
    }

    void resetFilters() {
        // Only the controller is replaced; the request keeps its current search filters, so the
        // reload that follows still uses them.
        filterController = new FilterController();
        invalidateSource();
    }

    void loadDescript(String descriptName, String contentId) {
        descriptApi.getDescription(descriptName, contentId, descript::setValue);
        // The request's descript is read later by buildShareUrl and the section-block load, so
        // this must run before either.
        request.setDescript(new SearchDescript(descriptName, contentId));
    }

    void initPagedList() {
        PagedList.Config config = defaultPageConfig();

        // The factory holds the same request object, so every later edit here reaches the sources
        // it creates.
        searchSource = new SearchDataSourceFactory(searchApi, request);

        pagedProducts = new LivePagedListBuilder<>(searchSource, config)
                .setFetchExecutor(fetchExecutor)
                .build();

        // Follow the LiveData of whichever data source is currently active
        loadState = Transformations.switchMap(searchSource.getSourceLiveData(), PagedSourceBase::getStateLiveData);
        sortOrders = Transformations.switchMap(searchSource.getSourceLiveData(), SearchPositionalDataSource::getSortOrders);
        filters = Transformations.switchMap(searchSource.getSourceLiveData(), SearchPositionalDataSource::getFilters);
        selectedFilterCount = Transformations.switchMap(searchSource.getSourceLiveData(), SearchPositionalDataSource::getSelectedFilterCount);
    }

    void reload() {
        // A default request loads section blocks and leaves the product list alone. Otherwise an
        // existing list is invalidated, or on the first call one is built and initialLoading is
        // set.
        if (isDefaultSearch()) {
            loadSectionBlocks();
        } else if (searchSource != null) {
            invalidateSource();
        } else {
            initPagedList();
            initialLoading.setValue(Boolean.TRUE);
        }
    }

    void applyFilters(SearchFilter[] searchFilters) {
        // The same list becomes both the default and the current filters, and filterState then
        // hands the controller to observers.
        filterController.setDefaultFilters(Arrays.asList(searchFilters));
        filterController.setFilters(Arrays.asList(searchFilters));
        filterState.setValue(filterController);
    }

    void invalidateSource() {
        // The first call builds the paged list, which loads once observed; later calls invalidate
        // the active source so the factory creates a fresh one with the current request.
        if (searchSource != null) {
            searchSource.invalidateSource();
        } else {
            initPagedList();
            initialLoading.setValue(Boolean.TRUE);
        }
    }

    void selectSection(Long idSection) {
        request.setIdSection(idSection);
        refreshWithoutBlocks();
    }

    void clearFilters(List<SearchFilter> currentFilters) {
        filterController.rebuildSelectedFilters();
        request.setSearchFilters(currentFilters);
        refreshWithoutBlocks();
    }

    /**
     * Zero until selectCategory gets a non-null category; applyFilterSelection copies it into the
     * request.
     */
    private long sectionId;

    void applyFilterSelection() {
        filterController.resetSelectedFilters();
        request.setSearchFilters(filterController.getSelectedFilters());
        request.setIdSection(sectionId);
        // With skipBlocks false, a default request loads section blocks; any other request
        // reloads the product list without blocks.
        request.setSkipBlocks(false);
        if (isDefaultSearch()) {
            reload();
        } else {
            refreshWithoutBlocks();
        }
    }

    void selectCategory(CategoryShort category) {
        if (category != null) {
            sectionId = category.getId();
            request.setIdSection(sectionId);
        }
    }

    void setFilterController(FilterController filterController) {
        // A null argument becomes a fresh controller, so later calls on filterController never see
        // null.
        this.filterController = filterController != null ? filterController : new FilterController();
    }

    void restoreFilters(List<SearchFilter> searchFilters) {
        // Sets the controller defaults and the request's filters together; a list failing
        // CommonUtils.isNotEmptyList changes neither.
        if (CommonUtils.isNotEmptyList(searchFilters)) {
            filterController.setDefaultFilters(searchFilters);
            request.setSearchFilters(searchFilters);
        }
    }

    void refreshWithoutBlocks() {
        filterController.rebuildSelectedFilters();
        request.setSearchFilters(filterController.getSelectedFilters());
        // Setting skipBlocks makes isDefaultSearch false, so later reloads stay on the product
        // list until setSkipBlocks(false) or applyFilterSelection clears it.
        request.setSkipBlocks(true);
        invalidateSource();
    }

    void applyOrder(String order) {
        request.setOrder(order);
        // The request is the same object the factory holds, so this mostly invalidates the source;
        // searchSource must already exist.
        searchSource.updateRequest(request);
    }

    /**
     * Example: descript type t, id 5, order price and one range filter 7 with from 10 and a blank
     * to gives ?cat=t&id=5&order=price&filter-show=1&filter-7-f=10 after the base address.
     */
    String buildShareUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://www.store.example/descript?cat=");

        urlBuilder.append(request.getDescript().getType()).append("&");
        // Every part ends with &, and the id part is always written, so the final cut always
        // removes an &.
        urlBuilder.append("id=").append(request.getDescript().getId()).append("&");
        if (request.getOrder() != null) {
            urlBuilder.append("order=").append(Uri.encode(request.getOrder())).append("&");
        }
        if (CommonUtils.isNotEmptyList(request.getSearchFilters())) {
            urlBuilder.append("filter-show=1&");
        }
        for (SearchFilter searchFilter : request.getSearchFilters()) {
            List<SearchFilter> filterValues = searchFilter.getValues();
            // Typed filters other than range add nothing; range filters read their first value as
            // from and their second as to, each written only when not blank.
            if (searchFilter.getType() != null) {
                if ("range".equals(searchFilter.getType())) {
                    String fromValue = filterValues.get(0).getValue();
                    String toValue = filterValues.get(1).getValue();
                    if (!TextHelper.isBlank(fromValue)) {
                        urlBuilder.append("filter-").append(searchFilter.getId()).append("-f=").append(Uri.encode(fromValue)).append("&");
                    }
                    if (!TextHelper.isBlank(toValue)) {
                        urlBuilder.append("filter-").append(searchFilter.getId()).append("-t=").append(Uri.encode(toValue)).append("&");
                    }
                }
            } else {
                // Untyped filters write one parameter per selected value, repeating the same key.
                if (CommonUtils.isNotEmptyList(filterValues)) {
                    for (SearchFilter filterValue : filterValues) {
                        urlBuilder.append("filter-").append(searchFilter.getId()).append("=").append(Uri.encode(filterValue.getValue())).append("&");
                    }
                }
            }
        }
        // Drop the trailing separator
        String url = urlBuilder.toString();
        return url.substring(0, url.length() - 1);
    }

    void loadFilterValues(String filterName, String query) {
        // The filter request is built from the current request plus the query and filter name, and
        // its result lands in filterResponse.
        SearchRequest filterRequest = new SearchRequest(request, query, filterName);
        searchApi.getFilters(filterRequest, filterResponse::setValue);
    }

    private void onSectionBlocksLoaded(CategoriesListResponse categoriesListResponse, SectionBlocksResponse blocksResponse) throws Throwable {
        setLoading(false);
        // Blocks are shown only when the response has at least one; otherwise resetFilters reloads
        // the product list instead.
        if (blocksResponse != null && CommonUtils.isNotEmptyArray(blocksResponse.getBlocks())) {
            title.setValue(blocksResponse.getTitle());
            ArrayList<SectionBlock> blocks = new ArrayList<>(Arrays.asList(blocksResponse.getBlocks()));
            boolean hasMenu = false;
            for (SectionBlock block : blocks) {
                if (block.getType().equals("main-menu")) {
                    hasMenu = true;
                    break;
                }
            }
            // Without a main menu block, show the categories as a scrolling section list
            if (!hasMenu && categoriesListResponse != null && CommonUtils.isNotEmptyArray(categoriesListResponse.getCategories())) {
                SectionBlock block = new SectionBlock();
                block.setShortScrollSections(categoriesListResponse.getCategories());
                block.setType("short-scroll-sections");
                blocks.add(block);
            }
            sectionBlocks.setValue(blocks);
        } else {
            resetFilters();
        }
    }

    private void onFullUrlLoaded(FullUrlResponse fullUrlResponse) throws Throwable {
        fullUrl.setValue(fullUrlResponse.getUrl());
    }

    private void onCategoriesLoaded(CategoriesListResponse categories) {
        // The loading flag covers the block request and is cleared first thing in
        // onSectionBlocksLoaded.
        setLoading(true);
        // The categories are captured so the block handler can add them as a scroll section when
        // no main menu exists.
        sectionApi.getSectionBlocksWithFilter(request.getIdSection(), request.getDescript().getId(), response -> this.onSectionBlocksLoaded(categories, response));
    }

    private void loadSectionBlocks() {
        // Two requests in sequence: categories for the current section here, then blocks in
        // onCategoriesLoaded.
        sectionApi.getCategories(request.getIdSection(), this::onCategoriesLoaded);
    }

    // True when no query, order or filters are set and section blocks are not skipped
    private boolean isDefaultSearch() {
        return TextHelper.isBlank(request.getQuery()) && request.getOrder() == null && request.getSearchFilters().size() == 0 && !request.getSkipBlocks();
    }

    LiveData<SortOrder[]> getSortOrders() {
        return sortOrders;
    }

    LiveData<ListState> getLoadState() {
        return loadState;
    }

    void loadFullUrl(String url) {
        fullUrlApi.getFullUrl(url, this::onFullUrlLoaded);
    }

    void setSkipBlocks(boolean skipBlocks) {
        request.setSkipBlocks(skipBlocks);
    }

    void setOrder(String order) {
        // A null order is ignored, keeping any order already set.
        if (order != null)
            request.setOrder(order);
    }

    LiveData<List<SectionBlock>> getSectionBlocks() {
        return sectionBlocks;
    }

    LiveData<Descript> getDescript() {
        return descript;
    }

    LiveData<FilterResponse> getFilterResponse() {
        return filterResponse;
    }

    LiveData<FilterController> getFilterState() {
        return filterState;
    }

    LiveData<String> getFullUrl() {
        return fullUrl;
    }

    LiveData<Boolean> getInitialLoading() {
        return initialLoading;
    }

    LiveData<PagedList<ProductSearchItem>> getPagedProducts() {
        return pagedProducts;
    }

    LiveData<SearchFilter[]> getFilters() {
        return filters;
    }

    LiveData<Integer> getSelectedFilterCount() {
        return selectedFilterCount;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the fetch thread once the view model is gone.
        fetchExecutor.shutdown();
    }
}
