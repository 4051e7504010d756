package kz.prividex.mobile.view.searchresults;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import c1.g1_2;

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

/**
 * Paged source for search results. The first page also publishes filters, sort orders, title and
 * selected-filter count. Later pages carry only products.
 */
public class SearchResultMapper extends PagedSourceBase<ProductSearchItem> {

    private final SearchRequest searchRequest;
    private final SearchApi repository;

    private final x_2<SearchFilter[]> filtersLiveData = new x_2<>();
    private final x_2<SortOrder[]> sortOrdersLiveData = new x_2<>();
    private final x_2<String> titleLiveData = new x_2<>();
    private final x_2<Integer> filtersCountLiveData = new x_2<>();

    SearchResultMapper(SearchApi repository, SearchRequest request) {
        this.searchRequest = request;
        this.repository = repository;
    }

    @Override
    public void i(
            @NonNull g1_2.c_2 params,
            @NonNull final g1_2.b_2<ProductSearchItem> callback) {
        stateLiveData.m(ListState.INITIAL);
        // One request object is mutated on every load, so its flags, limit and offset reflect the
        // latest call.
        searchRequest.setShowProducts(true);
        searchRequest.setShowFilter(true);
        searchRequest.setLimit(params.c);
        searchRequest.setOffset(0);
        // The item list is requested only when no search filters are set.
        searchRequest.setShowItems(!CommonUtils.isNotEmptyList(searchRequest.getSearchFilters()));
        repository.search(searchRequest, response -> onInitialLoaded(callback, response));
    }

    private ProductSearchItem toSearchItem(SearchResponse response) {
        ProductSearchItem item = null;
        // The header item is built only if sections, total or shortcuts is non-null. Otherwise
        // nothing is prepended.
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

    private void onInitialLoaded(@NonNull g1_2.b_2<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        filtersLiveData.m(response.getFilters());
        sortOrdersLiveData.m(response.getOrders());
        filtersCountLiveData.m(response.getFiltersSelectedCount());
        titleLiveData.m(response.getTitle());

        final List<ProductSearchItem> itemList = new ArrayList<>();

        ProductSearchItem item = toSearchItem(response);
        if (item != null)
            itemList.add(item);

        // getProducts() must be non-null for every response.
        for (ProductShort o : response.getProducts()) {
            itemList.add(new ProductSearchItem(o));
        }

        callback.a(itemList, 0);

        // Exactly one entry is reported as NO_ITEMS. With a header present, that is a response
        // with no products.
        if (itemList.size() == 1) {
            stateLiveData.m(ListState.NO_ITEMS);
        } else {
            stateLiveData.m(ListState.DONE_INITIAL);
        }
    }

    @Override
    public void l(@NonNull g1_2.e_2 params, @NonNull final g1_2.d_2<ProductSearchItem> callback) {
        // Later pages request neither filters nor items. The state goes to DONE when the reply
        // arrives.
        stateLiveData.m(ListState.LOADING);
        searchRequest.setShowProducts(true);
        searchRequest.setShowFilter(false);
        searchRequest.setShowItems(false);
        searchRequest.setLimit(params.b);
        searchRequest.setOffset(params.a);

        repository.search(searchRequest, response -> onPageLoaded(callback, response));
    }

    private void onPageLoaded(@NonNull g1_2.d_2<ProductSearchItem> callback, SearchResponse response) throws Throwable {
        stateLiveData.m(ListState.DONE);
        final List<ProductSearchItem> itemList = new ArrayList<>();
        for (ProductShort o : response.getProducts()) {
            itemList.add(new ProductSearchItem(o));
        }
        callback.a(itemList);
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
