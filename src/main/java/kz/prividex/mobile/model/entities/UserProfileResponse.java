/*
 * Read-only snapshot of the profile: the authorization flag, location, notification counts, orders
 * and user. It has no setters or constructor, so the fields stay at null or false unless something
 * sets them directly.
 */
package kz.prividex.mobile.model.entities;

public class UserProfileResponse {
    private boolean isAuthorized;
    private UserLocation location;
    private NotificationCount notifications;
    private Order[] orders;
    private User user;

    public UserLocation getLocation() {
        return location;
    }

    public NotificationCount getNotifications() {
        return notifications;
    }

    public Order[] getOrders() {
        return orders;
    }

    public User getUser() {
        return user;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }
}
