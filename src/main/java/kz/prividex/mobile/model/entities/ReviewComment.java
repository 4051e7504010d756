package kz.prividex.mobile.model.entities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A comment on a review: who wrote it, when (as shown) and the text.
 */
public class ReviewComment {
    private String name;
    private String date;
    private String text;

    /**
     * The same comment is the same author at the same time; its content is also the same when the
     * text did not change.
     */
    public static final DiffUtil.ItemCallback<ReviewComment> DIFF_CALLBACK = new DiffUtil.ItemCallback<ReviewComment>() {
        @Override
        public boolean areItemsTheSame(@NonNull ReviewComment oldItem, @NonNull ReviewComment newItem) {
            return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.date, newItem.date);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ReviewComment oldItem, @NonNull ReviewComment newItem) {
            return areItemsTheSame(oldItem, newItem) && Objects.equals(oldItem.text, newItem.text);
        }
    };

    public ReviewComment() {
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
