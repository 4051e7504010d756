/*
 * Wraps ExtraApi calls that fetch app version info, expand a URL into a FullUrlResponse and
 * acknowledge a received notification. Each call runs on the io scheduler and reports back on the
 * MainThreadSchedulers scheduler. Failures go to the static error listener, which every
 * getInstance call replaces.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;

import app.api.ServiceFactory;
import app.api.ExtraApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.VersionInfo;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AppVersionService extends BaseService {
    private static AppVersionService instance;
    private static final ExtraApi api = ServiceFactory.createService(ExtraApi.class);
    private static Consumer<Throwable> errorListener;

    public static AppVersionService getInstance(Consumer<Throwable> errorListener) {
        AppVersionService.errorListener = errorListener;
        if (instance == null) {
            instance = new AppVersionService();
        }
        return instance;
    }

    public void getVersionInfo(@NonNull Consumer<VersionInfo> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getVersion()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * The url is sent unchanged, and any failure goes to the error listener rather than to the
     * consumer.
     */
    public void getFullUrl(@NonNull String url, @NonNull Consumer<FullUrlResponse> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getFullUrl(url)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * This call only sends an acknowledgement. The success callback doNothing takes no value, so
     * the caller gets no signal on success and only a failure is reported, to the error listener.
     */
    public void notifyReceived(@NonNull String notificationId) {
        api.notifyReceived(notificationId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AppVersionService::doNothing, errorListener);
    }

    /**
     * Success handler for notifyReceived. There is nothing to deliver.
     */
    private static void doNothing() throws Throwable {
        //do nothing
    }
}
