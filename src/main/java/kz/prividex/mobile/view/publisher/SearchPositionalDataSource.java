/*
 * Loads product search results page by page for the paging library and turns each server response
 * into list items. The first load also records filters, sort orders and the selected-filter count
 * in LiveData, and may put one header item before the products. Later range loads fetch products
 * only and shift positions back by the header count. Both loads edit the same request object they
 * were given before calling the search API.
 */
package kz.prividex.mobile.view.publisher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

public class SearchPositionalDataSource extends PagedSourceBase<ProductSearchItem> {

    private final SearchApi searchApi;

    /**
     * Shared with the view model and the factory, so the offset, limit and show-filter values set
     * here stay on that object.
     */
    private final SearchRequest request;

    /**
     * Exposed to the view model through switchMap, which re-subscribes whenever the factory
     * publishes a new source.
     */
    private final MutableLiveData<SearchFilter[]> filters = new MutableLiveData<>();
    private final MutableLiveData<SortOrder[]> sortOrders = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedFilterCount = new MutableLiveData<>();
    // rows before the first product (the header): the server's offset counts products only
    private int headerCount;

    SearchPositionalDataSource(SearchApi searchApi, SearchRequest request) {
        this.request = request;
        this.searchApi = searchApi;
    }

    /**
     * Builds a header item only when the response has at least one of sections, total or
     * shortcuts; otherwise it returns null and no header row is added.
     */
    private ProductSearchItem toSearchItem(SearchResponse response) {
        if (response != null && (response.getSearchSections() != null
                || response.getTotalAll() != null
                || response.getShortcuts() != null)) {
            return new ProductSearchItem(response.getSearchSections(), response.getTotalAll(), response.getShortcuts());
        }
        return null;
    }


    private void onInitialLoaded(LoadInitialCallback<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        filters.setValue(response.getFilters());
        sortOrders.setValue(response.getOrders());
        selectedFilterCount.setValue(response.getFiltersSelectedCount());

        List<ProductSearchItem> results = new ArrayList<>();
        ProductSearchItem searchSectionsItem = toSearchItem(response);
        if (searchSectionsItem != null) results.add(searchSectionsItem);
        headerCount = results.size();

        for (ProductShort product : response.getProducts()) {
            results.add(new ProductSearchItem(product));
        }
        // The list starts at position 0, and the header, if any, takes index 0.
        callback.onResult(results, 0);
        // A result with no products, whether or not a header is present, is reported as NO_ITEMS.
        if (results.size() == headerCount) {
            stateLiveData.postValue(ListState.NO_ITEMS);
        } else {
            stateLiveData.postValue(ListState.DONE_INITIAL);
        }
    }

    private void onRangeLoaded(LoadRangeCallback<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        stateLiveData.postValue(ListState.DONE);

        List<ProductSearchItem> results = new ArrayList<>();
        for (ProductShort item : response.getProducts()) {
            results.add(new ProductSearchItem(item));
        }
        callback.onResult(results);
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<ProductSearchItem> callback) {
        stateLiveData.postValue(ListState.INITIAL);
        // Only the first page asks the server for filters; loadRange turns this off.
        request.setShowFilter(true);
        request.setOffset(0);
        request.setLimit(params.pageSize);

        searchApi.search(request, response -> onInitialLoaded(callback, response));
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<ProductSearchItem> callback) {
        stateLiveData.postValue(ListState.LOADING);
        request.setShowFilter(false);
        request.setLimit(params.loadSize);
        // Example: with one header row and a range starting at position 21, the server is asked
        // for offset 20, which is its 21st product.
        request.setOffset(params.startPosition - headerCount);

        searchApi.search(request, response -> onRangeLoaded(callback, response));
    }


    protected LiveData<SearchFilter[]> getFilters() {
        return filters;
    }

    protected LiveData<Integer> getSelectedFilterCount() {
        return selectedFilterCount;
    }

    protected LiveData<SortOrder[]> getSortOrders() {
        return sortOrders;
    }
}
