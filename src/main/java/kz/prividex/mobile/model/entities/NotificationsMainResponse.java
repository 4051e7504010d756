package kz.prividex.mobile.model.entities;

import u8.c_2;

public class NotificationsMainResponse {
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     */
    @c_2(value = "rows")
    Notification[] notifications;
    NotificationCount count;

    public NotificationCount getCount() {
        return count;
    }

    public Notification[] getNotifications() {
        return notifications;
    }
}
