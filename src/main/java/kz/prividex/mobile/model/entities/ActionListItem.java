package kz.prividex.mobile.model.entities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class ActionListItem {

    private int id;
    private String title;
    private String description;
    private String dateStart;
    private String dateEnd;
    private String image;
    /**
     * Gson fills these from the JSON keys "isStarted" and "isEnded", matching the field names.
     */
    private boolean isStarted;
    private boolean isEnded;
    private String timeStartCountDownView;
    private String timeEndCountDownView;
    private String url;


    /**
     * Both checks come down to id, because equals compares only id. A row whose title or dates
     * change with the same id is reported unchanged.
     */
    public static DiffUtil.ItemCallback<ActionListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActionListItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull ActionListItem oldItem, @NonNull ActionListItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ActionListItem oldItem, @NonNull ActionListItem newItem) {
            return oldItem.id == newItem.id;
        }
    };

    @Override
    public boolean equals(Object obj) {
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
