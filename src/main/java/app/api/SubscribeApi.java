package app.api;

import io.reactivex.rxjava3.core.Single;
import kz.prividex.mobile.model.entities.SubscribeResponse;
import kz.prividex.mobile.model.entities.SubscribeSettings;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * API для работы с подписками.
 */
public interface SubscribeApi {

    /**
     * Gets all subscriptions.
     *
     * @return API single containing subscribe response
     */
    @GET("/subscribe/alllist/")
    public Single<SubscribeResponse> getAllSubscriptions();

    /**
     * Удаляет подписки на новые товары.
     *
     * @param type тип подписки
     * @param ids идентификаторы
     * @return API single
     */
    @FormUrlEncoded
    @POST("/subscribe/delnew")
    public Single<Boolean> deleteNewSubscriptions(
        @Field("type") String type,
        @Field("ids") String ids);

    /**
     * @param ids ids to delete preorder subscriptions for
     * @return API single
     */
    @FormUrlEncoded
    @POST("/subscribe/delpreorder")
    public Single<Boolean> deletePreorderSubscriptions(@Field("ids") String ids);

    /**
     * Удаляет подписки на отзывы.
     *
     * @param type тип подписки
     * @param ids идентификаторы
     * @return API single
     */
    @FormUrlEncoded
    @POST("/subscribe/delreviews")
    public Single<Boolean> deleteReviewSubscriptions(
        @Field("type") String type,
        @Field("ids") String ids);

    /**
     * @param type object type to subscribe on
     * @param portalItemId id of object to subscribe on
     * @return API single
     */
    @FormUrlEncoded
    @POST("/subscribe/addreviews")
    public Single<Boolean> addReviewSubscriptions(
        @Field("type") String type,
        @Field("ids") Long portalItemId
    );

    /**
     * @param settings subscription settings
     * @return API single
     */
    @POST("/subscribe/settings/")
    public Single<Boolean> updateSubscribeSettings(@Body SubscribeSettings settings);

}
