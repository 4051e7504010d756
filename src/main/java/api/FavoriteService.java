/*
 * Manages favorite products and the collections that group them through FavoritesApi. Most methods
 * subscribe on the io scheduler, deliver to the given consumer on the MainThreadSchedulers
 * scheduler and send failures to the static error listener. The two product-listing methods
 * instead return a Single with those schedulers set, leaving subscription and error handling to
 * the caller. Methods that take several product ids join them into one comma-separated string and
 * send nothing when there are none. getInstance builds a new instance, and with it a new
 * FavoritesApi, whenever SessionStore reports no session.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.FavoritesApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FavoriteProductsResponse;
import app.storage.SessionStore;
import util.CommonUtils;

import java.util.List;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FavoriteService extends BaseService {
    private static FavoriteService instance;
    /**
     * This field is static yet is assigned in the constructor, so every new instance swaps the
     * FavoritesApi for all callers.
     */
    private static FavoritesApi api;
    private static Consumer<Throwable> errorListener;

    private FavoriteService() {
        api = ServiceFactory.createService(FavoritesApi.class);
    }

    public static FavoriteService getInstance(Consumer<Throwable> errorListener) {
        FavoriteService.errorListener = errorListener;
        // Without a session, a new instance is made on every call. Once a session exists, the last
        // instance is reused.
        if (FavoriteService.instance == null
                || SessionStore.getInstance(FlipApplication.getAppContext()).getSession() == null) {
            instance = new FavoriteService();
        }
        return instance;
    }

    public void addCollectionToList(@NonNull String collectionId, @NonNull Consumer<FavoriteCollection> consumer) {
        api.addCollectionToList(collectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * collectionId may be null and is forwarded as is. addFavoriteProduct below adds a product
     * without any collection argument.
     */
    public void addFavorite(@NonNull Long productId,
                            @Nullable String collectionId,
                            @NonNull Consumer<AddFavoriteResponse> consumer) {
        api.addProduceToCollection(productId, collectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void addFavoriteProduct(@NonNull Long productId,
                                   @NonNull Consumer<AddFavoriteResponse> consumer) {
        api.addProduce(productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void addFavorites(@NonNull List<Long> productIds,
                             @Nullable String collectionId,
                             @NonNull Consumer<AddFavoriteResponse> client) {
        // Joins the ids with commas and cuts the trailing one, so [5, 7, 9] becomes "5,7,9". When
        // the list check fails, no request is made and client is never called.
        if (CommonUtils.isNotEmptyList(productIds)) {
            StringBuilder idsBuilder = new StringBuilder();
            for (Long id : productIds) {
                idsBuilder.append(id).append(",");
            }
            String commaSeparatedList = idsBuilder.toString();
            commaSeparatedList = commaSeparatedList.substring(0, commaSeparatedList.length() - 1);

            api.addProducesToCollection(commaSeparatedList, collectionId)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(client, errorListener);
        }
    }

    public void createCollection(@NonNull String title,
                                     @NonNull Consumer<FavoriteCollection> consumer) {
        // Passes title to createCollection. The consumer receives the FavoriteCollection
        // that call returns.
        api.createCollection(title)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void editCollection(@NonNull String title,
                                 @Nullable String collectionId,
                                 @NonNull Consumer<FavoriteCollection> consumer) {
        // The title and optional collection id go to editCollection.
        api.editCollection(title, collectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Returns the Single without subscribing. Nothing is sent until the caller subscribes, and
     * errors go to the caller's own handler, not to errorListener.
     */
    public Single<FavoriteProductsResponse> getFavoriteProducts(@NonNull String collectionId,
                                                                @Nullable String sortOrder,
                                                                int limit,
                                                                int offset) {
        return api.getProduces(collectionId, sortOrder, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * view is forwarded unchanged. getFavoriteProductsWithCollections passes the value "shortcut"
     * here.
     */
    public void getCollections(@Nullable String view, @NonNull Consumer<CollectionsResponse> consumer) {
        api.getCollections(view)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * This asks for default title suggestions, while searchCollectionNames below asks for
     * suggestions for one collection id.
     */
    public void getCollectionNames(@NonNull Consumer<String[]> consumer) {
        api.getDefaultCollectionTitleSuggestions()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void searchCollectionNames(@NonNull String collectionId, @NonNull Consumer<String[]> consumer) {
        api.getCollectionTitleSuggestions(collectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The first page also carries the shortcut collections, and later pages carry only products.
     * For example, offset 0 with limit 20 sends getCollections("shortcut") and getProduces(null,
     * sortOrder, 20, 0) and yields one merged response. Offset 20 sends only getProduces(null,
     * sortOrder, 20, 20).
     */
    @SuppressWarnings("CodeBlock2Expr")
    public Single<FavoriteProductsResponse> getFavoriteProductsWithCollections(@Nullable String sortOrder, int limit, int offset) {
        // with a zero last argument the shortcut collections are requested alongside the products
        if (offset == 0) {
            Single<CollectionsResponse> collectionsApiSingle = api.getCollections("shortcut");

            Single<FavoriteProductsResponse> productsApiSingle =
                    api.getProduces(null, sortOrder, limit, offset);

            // doOnError reports a collections failure to errorListener as a side effect, and the
            // error still fails the zipped Single, so the caller's subscriber sees it too. A
            // products failure is not passed to errorListener by this chain.
            return Single
                    .zip(collectionsApiSingle.doOnError(errorListener),
                            productsApiSingle,
                            (collectionResponse, productResponse) -> {
                                return mergeCollections(collectionResponse, productResponse);
                            })
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        }

        // For any non-zero offset, only products are requested, without collections.
        return api.getProduces(null, sortOrder, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies the collection list onto the product response and returns that same object. When
     * either argument is null, the product response is returned unchanged.
     */
    private static FavoriteProductsResponse mergeCollections(
            CollectionsResponse collectionResponse, FavoriteProductsResponse productResponse)
            throws Throwable {
        if (collectionResponse != null && productResponse != null) {
            productResponse.setCollections(collectionResponse.getCollections());
        }
        return productResponse;
    }

    public void getAllCollections(@NonNull Consumer<CollectionsResponse[]> consumer) {
        api.getCollectionsByBlocks()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Moves all the joined ids from fromCollectionId to toCollectionId in one request. Either
     * collection id may be null and is forwarded unchanged. An empty list sends nothing.
     */
    public void updateFavorites(@NonNull List<Long> productIds,
                              @Nullable String fromCollectionId,
                              @Nullable String toCollectionId,
                              @NonNull Consumer<AddFavoriteResponse> consumer) {
        if (CommonUtils.isNotEmptyList(productIds)) {
            StringBuilder idsBuilder = new StringBuilder();
            for (Long id : productIds) {
                idsBuilder.append(id).append(",");
            }
            String commaSeparatedList = idsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.moveProducesToCollection(commaSeparatedList, fromCollectionId, toCollectionId)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(consumer, errorListener);
        }
    }

    public void removeCollection(@NonNull String collectionId,
                           @NonNull Consumer<Boolean> consumer) {
        // Sends collectionId to removeCollection. The consumer receives that call's Boolean
        // result.
        api.removeCollection(collectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Takes an array rather than a list but joins it the same way, so {3, 4} becomes "3,4". When
     * the array check fails, nothing is sent and consumer is never called.
     */
    public void deleteFromCollection(@NonNull Long[] productIds,
                                       @Nullable String collectionId,
                                       @NonNull Consumer<Boolean> consumer) {
        if (CommonUtils.isNotEmptyArray(productIds)) {
            StringBuilder idsBuilder = new StringBuilder();
            for (Long id : productIds) {
                idsBuilder.append(id).append(",");
            }
            String commaSeparatedList = idsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.removeProduceFromCollection(commaSeparatedList, collectionId)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(consumer, errorListener);
        }
    }

    public void removeFavorites(@NonNull Long[] productIds,
                               @NonNull Consumer<Boolean> consumer) {
        // Same joining as deleteFromCollection. An empty array sends nothing and leaves the
        // consumer uncalled.
        if (CommonUtils.isNotEmptyArray(productIds)) {
            StringBuilder idsBuilder = new StringBuilder();
            for (Long id : productIds) {
                idsBuilder.append(id).append(",");
            }
            String commaSeparatedList = idsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            // Unlike deleteFromCollection, no collection id is sent here, and only the joined ids
            // go to removeProduce.
            api.removeProduce(commaSeparatedList)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(consumer, errorListener);
        }
    }
}
