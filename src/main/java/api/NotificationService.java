package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.NotificationsApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.NotificationsResponse;

/**
 * Lazily created single instance. Each getInstance call replaces the error listener shared by all
 * later requests.
 */
public class NotificationService extends BaseService {

    private static NotificationService instance;
    private static final NotificationsApi api = ApiClient.createService(NotificationsApi.class);
    private static d_2<Throwable> errorListener;

    public static NotificationService getInstance(d_2<Throwable> errorListener) {
        NotificationService.errorListener = errorListener;
        if (instance == null) {
            instance = new NotificationService();
        }
        return instance;
    }

    public void markNotificationRead(@NonNull String id, @NonNull d_2<Boolean> consumer) {
        // The id goes to deleteNotifications, and the consumer gets its Boolean result.
        api.deleteNotifications(id)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getNotificationsMain(@NonNull d_2<NotificationsMainResponse> consumer) {
        api.getMainNotifications()
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getNotifications(@NonNull String notificationType,
                                 @Nullable Integer page,
                                 @Nullable Integer limit,
                                 @NonNull d_2<NotificationsResponse> consumer) {
        // page and limit may be null and are forwarded unchanged.
        api.getNotifications(notificationType, page, limit)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void hasUnread(@NonNull String notificationType, @NonNull d_2<Boolean> consumer) {
        // Calls markNotificationsViewed for this type and delivers its Boolean result to the
        // consumer.
        api.markNotificationsViewed(notificationType)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }
}
