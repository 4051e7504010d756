/*
 * Declares Retrofit calls for favorites: products saved on their own or into named collections,
 * and the collections themselves. Collections are created, renamed, copied, removed and listed,
 * and products are added, moved, removed and paged. Collection ids are passed as String.
 * Single-product calls take one id, while the plural calls take several ids packed into one String
 * field. Each call returns a Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FavoriteProductsResponse;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FavoritesApi {
    /**
     * The result is the collection the server returns after creating it from the title.
     */
    @FormUrlEncoded
    @POST("/favorites/createCollection")
    Single<FavoriteCollection> createCollection(@Field("title") String title);

    @FormUrlEncoded
    @POST("/favorites/editCollection")
    Single<FavoriteCollection> editCollection(@Field("title") String title, @Field("idCollection") String idCollection);

    /**
     * Copies an existing collection, named by idCollectionToCopy, into the user's list.
     */
    @FormUrlEncoded
    @POST("/favorites/addCollectionToList")
    Single<FavoriteCollection> addCollectionToList(@Field("idCollection") String idCollectionToCopy);

    /**
     * forType filters which collections come back; null omits the parameter.
     */
    @GET("/favorites/getAllCollections/")
    Single<CollectionsResponse> getCollections(@Query("forType") String forType);

    /**
     * idProduce is a String here, while addProduce and addProduceToCollection take a Long.
     */
    @FormUrlEncoded
    @POST("/favorites/removeProduce")
    Single<Boolean> removeProduce(@Field("idProduce") String idProduce);

    @FormUrlEncoded
    @POST("/favorites/addProduceToCollection")
    Single<AddFavoriteResponse> addProduceToCollection(@Field("idProduce") Long idProduce, @Field("idCollection") String idCollection);

    /**
     * Shares its endpoint with getDefaultCollectionTitleSuggestions. Because Retrofit drops null
     * query values, calling this with null sends the same request as that method.
     */
    @GET("/favorites/createCollectionTitleSuggested/")
    Single<String[]> getCollectionTitleSuggestions(@Query("idCollection") String idCollection);

    @FormUrlEncoded
    @POST("/favorites/removeProduceFromCollection")
    Single<Boolean> removeProduceFromCollection(@Field("idProduce") String idProduce, @Field("idCollection") String idCollection);

    /**
     * Paging uses primitive limit and offset, so both are sent each time; for example limit 20 and
     * offset 40 asks for the third page of 20. Null idCollection or order is left out.
     */
    @GET("/favorites/produces/")
    Single<FavoriteProductsResponse> getProduces(@Query("idCollection") String idCollection, @Query("order") String order, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Returns several CollectionsResponse blocks, parsed from a JSON array.
     */
    @GET("/favorites/getAllCollectionsByBlocks/")
    Single<CollectionsResponse[]> getCollectionsByBlocks();

    /**
     * idProduces carries several product ids in one String; its separator is decided by callers,
     * not here.
     */
    @FormUrlEncoded
    @POST("/favorites/addProducesToCollection")
    Single<AddFavoriteResponse> addProducesToCollection(@Field("idProduces") String idProduces, @Field("idCollection") String idCollection);

    @FormUrlEncoded
    @POST("/favorites/removeCollection")
    Single<Boolean> removeCollection(@Field("idCollection") String idCollection);

    @FormUrlEncoded
    @POST("/favorites/addProduce")
    Single<AddFavoriteResponse> addProduce(@Field("idProduce") Long idProduce);

    /**
     * Moves the listed products from idCollectionOld to idCollectionNew, so both ids are needed
     * for the move.
     */
    @FormUrlEncoded
    @POST("/favorites/moveProducesToCollection")
    Single<AddFavoriteResponse> moveProducesToCollection(@Field("idProduces") String idProduces, @Field("idCollectionOld") String idCollectionOld, @Field("idCollectionNew") String idCollectionNew);

    /**
     * Same endpoint as getCollectionTitleSuggestions, but with no idCollection at all.
     */
    @GET("/favorites/createCollectionTitleSuggested/")
    Single<String[]> getDefaultCollectionTitleSuggestions();
}
