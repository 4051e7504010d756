/*
 * Declares Retrofit calls for promotional actions: a paged list filtered by tags, one action
 * fetched by id, and adding a gift to a product. Each call returns an RxJava Single that emits one
 * parsed response or an error.
 */
package app.api;

import kz.prividex.mobile.model.entities.ActionGift;
import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionsResponse;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ActionsApi {
    @GET("/actions/list")
    Single<ActionsResponse> getActions(@Query("limit") int limit, @Query("offset") int offset,  @Query("tags") String tags);

    @FormUrlEncoded
    @POST("/actions/addgift")
    Single<ActionGift> addGift(@Field("idGifts") Long idGifts, @Field("idProduct") Long idProduct);

    @GET("/actions/get")
    Single<ActionListItem> getAction(@Query("id") int actionId);
}
