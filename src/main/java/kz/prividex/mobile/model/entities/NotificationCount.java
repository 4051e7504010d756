/*
 * Holds the new and total notification counts; both are boxed and can be null when the JSON lacks
 * them.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class NotificationCount {
    /**
     * Maps the JSON key "new", which can't be used as a Java field name.
     */
    @SerializedName(value = "new")
    private Integer newNotifications;
    private Integer all;

    public Integer getAll() {
        return all;
    }

    public Integer getNewNotifications() {
        return newNotifications;
    }
}
