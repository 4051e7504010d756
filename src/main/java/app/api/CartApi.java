/*
 * Declares Retrofit calls for the shopping cart: paged reading, adding one or several products,
 * removing items, selecting items and reading totals. Calls with a postPone flag work on postponed
 * items when it is true. Each returns a Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.CartItemRemoved;
import kz.prividex.mobile.model.entities.CartTotal;
import kz.prividex.mobile.model.entities.SelectCartItemRequest;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CartApi {
    /**
     * postPone is a boxed Boolean, so null leaves it out of the query entirely, while limit and
     * offset are primitive ints and are always sent.
     */
    @GET("/cart/products/")
    Single<Cart> getCart(@Query("postPone") Boolean postPone, @Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @POST("/cart/remove")
    Single<CartItemRemoved> removeCartItem(@Field("id") Long cartId, @Field("postPone") Boolean postPone);

    @FormUrlEncoded
    @POST("/cart/addProducts")
    Single<Cart> addProducts(@Field("idProducts") String idProducts);

    /**
     * Not form-encoded: the whole CartItem array is serialized as the JSON request body by the
     * Gson converter.
     */
    @POST("/cart/count")
    Single<Cart> countItems(@Body CartItem[] cart);

    /**
     * The query name here is lowercase "postpone", unlike "postPone" in getCart, and query names
     * are matched as written.
     */
    @GET("/cart/total/")
    Single<CartTotal> getCartTotal(@Query("postpone") Boolean postpone);

    /**
     * Sends the selection requests as a JSON body and returns the recomputed totals.
     */
    @POST("/cart/select")
    Single<CartTotal> selectCartItems(@Body SelectCartItemRequest[] request);

    @FormUrlEncoded
    @POST("/cart/addProduct")
    Single<Cart> addCartProduct(@Field("idProduct") Long productId);

    @FormUrlEncoded
    @POST("/cart/selectAll")
    Single<CartTotal> selectAllCartItems(@Field("selected") Boolean isSelected);
}
