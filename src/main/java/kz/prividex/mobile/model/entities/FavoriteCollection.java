/*
 * Holds one favorites collection's id, title, product count and permission flags, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them. CREATOR is the hook Android calls to rebuild instances
 * from a Parcel. The public constructors leave the count at 0 and every flag false, and after
 * creation only the title can be changed.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteCollection implements Parcelable {
    private String idCollection;
    private String title;
    private int countProduces;
    private boolean isDefault;
    private boolean isEditable;
    private boolean isRecommended;
    private boolean canBeShared;
    private boolean canBeSharedEdit;
    private boolean canBeAddedToList;

    /**
     * Reads must follow writeToParcel's order exactly: two strings, one int, then six flag bytes.
     * Reordering either side shifts every later value.
     */
    protected FavoriteCollection(Parcel in) {
        idCollection = in.readString();
        title = in.readString();
        countProduces = in.readInt();
        // A byte of 1 becomes true and 0 becomes false; any nonzero byte reads as true.
        isDefault = in.readByte() != 0;
        isEditable = in.readByte() != 0;
        isRecommended = in.readByte() != 0;
        canBeShared = in.readByte() != 0;
        canBeSharedEdit = in.readByte() != 0;
        canBeAddedToList = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idCollection);
        dest.writeString(title);
        dest.writeInt(countProduces);
        // Each flag takes one byte, 1 for true and 0 for false, to match the reads in the Parcel
        // constructor.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isEditable ? 1 : 0));
        dest.writeByte((byte) (isRecommended ? 1 : 0));
        dest.writeByte((byte) (canBeShared ? 1 : 0));
        dest.writeByte((byte) (canBeSharedEdit ? 1 : 0));
        dest.writeByte((byte) (canBeAddedToList ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavoriteCollection> CREATOR = new Creator<FavoriteCollection>() {
        @Override
        public FavoriteCollection createFromParcel(Parcel in) {
            return new FavoriteCollection(in);
        }

        @Override
        public FavoriteCollection[] newArray(int size) {
            return new FavoriteCollection[size];
        }
    };

    public FavoriteCollection() {
    }

    /**
     * Sets only id and title; countProduces stays 0 and all six flags stay false.
     */
    public FavoriteCollection(String idCollection, String title) {
        this.idCollection = idCollection;
        this.title = title;
    }

    public int getCountProduces() {
        return countProduces;
    }

    public String getIdCollection() {
        return idCollection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCanBeAddedToList() {
        return canBeAddedToList;
    }

    public boolean isCanBeShared() {
        return canBeShared;
    }

    public boolean isCanBeSharedEdit() {
        return canBeSharedEdit;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isRecommended() {
        return isRecommended;
    }
}
