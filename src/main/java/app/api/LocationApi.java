/*
 * Declares Retrofit calls for choosing the user's location: a text search, suggestions based on
 * the current location, and a form POST that records the selected location by id. Each returns a
 * Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.UserLocation;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LocationApi {
    /**
     * limit is a boxed Integer, so null leaves it out of the query, and the server's own default
     * then applies.
     */
    @GET("/location/search")
    Single<UserLocation[]> searchLocations(
            @Query("query") String query,
            @Query("location") String location,
            @Query("limit") Integer limit
    );

    /**
     * Same as searchLocations but without a query text.
     */
    @GET("/location/searchSuggested")
    Single<UserLocation[]> searchSuggestedLocations(
            @Query("location") String location,
            @Query("limit") Integer limit
    );

    /**
     * The Single emits the location the server now holds as selected.
     */
    @FormUrlEncoded
    @POST("/location/selected")
    Single<UserLocation> selectLocation(@Field("id") Integer id);
}
