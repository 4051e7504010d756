package kz.prividex.mobile.model.entities;

/**
 * A notification thread (tab): thread is its key, newCount the unread notifications in it.
 */
public class NotificationThread {
    private String thread;
    private String title;
    private Integer newCount;

    public NotificationThread() {
    }

    public String getThread() {
        return thread;
    }

    public String getTitle() {
        return title;
    }

    public Integer getNewCount() {
        return newCount;
    }
}
