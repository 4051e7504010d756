/*
 * Holds one review: author data, date, text, rate, vote counts, photos, two arrays of ReviewFields
 * and a product. Most values are public fields, so callers can read and write them directly as
 * well as through the getters. Identity rests only on the boxed id, both in equals and in
 * DIFF_CALLBACK.
 */
package kz.prividex.mobile.model.entities.reviews.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ReviewPhoto;

public class ReviewRow {

    public String avatar;
    public String commentsCount;
    /**
     * Boxed, so getComplained can return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean isComplained;
    public String date;
    /**
     * fieldsList and reviewFields are separate arrays of the same type, each with its own getter.
     */
    private ReviewFields[] fieldsList;
    public Long id;
    public int idClient;
    public String name;
    public int negative;
    private Product produce;
    /**
     * positive is a String while negative is an int, and both can be set.
     */
    public String positive;
    public boolean purchased;
    public List<ReviewPhoto> photos;
    public int rate;
    private ReviewFields[] reviewFields;
    public String status;
    public String text;
    public String type;
    /**
     * Private, but it can be changed through setUseful.
     */
    private int useful;

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        // Compares only id; Objects.equals treats two null ids as equal, so two rows without ids
        // match each other.
        final ReviewRow other = (ReviewRow) obj;

        return Objects.equals(other.id, this.id);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public Boolean getComplained() {
        return isComplained;
    }

    public int getIdClient() {
        return idClient;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNegative() {
        return negative;
    }

    public List<ReviewPhoto> getPhotos() {
        return photos;
    }

    public String getPositive() {
        return positive;
    }

    /**
     * The getter is named getProduct, although the field is produce.
     */
    public Product getProduct() {
        return produce;
    }

    public int getRate() {
        return rate;
    }

    public ReviewFields[] getReviewFields() {
        return reviewFields;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public int getUseful() {
        return useful;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Changing useful, negative or positive in place does not affect equals, which reads only id.
     */
    public void setUseful(int useful) {
        this.useful = useful;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public ReviewFields[] getFieldsList() {
        return fieldsList;
    }

    /**
     * areContentsTheSame calls equals and areItemsTheSame compares ids, so both depend only on id.
     * A row whose other fields
     * changed still counts as equal.
     */
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isEqualRow((ReviewRow) oldItem, (ReviewRow) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameId((ReviewRow) oldItem, (ReviewRow) newItem);
        }

        public boolean isEqualRow(ReviewRow oldItem, ReviewRow newItem) {
            return oldItem.equals(newItem);
        }

        // Uses the same test as equals, so both callbacks agree for every pair. For example, two
        // rows with id 5 but different text give true from both, and DiffUtil sees no change.
        public boolean isSameId(ReviewRow oldItem, ReviewRow newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }
    };

}
