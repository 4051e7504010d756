package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.ExtraApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.VersionInfo;

/**
 * Lazily created single instance. Each getInstance call replaces the shared error listener.
 */
public class AppVersionService extends BaseService {
    private static AppVersionService instance;
    private static final ExtraApi api = ApiClient.createService(ExtraApi.class);
    private static d_2<Throwable> errorListener;

    public static AppVersionService getInstance(d_2<Throwable> errorListener) {
        AppVersionService.errorListener = errorListener;
        if (instance == null) {
            instance = new AppVersionService();
        }
        return instance;
    }

    public void getVersionInfo(@NonNull d_2<VersionInfo> consumer) {
        d_2<VersionInfo> client = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        api.getVersion()
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }

    public void getFullUrl(@NonNull String url, @NonNull d_2<FullUrlResponse> consumer) {
        d_2<FullUrlResponse> client = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        api.getFullUrl(url)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }

    /**
     * Fire-and-forget: nothing is returned and success runs an empty action. Only failures reach
     * the shared error listener.
     */
    public void prefetchFullUrl(@NonNull String url) {
        api.notifyReceived(url)
                .b(b_2.c())
                .e(sb.a_2.a())
                .c(AppVersionService::doNothing, errorListener);
    }

    /**
     * Success handler for prefetchFullUrl. There is nothing to deliver.
     */
    private static void doNothing() throws Throwable {
        //do nothing
    }
}
