/*
 * Declares Retrofit calls for notifications: a paged list per thread, a main summary, and form
 * POSTs that mark notifications viewed or delete them. Each returns a Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.NotificationsResponse;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NotificationsApi {
    @GET("/notifications/list/")
    Single<NotificationsResponse> getNotifications(
            @Query("thread") String thread,
            @Query("limit") Integer limit,
            @Query("offset") Integer offset
    );

    @GET("/notifications/mainList/")
    Single<NotificationsMainResponse> getMainNotifications();

    /**
     * ids packs several notification ids into one String field; its format is set by callers.
     */
    @FormUrlEncoded
    @POST("/notifications/view/")
    Single<Boolean> markNotificationsViewed(@Field("ids") String ids);

    /**
     * Takes the same single ids field as markNotificationsViewed.
     */
    @FormUrlEncoded
    @POST("/notifications/delete/")
    Single<Boolean> deleteNotifications(@Field("ids") String ids);
}
