/*
 * Loads product search results page by page for the paging library, using SearchApi and one
 * SearchRequest that every load changes before sending. The initial load fetches the first page
 * together with filters, sort orders, the selected-filter count and the title, and publishes these
 * through its own LiveData. It may also put a header item built from sections, totals and
 * shortcuts at position 0. Later range loads fetch products only, and they shift the list position
 * by the header count. Progress goes to the inherited stateLiveData: INITIAL, then NO_ITEMS or
 * DONE_INITIAL, and LOADING then DONE for each later page.
 */
package kz.prividex.mobile.view.searchresults;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.paging.PositionalDataSource;

import util.CommonUtils;

import api.SearchApi;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;
import kz.prividex.mobile.model.entities.SearchFilter;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SearchResponse;
import kz.prividex.mobile.model.entities.SortOrder;

import datasource.PagedSourceBase;

import util.ListState;

public class SearchResultMapper extends PagedSourceBase<ProductSearchItem> {

    /**
     * Every load writes its flags, limit and offset into this object, so it holds the values of
     * the last request sent.
     */
    private final SearchRequest searchRequest;
    private final SearchApi repository;

    private final MutableLiveData<SearchFilter[]> filtersLiveData = new MutableLiveData<>();
    private final MutableLiveData<SortOrder[]> sortOrdersLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> filtersCountLiveData = new MutableLiveData<>();
    // rows before the first product (the header): the server's offset counts products only
    private int headerCount;

    SearchResultMapper(SearchApi repository, SearchRequest request) {
        this.searchRequest = request;
        this.repository = repository;
    }

    @Override
    public void loadInitial(
            @NonNull PositionalDataSource.LoadInitialParams params,
            @NonNull final PositionalDataSource.LoadInitialCallback<ProductSearchItem> callback) {
        stateLiveData.postValue(ListState.INITIAL);
        searchRequest.setShowProducts(true);
        searchRequest.setShowFilter(true);
        searchRequest.setLimit(params.pageSize);
        searchRequest.setOffset(0);
        searchRequest.setShowItems(!CommonUtils.isNotEmptyList(searchRequest.getSearchFilters()));
        repository.search(searchRequest, response -> onInitialLoaded(callback, response));
    }

    /**
     * Returns null when the response is null or has no sections, no total and no shortcuts.
     */
    private ProductSearchItem toSearchItem(SearchResponse response) {
        ProductSearchItem item = null;
        if (response != null &&
                (response.getSearchSections() != null ||
                        response.getTotalAll() != null ||
                        response.getShortcuts() != null)
        ) {
            item = new ProductSearchItem(response.getSearchSections(),
                    response.getTotalAll(),
                    response.getShortcuts());
        }
        return item;
    }

    /**
     * The filters, orders, count and title are posted before the list is built. The header, if
     * any, is at index 0, and headerCount records whether it is there.
     */
    private void onInitialLoaded(@NonNull PositionalDataSource.LoadInitialCallback<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        filtersLiveData.postValue(response.getFilters());
        sortOrdersLiveData.postValue(response.getOrders());
        filtersCountLiveData.postValue(response.getFiltersSelectedCount());
        titleLiveData.postValue(response.getTitle());

        final List<ProductSearchItem> itemList = new ArrayList<>();

        ProductSearchItem item = toSearchItem(response);
        if (item != null)
            itemList.add(item);
        headerCount = itemList.size();

        for (ProductShort o : response.getProducts()) {
            itemList.add(new ProductSearchItem(o));
        }

        // No total count is given, so the list grows only as pages load.
        callback.onResult(itemList, 0);

        // A list with no entries besides the header is reported as NO_ITEMS, whether or not a
        // header is present.
        if (itemList.size() == headerCount) {
            stateLiveData.postValue(ListState.NO_ITEMS);
        } else {
            stateLiveData.postValue(ListState.DONE_INITIAL);
        }
    }

    @Override
    public void loadRange(@NonNull PositionalDataSource.LoadRangeParams params, @NonNull final PositionalDataSource.LoadRangeCallback<ProductSearchItem> callback) {
        stateLiveData.postValue(ListState.LOADING);
        searchRequest.setShowProducts(true);
        searchRequest.setShowFilter(false);
        searchRequest.setShowItems(false);
        searchRequest.setLimit(params.loadSize);
        // The header has no server offset. With a header, headerCount is 1 and position 21 becomes
        // offset 20. Without one, the offset is 21.
        searchRequest.setOffset(params.startPosition - headerCount);

        repository.search(searchRequest, response -> onPageLoaded(callback, response));
    }

    private void onPageLoaded(@NonNull PositionalDataSource.LoadRangeCallback<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        // DONE is posted before the page is handed to the callback.
        stateLiveData.postValue(ListState.DONE);
        final List<ProductSearchItem> itemList = new ArrayList<>();
        for (ProductShort o : response.getProducts()) {
            itemList.add(new ProductSearchItem(o));
        }
        callback.onResult(itemList);
    }

    protected LiveData<SearchFilter[]> getFiltersLiveData() {
        return filtersLiveData;
    }

    protected LiveData<Integer> getFiltersCountLiveData() {
        return filtersCountLiveData;
    }

    protected LiveData<SortOrder[]> getSortOrdersLiveData() {
        return sortOrdersLiveData;
    }

    protected LiveData<String> getTitleLiveData() {
        return titleLiveData;
    }
}
