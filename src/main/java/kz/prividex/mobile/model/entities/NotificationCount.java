package kz.prividex.mobile.model.entities;

import u8.c_2;

public class NotificationCount {
    /**
     * Both counts are boxed, so either may be null. Check before unboxing.
     */
    @c_2(value = "new")
    private Integer newNotifications;
    private Integer all;

    public Integer getAll() {
        return all;
    }

    public Integer getNewNotifications() {
        return newNotifications;
    }
}
