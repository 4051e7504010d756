/*
 * Read-only description of one promotion in a list: text, dates, started and ended flags,
 * countdown strings and a link. equals and the diff callback's identity check both reduce to the
 * int id, so two items that both have id 0 match each other.
 */
package kz.prividex.mobile.model.entities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class ActionListItem {

    private int id;
    private String title;
    private String description;
    private String dateStart;
    private String dateEnd;
    private String image;
    private boolean isStarted;
    private boolean isEnded;
    private String timeStartCountDownView;
    private String timeEndCountDownView;
    private String url;


    /**
     * Items are matched by id; contents are compared field by field, so a row whose title or dates
     * change with the same id is reported changed.
     */
    public static DiffUtil.ItemCallback<ActionListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActionListItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull ActionListItem oldItem, @NonNull ActionListItem newItem) {
            // The two booleans are compared with == and the strings with Objects.equals, so null
            // equals null; id is checked again here as well.
            return oldItem.id == newItem.id
                    && oldItem.isStarted == newItem.isStarted
                    && oldItem.isEnded == newItem.isEnded
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.description, newItem.description)
                    && Objects.equals(oldItem.dateStart, newItem.dateStart)
                    && Objects.equals(oldItem.dateEnd, newItem.dateEnd)
                    && Objects.equals(oldItem.image, newItem.image)
                    && Objects.equals(oldItem.timeStartCountDownView, newItem.timeStartCountDownView)
                    && Objects.equals(oldItem.timeEndCountDownView, newItem.timeEndCountDownView)
                    && Objects.equals(oldItem.url, newItem.url);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ActionListItem oldItem, @NonNull ActionListItem newItem) {
            // A changed id makes DiffUtil treat the row as a different item, removing the old row
            // and inserting the new one.
            return oldItem.id == newItem.id;
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Only the id decides equality; title, dates and flags are ignored here, unlike the
        // content check in the diff callback.
        if (obj == this) return true;
        ActionListItem item = (ActionListItem) obj;
        return item.id == id;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTimeEndCountDownView() {
        return timeEndCountDownView;
    }

    public String getTimeStartCountDownView() {
        return timeStartCountDownView;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnded() {
        return isEnded;
    }

    public boolean isStarted() {
        return isStarted;
    }
}
