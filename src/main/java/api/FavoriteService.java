package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.FavoritesApi;
import eb.d_2;
import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FavoriteProductsResponse;
import app.storage.SessionStore;
import util.CommonUtils;

import java.util.List;

/**
 * The api is created in the constructor, and the instance is rebuilt whenever the session store
 * holds no session. getInstance also replaces the shared error listener.
 */
public class FavoriteService extends BaseService {
    private static FavoriteService instance;
    private static FavoritesApi api;
    private static d_2<Throwable> errorListener;

    private FavoriteService() {
        api = ApiClient.createService(FavoritesApi.class);
    }

    public static FavoriteService getInstance(d_2<Throwable> errorListener) {
        FavoriteService.errorListener = errorListener;
        if (FavoriteService.instance == null
                || SessionStore.getInstance(FlipApplication.getAppContext()).getSession() == null) {
            instance = new FavoriteService();
        }
        return instance;
    }

    public void getCollection(@NonNull String name, @NonNull d_2<FavoriteCollection> client) {
        d_2<FavoriteCollection> consumer = client;

        api.addCollectionToList(name)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void addFavorite(@NonNull Long productId,
                            @Nullable String collectionId,
                            @NonNull d_2<AddFavoriteResponse> client) {
        d_2<AddFavoriteResponse> consumer = client;

        // collectionId may be null and is passed through to addProduceToCollection.
        api.addProduceToCollection(productId, collectionId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void addFavoriteProduct(@NonNull Long productId,
                                   @NonNull d_2<AddFavoriteResponse> client) {
        d_2<AddFavoriteResponse> consumer = client;

        api.addProduce(productId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void addFavorites(@NonNull List<Long> productIds,
                             @Nullable String collectionId,
                             @NonNull d_2<AddFavoriteResponse> client) {
        // Joins the ids, so [12, 5] becomes "12,5". An empty list sends nothing and the client is
        // never called.
        if (CommonUtils.isNotEmptyList(productIds)) {
            StringBuilder predecessorsBuilder = new StringBuilder();
            for (Long id : productIds) {
                predecessorsBuilder.append(id).append(",");
            }
            String commaSeparatedList = predecessorsBuilder.toString();
            commaSeparatedList = commaSeparatedList.substring(0, commaSeparatedList.length() - 1);

            api.addProducesToCollection(commaSeparatedList, collectionId)
                    .f(b_2.c())
                    .j(sb.a_2.a())
                    .h(client, errorListener);
        }
    }

    public void getCollectionDetails(@NonNull String collectionId,
                                     @NonNull d_2<FavoriteCollection> consumer) {
        // Passes collectionId to createCollection. The consumer receives the FavoriteCollection
        // that call returns.
        api.createCollection(collectionId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void createCollection(@NonNull String title,
                                 @Nullable String type,
                                 @NonNull d_2<FavoriteCollection> consumer) {
        // The title and optional type go to editCollection.
        api.editCollection(title, type)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    /**
     * Returns the request chain without attaching a consumer. The caller handles its result and
     * errors.
     */
    public bb.l_2<FavoriteProductsResponse> getFavoriteProducts(@Nullable String sortOrder,
                                                                @NonNull String collectionId,
                                                                int page,
                                                                int limit) {
        return api.getProduces(sortOrder, collectionId, page, limit)
                .f(b_2.c())
                .j(sb.a_2.a());
    }

    public void getCollections(@Nullable String view, @NonNull d_2<CollectionsResponse> client) {
        d_2<CollectionsResponse> consumer = client;

        api.getCollections(view)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getCollectionNames(@NonNull d_2<String[]> consumer) {
        api.getDefaultCollectionTitleSuggestions()
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void searchCollectionNames(@NonNull String query, @NonNull d_2<String[]> consumer) {
        api.getCollectionTitleSuggestions(query)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    @SuppressWarnings("CodeBlock2Expr")
    public bb.l_2<FavoriteProductsResponse> getFavoriteProductsWithCollections(@Nullable String sortOrder, int page, int limit) {
        // with a zero last argument the shortcut collections are requested alongside the products
        if (limit == 0) {
            // The "shortcut" view is requested only on this path.
            bb.l_2<CollectionsResponse> collectionsApiSingle = api.getCollections("shortcut");

            bb.l_2<FavoriteProductsResponse> productsApiSingle =
                    api.getProduces(null, sortOrder, page, limit);

            // The merged response is the products response carrying the shortcut collections.
            return bb.l_2
                    .k(collectionsApiSingle.b(errorListener),
                            productsApiSingle,
                            (collectionResponse, productResponse) -> {
                                return mergeCollections(collectionResponse, productResponse);
                            })
                    .f(b_2.c())
                    .j(sb.a_2.a());
        }

        // For any non-zero limit, only products are requested, without collections.
        return api.getProduces(null, sortOrder, page, limit)
                .f(b_2.c())
                .j(sb.a_2.a());
    }

    /**
     * Copies the collections onto the products response and returns it. If either response is
     * null, the products response is returned unchanged.
     */
    private static FavoriteProductsResponse mergeCollections(
            CollectionsResponse collectionResponse, FavoriteProductsResponse productResponse)
            throws Throwable {
        if (collectionResponse != null && productResponse != null) {
            productResponse.setCollections(collectionResponse.getCollections());
        }
        return productResponse;
    }

    public void getAllCollections(@NonNull d_2<CollectionsResponse[]> consumer) {
        api.getCollectionsByBlocks()
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void moveFavorites(@NonNull List<Long> productIds,
                              @Nullable String fromCollectionId,
                              @Nullable String toCollectionId,
                              @NonNull d_2<AddFavoriteResponse> consumer) {
        // Uses the same joining as addFavorites. Both collection ids may be null and are passed
        // through.
        if (CommonUtils.isNotEmptyList(productIds)) {
            StringBuilder predecessorsBuilder = new StringBuilder();
            for (Long id : productIds) {
                predecessorsBuilder.append(id).append(",");
            }
            String commaSeparatedList = predecessorsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.moveProducesToCollection(commaSeparatedList, fromCollectionId, toCollectionId)
                    .f(b_2.c())
                    .j(sb.a_2.a())
                    .h(consumer, errorListener);
        }
    }

    public void isFavorite(@NonNull String sourceProductId,
                           @NonNull d_2<Boolean> consumer) {
        // Sends sourceProductId to removeCollection. The consumer receives that call's Boolean
        // result.
        api.removeCollection(sourceProductId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void removeFavoriteProducts(@NonNull Long[] productIds,
                                       @Nullable String collectionId,
                                       @NonNull d_2<Boolean> consumer) {
        // With an empty array nothing is sent and the consumer is never called.
        if (CommonUtils.isNotEmptyArray(productIds)) {
            StringBuilder predecessorsBuilder = new StringBuilder();
            for (Long id : productIds) {
                predecessorsBuilder.append(id).append(",");
            }
            String commaSeparatedList = predecessorsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.removeProduceFromCollection(commaSeparatedList, collectionId)
                    .f(b_2.c())
                    .j(sb.a_2.a())
                    .h(consumer, errorListener);
        }
    }

    public void checkFavorites(@NonNull Long[] productIds,
                               @NonNull d_2<Boolean> consumer) {
        // Same joining as removeFavoriteProducts. An empty array sends nothing and leaves the
        // consumer uncalled.
        if (CommonUtils.isNotEmptyArray(productIds)) {
            StringBuilder predecessorsBuilder = new StringBuilder();
            for (Long id : productIds) {
                predecessorsBuilder.append(id).append(",");
            }
            String commaSeparatedList = predecessorsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.removeProduce(commaSeparatedList)
                    .f(b_2.c())
                    .j(sb.a_2.a())
                    .h(consumer, errorListener);
        }
    }
}
