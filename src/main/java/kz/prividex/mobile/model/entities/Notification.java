/*
 * Holds one notification: id, image, title, body, link, date, state, thread and a new flag, all
 * read-only through getters. DIFF_CALLBACK lets a RecyclerView list adapter work out which
 * notifications were added, removed or changed between two lists.
 */
package kz.prividex.mobile.model.entities;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class Notification {
    private String id;
    private String image;
    private String title;
    private String body;
    private String url;
    private boolean isNew;
    private String date;
    private String state;
    private String thread;

    /**
     * Public, static and not final, so it can be reassigned. areItemsTheSame compares only id;
     * areContentsTheSame also compares the other fields.
     */
    public static DiffUtil.ItemCallback<Notification> DIFF_CALLBACK = new DiffUtil.ItemCallback<Notification>() {

        @Override
        public boolean areContentsTheSame(Notification oldItem, Notification newItem) {
            // oldItem.id must be non-null. The other reference fields go through Objects.equals,
            // so two nulls compare equal. For example, with the same id and isNew going from true
            // to false, this returns false and DiffUtil rebinds that row.
            return oldItem.id.equals(newItem.id)
                    && oldItem.isNew == newItem.isNew
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.body, newItem.body)
                    && Objects.equals(oldItem.image, newItem.image)
                    && Objects.equals(oldItem.url, newItem.url)
                    && Objects.equals(oldItem.date, newItem.date)
                    && Objects.equals(oldItem.state, newItem.state)
                    && Objects.equals(oldItem.thread, newItem.thread);
        }

        @Override
        public boolean areItemsTheSame(Notification oldItem, Notification newItem) {
            // Identity rests on id alone: two objects with the same id but different titles count
            // as the same item, and areContentsTheSame then decides whether to rebind.
            return oldItem.id.equals(newItem.id);
        }
    };

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getState() {
        return state;
    }

    public String getThread() {
        return thread;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNew() {
        return isNew;
    }
}
