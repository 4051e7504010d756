/*
 * Bundles a page of notifications with their counts.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class NotificationsMainResponse {
    /**
     * Gson fills notifications from "rows"; the fields are package-private, so other classes in
     * this package can read them directly.
     */
    @SerializedName(value = "rows")
    Notification[] notifications;
    NotificationCount count;

    public NotificationCount getCount() {
        return count;
    }

    public Notification[] getNotifications() {
        return notifications;
    }
}
