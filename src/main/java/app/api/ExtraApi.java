package app.api;

import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.VersionInfo;

import uf.t_2;

public interface ExtraApi {
    /**
     * Declared with bb.b_2 rather than the bb.l_2<...> used elsewhere, so no response type is
     * given.
     */
    @uf.f_2("/extra/notifyReceived")
    bb.b_2 notifyReceived(@t_2("notifyId") String notificationId);

    @uf.f_2("/extra/version/")
    bb.l_2<VersionInfo> getVersion();

    @uf.f_2("/extra/urlshortener/")
    bb.l_2<FullUrlResponse> getFullUrl(@t_2("url") String url);
}
