/*
 * Declares Retrofit calls for products: fetching one product in several variants, searching,
 * filter values, search suggestions, related products, size maps, compilations, and sign-up for
 * arrival notices. Each returns a Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.RelatedProductsResponse;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SearchResponse;
import kz.prividex.mobile.model.entities.SearchSuggestionsResponse;
import kz.prividex.mobile.model.entities.SizeMap;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ProductApi {
    /**
     * A POST that sends its id in the query string and has no body.
     */
    @POST("/product/compilation")
    Single<Compilation> getCompilation(@Query("id") Long id);

    /**
     * Three methods share /product/get/ and differ only in the extra query values they send; this
     * one sends idProduct alone.
     */
    @GET("/product/get/")
    Single<Product> getProduct(@Query("idProduct") Long productId);

    /**
     * The SearchRequest is serialized as the JSON body. getFilterValues posts the same type to
     * another endpoint to get the filter values for that search.
     */
    @POST("/product/search/")
    Single<SearchResponse> searchProducts(@Body SearchRequest searchRequest);

    /**
     * Null preview or groupped is left out, so getProductPreview(id, null, null) sends the same
     * request as getProduct(id).
     */
    @GET("/product/get/")
    Single<Product> getProductPreview(@Query("idProduct") Long productId, @Query("preview") Boolean preview, @Query("groupped") Boolean groupped);

    /**
     * fromSource and fromValue are extra query strings; null ones are dropped.
     */
    @GET("/product/get/")
    Single<Product> getProductFromSource(@Query("idProduct") Long productId, @Query("fromSource") String fromSource, @Query("fromValue") String fromValue);

    @GET("/search/suggestions/")
    Single<SearchSuggestionsResponse> getSearchSuggestions(@Query("query") String query);

    @POST("/product/listValues/")
    Single<FilterResponse> getFilterValues(@Body SearchRequest searchRequest);

    /**
     * The field name exludeIdProductsByClient is used as written; filterProducts is a primitive
     * boolean and is always sent. A null parentId is left out.
     */
    @FormUrlEncoded
    @POST("/product/relations/")
    Single<RelatedProductsResponse> getRelatedProducts(@Field("type") String type, @Field("idProduct") Long productId, @Field("idParent") Long parentId, @Field("exludeIdProductsByClient") boolean filterProducts);

    @GET("/product/sizemap/")
    Single<SizeMap> getSizeMap(@Query("idProduct") Long productId);

    /**
     * Signs up for a notice by a GET with the product id in the query.
     */
    @GET("/product/addnotifyonarrival/")
    Single<Boolean> addNotifyOnArrival(@Query("id") Long productId);
}
