/*
 * Bundles notifications with a total count and the notification threads.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {
    private Integer count;
    /**
     * Filled from the JSON key "rows".
     */
    @SerializedName(value = "rows")
    private Notification[] notifications;
    private NotificationThread[] threads;

    public Integer getCount() {
        return count;
    }

    public Notification[] getNotifications() {
        return notifications;
    }

    public NotificationThread[] getThreads() {
        return threads;
    }
}
