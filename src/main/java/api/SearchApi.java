/*
 * Forwards product, search and filter requests to the product service; each one is subscribed on
 * the io scheduler, and the response is handed to its consumer on the main thread. search and
 * getFilters take the same SearchRequest type, so one request object can drive both the result
 * list and its filter values. Failures reach the listener stored by the most recent getInstance
 * call.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ProductApi;
import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.RelatedProductsResponse;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SearchResponse;
import kz.prividex.mobile.model.entities.SearchSuggestionsResponse;
import kz.prividex.mobile.model.entities.SizeMap;

/**
 * Products, search and filters. Each getInstance call replaces the shared error listener.
 */
public class SearchApi extends BaseService {
    private static SearchApi instance;
    /**
     * Typed against ProductApi, not the search service used by BlocksApi, even though this class
     * is named SearchApi.
     */
    private static final ProductApi api = ServiceFactory.createService(ProductApi.class);
    private static Consumer<Throwable> errorListener;

    /**
     * Replaces the shared listener on every call, then lazily creates the single instance.
     */
    public static SearchApi getInstance(Consumer<Throwable> errorListener) {
        SearchApi.errorListener = errorListener;
        if (instance == null) {
            instance = new SearchApi();
        }
        return instance;
    }

    /**
     * Subscribes the user to the product's arrival; the consumer gets whether it was added.
     */
    public void subscribeOnArrival(@Nullable Long productId, @NonNull Consumer<Boolean> consumer) {
        // The consumer receives the Boolean the service returns; a null product id is forwarded as
        // is.
        api.addNotifyOnArrival(productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * groupped asks for the product together with its grouped variants.
     */
    public void loadProduct(@Nullable Long productId, boolean groupped, @NonNull Consumer<Product> consumer) {
        // The second argument of getProductPreview is always null from here; only the id and the
        // grouping flag vary.
        api.getProductPreview(productId, null, groupped)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getProduct(@Nullable Long productId, @NonNull Consumer<Product> consumer) {
        // Fetches the product through getProduct, whereas loadProduct goes through the preview
        // endpoint.
        api.getProduct(productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The product as reached from a source (e.g. a colour) and its value (e.g. a size).
     */
    public void getProductVariant(@Nullable Long productId, @Nullable String fromSource, @Nullable String fromValue,
                                  @NonNull Consumer<Product> consumer) {
        // Both the source and the value are forwarded unchanged and may be null.
        api.getProductFromSource(productId, fromSource, fromValue)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getSimilarProducts(@Nullable Long productId, @Nullable Long parentId,
                                   @NonNull Consumer<RelatedProductsResponse> consumer) {
        // The relation type is fixed to "similar" and the last flag to false; parentId may be
        // null.
        api.getRelatedProducts("similar", productId, parentId, false)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getSizeMap(@Nullable Long productId, @NonNull Consumer<SizeMap> consumer) {
        api.getSizeMap(productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getCompilation(@Nullable Long id, @NonNull Consumer<Compilation> consumer) {
        api.getCompilation(id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The request object is sent as given, so building it, paging included, is the caller's job.
     */
    public void search(@NonNull SearchRequest request, @NonNull Consumer<SearchResponse> consumer) {
        api.searchProducts(request)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getFilters(@NonNull SearchRequest request, @NonNull Consumer<FilterResponse> consumer) {
        // Takes the request that search uses but returns the filter values for it, not products.
        api.getFilterValues(request)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getSearchSuggestions(@Nullable String query, @NonNull Consumer<SearchSuggestionsResponse> consumer) {
        // Called with the raw query text, null included; nothing here throttles the calls, so each
        // call starts its own request.
        api.getSearchSuggestions(query)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
