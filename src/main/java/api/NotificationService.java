/*
 * Reads, marks and deletes user notifications through NotificationsApi. Each method subscribes on
 * the io scheduler, delivers to its consumer on the MainThreadSchedulers scheduler and passes
 * failures to the static error listener, which each getInstance call replaces. markViewed and
 * deleteNotification take their ids as a single string and forward it unchanged.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.NotificationsApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.NotificationsResponse;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotificationService extends BaseService {

    private static NotificationService instance;
    private static final NotificationsApi api = ServiceFactory.createService(NotificationsApi.class);
    /**
     * This field is static and overwritten by every getInstance call. Each request passes the
     * value current at that moment to subscribe, so later replacements do not reach requests
     * already running.
     */
    private static Consumer<Throwable> errorListener;

    public static NotificationService getInstance(Consumer<Throwable> errorListener) {
        NotificationService.errorListener = errorListener;
        if (instance == null) {
            instance = new NotificationService();
        }
        return instance;
    }

    /**
     * The consumer receives the Boolean from deleteNotifications. A failure goes to the error
     * listener, and the consumer is not called.
     */
    public void deleteNotification(@NonNull String id, @NonNull Consumer<Boolean> consumer) {
        api.deleteNotifications(id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * This call takes no parameters, unlike getNotifications, which pages through one thread by
     * limit and offset.
     */
    public void getNotificationsMain(@NonNull Consumer<NotificationsMainResponse> consumer) {
        api.getMainNotifications()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getNotifications(@NonNull String thread,
                                 @Nullable Integer limit,
                                 @Nullable Integer offset,
                                 @NonNull Consumer<NotificationsResponse> consumer) {
        // limit and offset may be null and are forwarded unchanged.
        api.getNotifications(thread, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void markViewed(@NonNull String ids, @NonNull Consumer<Boolean> consumer) {
        // Calls markNotificationsViewed for these ids and delivers its Boolean result to the
        // consumer.
        api.markNotificationsViewed(ids)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
