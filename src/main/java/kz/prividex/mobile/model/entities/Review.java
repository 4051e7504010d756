/*
 * Carries one product review between screens and lists: its nullable numbers and text travel
 * through an Android Parcel, while DIFF_CALLBACK lets a RecyclerView list adapter decide which
 * rows changed. The Parcel constructor must read values in exactly the order writeToParcel writes
 * them, and each boxed number is preceded by a presence byte so that null survives the trip.
 * Identity is the id alone: equals and areItemsTheSame compare only id, and areContentsTheSame
 * adds the visible fields on top. status, idProduce and productName are not written to the parcel,
 * so a copy rebuilt from a Parcel has them null.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Review implements Parcelable {

    /**
     * The platform looks up this static final CREATOR by name to rebuild Review objects and arrays
     * from a Parcel.
     */
    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    /**
     * Possible values of status; since status is a plain String, compare with equals rather than
     * ==.
     */
    public static final String STATUS_MODERATION = "MODERATION";

    public static final String STATUS_NOT_PUBLISHED = "NOT_PUBLISHED";

    public static final String STATUS_PUBLISHED = "PUBLISHED";

    private String avatar;

    private Integer commentsCount;

    private String date;

    private Long id;

    private Long idClient;
    private Long idProduce;

    private String name;

    private Integer negative;

    /**
     * Starts as an empty list so that the Parcel constructor can fill it in place with
     * readTypedList; setPhotos may replace it with another list.
     */
    private List<ReviewPhoto> photos = new ArrayList<>();

    private Integer positive;

    /**
     * Marked transient, so default Java serialization skips it, yet writeToParcel writes it
     * explicitly and it does survive a Parcel round trip.
     */
    private transient Long productId;
    private String productName;

    private Integer rate;

    private String status;

    private String text;

    /**
     * Reads in the same order writeToParcel writes: id, text, rate, positive, negative, name,
     * avatar, idClient, date, commentsCount, productId, photos. For each boxed number a byte of 0
     * means null and any other byte means a value follows; adding or moving a field here without
     * the same change in writeToParcel shifts every later read.
     */
    protected Review(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        text = in.readString();
        if (in.readByte() == 0) {
            rate = null;
        } else {
            rate = in.readInt();
        }
        if (in.readByte() == 0) {
            positive = null;
        } else {
            positive = in.readInt();
        }
        if (in.readByte() == 0) {
            negative = null;
        } else {
            negative = in.readInt();
        }
        name = in.readString();
        avatar = in.readString();
        if (in.readByte() == 0) {
            idClient = null;
        } else {
            idClient = in.readLong();
        }
        date = in.readString();
        if (in.readByte() == 0) {
            commentsCount = null;
        } else {
            commentsCount = in.readInt();
        }
        if (in.readByte() == 0) {
            productId = null;
        } else {
            productId = in.readLong();
        }
        // Appends into the list made by the field initializer instead of creating a new one.
        in.readTypedList(photos, ReviewPhoto.CREATOR);
    }

    /**
     * Empty constructor for code that builds a review field by field through the setters.
     */
    public Review() {
    }

    /**
     * areItemsTheSame matches rows by id, so an edited review keeps its row; areContentsTheSame
     * then decides whether that row must be redrawn.
     */
    public static DiffUtil.ItemCallback<Review> DIFF_CALLBACK = new DiffUtil.ItemCallback<Review>() {
        @Override
        public boolean areItemsTheSame(Review oldItem, Review newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(Review oldItem, Review newItem) {
            // equals checks the id again, then each displayed field; photos, idClient and
            // productId are not compared, so a change only in them does not redraw the row.
            // Example: same id 7 with rate going from 4 to 5 gives false and the row rebinds.
            return oldItem.equals(newItem)
                    && Objects.equals(oldItem.text, newItem.text)
                    && Objects.equals(oldItem.rate, newItem.rate)
                    && Objects.equals(oldItem.positive, newItem.positive)
                    && Objects.equals(oldItem.negative, newItem.negative)
                    && Objects.equals(oldItem.commentsCount, newItem.commentsCount)
                    && Objects.equals(oldItem.status, newItem.status)
                    && Objects.equals(oldItem.name, newItem.name)
                    && Objects.equals(oldItem.avatar, newItem.avatar)
                    && Objects.equals(oldItem.date, newItem.date);
        }
    };

    /**
     * Two reviews are equal when their ids are equal, including when both are null; every other
     * field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!Objects.equals(((Review) obj).id, id))
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads. Example: id 5, text "ok", rate null
     * writes byte 1, long 5, string "ok", then byte 0 with no int for rate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(text);
        if (rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rate);
        }
        if (positive == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(positive);
        }
        if (negative == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(negative);
        }
        dest.writeString(name);
        dest.writeString(avatar);
        if (idClient == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(idClient);
        }
        dest.writeString(date);
        if (commentsCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentsCount);
        }
        if (productId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(productId);
        }
        dest.writeTypedList(photos);
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public Long getIdClient() {
        return idClient;
    }

    public Long getIdProduce() {
        return idProduce;
    }

    public String getName() {
        return name;
    }

    public Integer getNegative() {
        return negative;
    }

    public List<ReviewPhoto> getPhotos() {
        return photos;
    }

    public Integer getPositive() {
        return positive;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdClient(Long idClient) {
        this.idClient = idClient;
    }

    public void setIdProduce(Long idProduce) {
        this.idProduce = idProduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegative(Integer negative) {
        this.negative = negative;
    }

    public void setPhotos(List<ReviewPhoto> photos) {
        this.photos = photos;
    }

    public void setPositive(Integer positive) {
        this.positive = positive;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

}
