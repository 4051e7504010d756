package app.api;

import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.VersionInfo;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import retrofit2.http.GET;

public interface ExtraApi {
    /**
     * Declared with Completable rather than the Single<...> used elsewhere, so no response type is
     * given.
     */
    @GET("/extra/notifyReceived")
    Completable notifyReceived(@Query("notifyId") String notificationId);

    @GET("/extra/version/")
    Single<VersionInfo> getVersion();

    @GET("/extra/urlshortener/")
    Single<FullUrlResponse> getFullUrl(@Query("url") String url);
}
