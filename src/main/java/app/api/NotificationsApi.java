package app.api;

import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.NotificationsResponse;

import uf.t_2;

public interface NotificationsApi {
    /**
     * All three parameters are boxed, so any of them may be null.
     */
    @uf.f_2("/notifications/list/")
    bb.l_2<NotificationsResponse> getNotifications(
            @t_2("thread") String thread,
            @t_2("limit") Integer limit,
            @t_2("offset") Integer offset
    );

    @uf.f_2("/notifications/mainList/")
    bb.l_2<NotificationsMainResponse> getMainNotifications();

    @uf.e_2
    @uf.o_2("/notifications/view/")
    bb.l_2<Boolean> markNotificationsViewed(@uf.c_2("ids") String ids);

    @uf.e_2
    @uf.o_2("/notifications/delete/")
    bb.l_2<Boolean> deleteNotifications(@uf.c_2("ids") String ids);
}
