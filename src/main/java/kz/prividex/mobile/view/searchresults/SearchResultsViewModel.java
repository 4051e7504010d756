/*
 * Drives a product search and catalog screen from one mutable SearchRequest that the setters fill
 * in and that is handed to a SearchPager. refresh picks a path: a plain section with no query,
 * order, filters or skip flag loads categories and then section blocks, chaining two callbacks
 * into sectionBlocks. Anything else builds or invalidates the pager, whose data source feeds the
 * list, state, title, filters, sort orders and filter count. A FilterController holds filter
 * selections, and resetAndRefresh copies them into the request before reloading. Spell
 * suggestions, filter values, full links and gift back links each post to their own LiveData.
 */
package kz.prividex.mobile.view.searchresults;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import api.ActionService;
import api.AppVersionService;
import api.CategoryService;
import api.SearchApi;
import api.SpellCheckerApi;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import util.CommonUtils;
import util.ListState;
import util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kz.prividex.mobile.common.ui.filtercontroller.FilterController;
import kz.prividex.mobile.model.entities.ActionGift;
import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.SearchFilter;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.model.entities.SpellCheckerEntry;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

import datasource.PagedSourceBase;

public class SearchResultsViewModel extends ProductDetailsViewModel {
    private SearchPager searchSource;
    /**
     * The one request object every setter changes; the same instance goes to SearchPager in
     * initSources and is the base for loadFilterValues, so the order of setter calls before
     * refresh decides which path refresh takes.
     */
    private final SearchRequest request = new SearchRequest();
    /**
     * Single background thread the paged list fetches pages on; it is shut down in onCleared.
     */
    private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<FilterResponse> filterResponse = new MutableLiveData<>();
    private final MutableLiveData<FilterController> filterState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> backUrl = new MutableLiveData<>();
    private final MutableLiveData<List<SectionBlock>> sectionBlocks = new MutableLiveData<>();
    private final MutableLiveData<String> sectionTitle = new MutableLiveData<>();
    private final MutableLiveData<String> fullUrl = new MutableLiveData<>();
    private final MutableLiveData<String> spellSuggestion = new MutableLiveData<>();
    /**
     * Holds default, current and selected filters; resetFilters replaces it with a new instance,
     * and setFilterController does the same when given null.
     */
    private FilterController filterController = new FilterController();
    /**
     * These derived streams stay null until initSources runs on the first non-default refresh or
     * refreshSource, so their getters return null before that.
     */
    private LiveData<PagedList<ProductSearchItem>> pagedProducts;
    private LiveData<ListState> listState;
    private LiveData<Integer> selectedFilterCount;
    private LiveData<String> title;
    private LiveData<SearchFilter[]> filters;
    private LiveData<SortOrder[]> sortOrders;
    /**
     * Section chosen through setCategory; resetSearch returns the request to it, and it stays 0 if
     * setCategory was never called.
     */
    private long selectedSectionId;
    /**
     * -1 means no gift; setActionGift stores any id, but only positive ids reach the request, and
     * hasActionGift checks the same bound.
     */
    private long actionGiftId = -1;
    private final SearchApi searchRepo;
    private final CategoryService sectionRepo;
    private final ActionService giftRepo;
    private final AppVersionService fullUrlRepo;
    private final SpellCheckerApi spellChecker;

    public SearchResultsViewModel(@NonNull Application application) {
        super(application);
        searchRepo = SearchApi.getInstance(errorHandler);
        sectionRepo = CategoryService.getInstance(errorHandler);
        giftRepo = ActionService.getInstance(errorHandler);
        fullUrlRepo = AppVersionService.getInstance(errorHandler);
        spellChecker = SpellCheckerApi.getInstance();
    }

    /**
     * Drops every filter selection by swapping in a fresh controller, then reloads results; the
     * request's filter list is left as it was until the next resetAndRefresh copies the empty
     * selection in.
     */
    void resetFilters() {
        filterController = new FilterController();
        refreshSource();
    }

    /**
     * Builds one corrected query by replacing, with String.replace, every occurrence of each
     * entry's incorrect word by its first variant, skipping null entries, null words and entries
     * without variants. For the query blak cat and an entry blak with variants black and block,
     * the suggestion is black cat. A null or empty response posts null, so an earlier suggestion
     * is cleared.
     */
    private void onFormatSpellVariant(SpellCheckerEntry[] spellCheckerResponses) {
        if (CommonUtils.isNotEmptyArray(spellCheckerResponses)) {
            String suggestion = getQuery();
            for (SpellCheckerEntry spellCheckerResponse : spellCheckerResponses) {
                if (spellCheckerResponse != null) {
                    if (spellCheckerResponse.getIncorrectVariant() != null) {
                        if (CommonUtils.isNotEmptyArray(spellCheckerResponse.getSpellVariant())) {
                            suggestion = suggestion.replace(spellCheckerResponse.getIncorrectVariant(), spellCheckerResponse.getSpellVariant()[0]);
                        }
                    }
                }
            }
            spellSuggestion.postValue(suggestion);
        } else {
            spellSuggestion.postValue(null);
        }
    }

    /**
     * First step of the section-block chain started by loadSectionBlocks: it marks loading and
     * fetches the blocks for the same section, keeping the categories response so onSectionsLoaded
     * gets both together.
     */
    private void onCategoriesLoaded(CategoriesListResponse response) {
        setLoading(true);
        sectionRepo.getSectionBlocks(request.getIdSection(), (blocksResponse) -> onSectionsLoaded(response, blocksResponse));
    }

    private void onFullUrl(FullUrlResponse response) {
        fullUrl.postValue(response.getUrl());
    }

    private void onActionGift(ActionGift response) {
        backUrl.postValue(response.getBackUrl());
    }

    /**
     * Last step of the chain: it clears loading, then posts the section title and block list, or,
     * when no blocks came back, falls back to search results through resetFilters.
     */
    private void onSectionsLoaded(@Nullable CategoriesListResponse categoriesResponse, @Nullable SectionBlocksResponse sectionBlocksResponse) {
        setLoading(false);
        if (sectionBlocksResponse == null || !CommonUtils.isNotEmptyArray(sectionBlocksResponse.getBlocks())) {
            resetFilters();
            return;
        }
        sectionTitle.postValue(sectionBlocksResponse.getTitle());
        // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot grow, and
        // a block may be inserted below.
        ArrayList<SectionBlock> blocks = new ArrayList<>(Arrays.asList(sectionBlocksResponse.getBlocks()));
        boolean hasMainMenu = false;
        for (SectionBlock sectionBlock : blocks) {
            if (sectionBlock.getType().equals("main-menu")) {
                hasMainMenu = true;
                break;
            }
        }
        // Without a main menu, category shortcuts go first, or right after a leading banner block
        if (!hasMainMenu && categoriesResponse != null && CommonUtils.isNotEmptyArray(categoriesResponse.getCategories())) {
            SectionBlock block = new SectionBlock();
            block.setShortScrollSections(categoriesResponse.getCategories());
            block.setType("short-scroll-sections");
            // Blocks banners, grid become banners, short-scroll-sections, grid; a lone grid block
            // becomes short-scroll-sections, grid.
            if (CommonUtils.isNotEmptyList(blocks) && Objects.equals(blocks.get(0).getType(), "banners")) {
                blocks.add(1, block);
            } else {
                blocks.add(0, block);
            }
        }
        sectionBlocks.postValue(blocks);
    }

    /**
     * The loaded filter array becomes both the defaults and the current filters of the existing
     * controller, which is then posted for observers.
     */
    void setFilters(SearchFilter[] response) {
        filterController.setDefaultFilters(Arrays.asList(response));
        filterController.setFilters(Arrays.asList(response));
        filterState.postValue(filterController);
    }

    /**
     * Every derived value reads searchSource.getDataSourceLiveData(). The count, title, filters
     * and sort orders therefore come from the same source as the paged list.
     */
    void initSources() {
        searchSource = new SearchPager(searchRepo, request);
        // Built once; later reloads go through refreshSource invalidating this pager, so observers
        // keep the same LiveData objects.
        pagedProducts = new LivePagedListBuilder<>(searchSource, defaultPageConfig())
                .setFetchExecutor(fetchExecutor).build();
        // switchMap moves each observer to whichever data source the pager last published, so
        // state and the derived values follow the current source.
        listState = Transformations.switchMap(searchSource.getDataSourceLiveData(), PagedSourceBase::getStateLiveData);
        sortOrders = Transformations.switchMap(searchSource.getDataSourceLiveData(), SearchResultMapper::getSortOrdersLiveData);
        filters = Transformations.switchMap(searchSource.getDataSourceLiveData(), SearchResultMapper::getFiltersLiveData);
        title = Transformations.switchMap(searchSource.getDataSourceLiveData(), SearchResultMapper::getTitleLiveData);
        selectedFilterCount = Transformations.switchMap(searchSource.getDataSourceLiveData(), SearchResultMapper::getFiltersCountLiveData);
    }

    // A plain section without query, order or filters shows section blocks instead of results
    private boolean isDefaultSearch() {
        return request.getIdSection() != null
                && TextHelper.isBlank(request.getQuery())
                && request.getOrder() == null
                && request.getSearchFilters().size() == 0
                && !request.getSkipBlocks();
    }

    /**
     * Chooses section blocks for a plain section and search results otherwise; the first result
     * load builds the sources and posts loading true, later ones only invalidate.
     */
    void refresh() {
        if (isDefaultSearch()) {
            loadSectionBlocks();
        } else {
            if (searchSource != null) {
                refreshSource();
            } else {
                initSources();
                loading.postValue(true);
            }
        }
    }

    /**
     * Reloads results without the default-search check; resetFilters and resetAndRefresh rely on
     * this to show results even for a plain section.
     */
    void refreshSource() {
        if (searchSource != null) {
            searchSource.invalidate();
        } else {
            initSources();
            loading.postValue(true);
        }
    }

    /**
     * Changing section keeps the current filter selection, sets skip blocks and reloads results
     * rather than section blocks.
     */
    void setSection(Long sectionId) {
        request.setIdSection(sectionId);
        resetAndRefresh();
    }

    /**
     * Selection from the filter screen; skip blocks is set so results show even if the section
     * would otherwise count as a default search.
     */
    void applyFilters(List<SearchFilter> searchFilters) {
        filterController.setSelectedFilters(searchFilters);
        filterController.rebuildSelectedFilters();
        request.setSearchFilters(filterController.getSelectedFilters());
        request.setSkipBlocks(true);
        resetAndRefresh();
    }

    /**
     * Clears selections, returns to the setCategory section and clears skip blocks. If nothing
     * else is set, refresh shows section blocks; with a query or order still present,
     * resetAndRefresh reloads results and sets skip blocks again.
     */
    void resetSearch() {
        filterController.resetSelectedFilters();
        request.setSearchFilters(filterController.getSelectedFilters());
        request.setIdSection(selectedSectionId);
        request.setSkipBlocks(false);
        if (isDefaultSearch()) {
            refresh();
        } else {
            resetAndRefresh();
        }
    }

    /**
     * Positive ids also tag the request with the gift and the action_gifts source, which a later
     * setQuery or setFromValue replaces.
     */
    void setActionGift(long id) {
        actionGiftId = id;
        if (id > 0) {
            request.setActionGifts(new ActionGift(id));
            request.setFrom("action_gifts");
        }
    }

    /**
     * Only sets the section; nothing reloads until refresh or another reload call.
     */
    void setCategory(CategoryShort category) {
        selectedSectionId = category.getId();
        request.setIdSection(selectedSectionId);
    }

    void setFilterController(FilterController filterController) {
        this.filterController = filterController == null ? new FilterController() : filterController;
    }

    /**
     * Null or empty lists are ignored, keeping the earlier defaults and request filters.
     */
    void setSearchFilters(List<SearchFilter> filters) {
        if (CommonUtils.isNotEmptyList(filters)) {
            filterController.setDefaultFilters(filters);
            request.setSearchFilters(filters);
        }
    }

    /**
     * Also marks the request source as search, replacing an earlier action_gifts value; a later
     * setFromValue call wins over this.
     */
    void setQuery(String query) {
        request.setQuery(query);
        request.setFrom("search");
    }

    /**
     * Checks the current query; the answer reaches spellSuggestion through onFormatSpellVariant.
     */
    void loadSpellCheck() {
        spellChecker.checkSpelling(getQuery(), this::onFormatSpellVariant);
    }

    /**
     * A null order keeps the previous order, unlike setOrder, which stores null too.
     */
    void setOrderIfNotNull(String order) {
        if (order != null) {
            request.setOrder(order);
        }
    }

    /**
     * Rebuilds the selection, copies it into the request and sets skip blocks before reloading, so
     * the reload uses the current filters and always shows results.
     */
    void resetAndRefresh() {
        filterController.rebuildSelectedFilters();
        request.setSearchFilters(filterController.getSelectedFilters());
        request.setSkipBlocks(true);
        refreshSource();
    }

    /**
     * Precondition: searchSource must already exist, so call this only after refresh or
     * refreshSource has built it.
     */
    void setOrder(String order) {
        request.setOrder(order);
        searchSource.setSearchRequest(request);
    }

    /**
     * Builds a web address from the request: a search path when there is a query, else a catalog
     * path for the section, then order, a filter-show flag and one parameter per filter value,
     * each followed by &. The final substring drops the last character, the trailing &; for the
     * query red book and order price the result ends in search?search=red%20book&order=price. With
     * nothing set it drops the final slash of the base address instead.
     */
    String buildShareUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://www.shop.example/");
        if (request.getQuery() != null) {
            builder.append("search?");
            builder.append("search=").append(Uri.encode(request.getQuery().trim()))
                    .append("&");
        } else if (request.getIdSection() != null) {
            builder.append("catalog?");
            builder.append("subsection=").append(request.getIdSection())
                    .append("&");
        }
        if (request.getOrder() != null) {
            builder.append("order=").append(request.getOrder())
                    .append("&");
        }
        List<SearchFilter> filters = request.getSearchFilters();
        if (CommonUtils.isNotEmptyList(filters)) {
            builder.append("filter-show=1").append("&");
        }
        for (SearchFilter searchFilter : filters) {
            List<SearchFilter> values = searchFilter.getValues();
            if (searchFilter.getType() != null) {
                // Only the range type is handled, so a filter with any other non-null type adds no
                // parameters.
                switch (searchFilter.getType()) {
                    // Range filters read two values, index 0 as the lower bound under -f and index
                    // 1 as the upper bound under -t; blank bounds are left out, so filter 7 with
                    // values 100 and blank gives filter-7-f=100&.
                    case "range":
                        String from = values.get(0).getValue();
                        String to = values.get(1).getValue();
                        if (!TextHelper.isBlank(from)) {
                            builder.append("filter-").append(searchFilter.getId())
                                    .append("-f=").append(Uri.encode(from))
                                    .append("&");
                        }
                        if (!TextHelper.isBlank(to)) {
                            builder.append("filter-").append(searchFilter.getId())
                                    .append("-t=").append(Uri.encode(to))
                                    .append("&");
                        }
                }
            } else {
                // Untyped filters add one parameter per value under the same name, such as
                // filter-3=a&filter-3=b.
                if (CommonUtils.isNotEmptyList(values)) {
                    for (SearchFilter value : values) {
                        builder.append("filter-").append(searchFilter.getId())
                                .append("=").append(Uri.encode(value.getValue()))
                                .append("&");
                    }
                }
            }
        }
        String result = builder.toString();
        return result.substring(0, result.length() - 1);
    }

    void loadFilterValues(String filterName, String query) {
        // The filter lookup runs on a SearchRequest built from the current one plus query and
        // filterName.
        SearchRequest searchRequest = new SearchRequest(request, query, filterName);
        // The result is posted to filterResponse with postValue, so observers get it whichever
        // thread the callback runs on.
        searchRepo.getFilters(searchRequest, filterResponse::postValue);
    }

    /**
     * Starts the chain getCategories, onCategoriesLoaded, getSectionBlocks, onSectionsLoaded for
     * the request's section.
     */
    private void loadSectionBlocks() {
        sectionRepo.getCategories(request.getIdSection(), this::onCategoriesLoaded);
    }

    LiveData<Boolean> getLoadingState() {
        return loading;
    }

    LiveData<String> getSpellSuggestion() {
        return spellSuggestion;
    }

    LiveData<PagedList<ProductSearchItem>> getPagedProducts() {
        return pagedProducts;
    }

    String getQuery() {
        return request.getQuery();
    }

    LiveData<SearchFilter[]> getFilters() {
        return filters;
    }

    LiveData<Integer> getSelectedFilterCount() {
        return selectedFilterCount;
    }


    LiveData<SortOrder[]> getSortOrders() {
        return sortOrders;
    }

    LiveData<ListState> getListState() {
        return listState;
    }

    LiveData<String> getSectionTitle() {
        return sectionTitle;
    }

    LiveData<String> getTitle() {
        return title;
    }

    /**
     * True only after setActionGift with a positive id.
     */
    boolean hasActionGift() {
        return actionGiftId > 0;
    }

    void requestFullUrl(String url) {
        fullUrlRepo.getFullUrl(url, this::onFullUrl);
    }

    /**
     * Precondition: setActionGift was called with a positive id, otherwise the request holds no
     * gift to read.
     */
    void requestGiftBackUrl(long itemId) {
        giftRepo.addGift(request.getActionGifts().getId(), itemId, this::onActionGift);
    }

    void setFromValue(String from) {
        if (from != null) {
            request.setFrom(from);
        }
    }

    /**
     * Set to false, a plain section can count as a default search again, and refresh then shows
     * section blocks.
     */
    void setSkipBlocksValue(boolean skipBlocks) {
        request.setSkipBlocks(skipBlocks);
    }

    LiveData<List<SectionBlock>> getSectionBlocks() {
        return sectionBlocks;
    }

    Long getSectionId() {
        return request.getIdSection();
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

    LiveData<String> getBackUrl() {
        return backUrl;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the fetch thread together with the view model, so it accepts no new page fetches.
        fetchExecutor.shutdown();
    }
}
