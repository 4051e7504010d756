/*
 * Loads favorite products page by page for the paging library, using a product offset as the page
 * key. loadSingle picks one of two requests depending on whether a collection id was given, and
 * both results go through toPage, which turns the response into a page of list items. The first
 * page starts with a header item built from the response's collections. Sort orders found in any
 * response are pushed to a LiveData that observers read through getSortOrdersLiveData. A failed
 * request becomes an error result instead of an error from the Single.
 */
package app.favorites.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.Single;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import androidx.paging.rxjava3.RxPagingSource;

import api.FavoriteService;

import util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FavoriteProductsResponse;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;
import kz.prividex.mobile.model.entities.SortOrder;

public class FavoriteProductsDataSource extends RxPagingSource<Integer, ProductSearchItem> {
    /**
     * Holds the latest non-empty sort orders from any loaded page; a response without orders
     * leaves the previous value in place.
     */
    private final MutableLiveData<SortOrder[]> sortOrdersLiveData;
    private final MutableLiveData<FavoriteCollection> collectionLiveData;
    private final FavoriteService api;
    /**
     * Passed unchanged to every request and fixed for the life of this source, so showing another
     * order needs a new source.
     */
    private final String sortOrder;
    /**
     * When null, loads use the request that is not limited to one collection.
     */
    private final String collectionId;

    public FavoriteProductsDataSource(FavoriteService api, String sortOrder, String collectionId) {
        sortOrdersLiveData = new MutableLiveData<>();
        collectionLiveData = new MutableLiveData<>();
        this.api = api;
        this.sortOrder = sortOrder;
        this.collectionId = collectionId;
    }


    @NonNull
    @Override
    public Single<PagingSource.LoadResult<Integer, ProductSearchItem>> loadSingle(@NonNull PagingSource.LoadParams<Integer> loadParams) {
        Integer key = loadParams.getKey();
        // A null key means the initial load or a refresh, and both start from offset 0.
        final int offset = key == null ? 0 : key;
        if (collectionId != null) {
            // The load size comes from the paging configuration and can differ between the initial
            // load and later appends, so the offset is advanced by what actually arrived, not by
            // this size.
            return api.getFavoriteProducts(collectionId, sortOrder, loadParams.getLoadSize(), offset)
                    .map(data -> toPage(data, offset))
                    .onErrorReturn(PagingSource.LoadResult.Error::new);
        } else {
            return api.getFavoriteProductsWithCollections(sortOrder, loadParams.getLoadSize(), offset)
                    .map(data -> toPage(data, offset))
                    .onErrorReturn(PagingSource.LoadResult.Error::new);

        }

    }

    @NonNull
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, ProductSearchItem> loadState) {
        // Every refresh restarts at offset 0 and ignores the scroll position in loadState, so it
        // reloads from the top, header included.
        return 0;
    }

    private PagingSource.LoadResult<Integer, ProductSearchItem> toPage(FavoriteProductsResponse data, int offset) {
        List<ProductSearchItem> items = new ArrayList<>();
        Integer next;
        // The collections header is added only for the load at offset 0.
        if (offset == 0) {
            items.add(new ProductSearchItem(data.getCollections()));
        }
        // The next key is the offset plus the number of products received, e.g. offset 20 with 10
        // products gives 30; an empty product array sets it to null, which ends appending.
        if (CommonUtils.isNotEmptyArray(data.getProducts())) {
            next = offset + data.getProducts().length;
        } else {
            next = null;
        }
        // Only a non-empty array overwrites the stored orders.
        if (CommonUtils.isNotEmptyArray(data.getOrders())) {
            sortOrdersLiveData.setValue(data.getOrders());
        }

        for (ProductShort product : data.getProducts()) {
            items.add(new ProductSearchItem(product));
        }
        // prevKey is null because loading only goes forward; Integer.MIN_VALUE is the paging
        // library's COUNT_UNDEFINED for the counts before and after the page.
        return new PagingSource.LoadResult.Page<>(items, null, next, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public LiveData<SortOrder[]> getSortOrdersLiveData() {
        return sortOrdersLiveData;
    }

    public LiveData<FavoriteCollection> getCollectionLiveData() {
        return collectionLiveData;
    }
}
