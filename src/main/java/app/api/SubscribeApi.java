package app.api;

import bb.l_2;
import kz.prividex.mobile.model.entities.SubscribeResponse;
import kz.prividex.mobile.model.entities.SubscribeSettings;
import uf.a_2;
import uf.c_2;
import uf.e_2;
import uf.f_2;
import uf.o_2;

/**
 * API для работы с подписками.
 */
public interface SubscribeApi {

    /**
     * Gets all subscriptions.
     *
     * @return API single containing subscribe response
     */
    @f_2("/subscribe/alllist/")
    public l_2<SubscribeResponse> getAllSubscriptions();

    /**
     * Удаляет подписки на новые товары.
     *
     * @param type тип подписки
     * @param ids идентификаторы
     * @return API single
     */
    @e_2
    @o_2("/subscribe/delnew")
    public l_2<Boolean> deleteNewSubscriptions(
        @c_2("type") String type,
        @c_2("ids") String ids);

    /**
     * @param suppliers ids to delete preorder subscriptions for
     * @return API single
     */
    @e_2
    @o_2("/subscribe/delpreorder")
    public l_2<Boolean> deletePreorderSubscriptions(@c_2("ids") String suppliers);

    /**
     * Удаляет подписки на отзывы.
     *
     * @param type тип подписки
     * @param ids идентификаторы
     * @return API single
     */
    @e_2
    @o_2("/subscribe/delreviews")
    public l_2<Boolean> deleteReviewSubscriptions(
        @c_2("type") String type,
        @c_2("ids") String ids);

    /**
     * @param type object type to subscribe on
     * @param portalItemId id of object to subscribe on
     * @return API single
     */
    @e_2
    @o_2("/subscribe/addreviews")
    public l_2<Boolean> addReviewSubscriptions(
        @c_2("type") String type,
        @c_2("ids") Long portalItemId
    );

    /**
     * @param settings subscription settings
     * @return API single
     */
    @o_2("/subscribe/settings/")
    public l_2<Boolean> updateSubscribeSettings(@a_2 SubscribeSettings settings);

}
