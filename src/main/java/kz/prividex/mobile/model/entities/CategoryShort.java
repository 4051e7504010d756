/*
 * Carries a category's id, name and discount flag between screens by writing them to a Parcel and
 * reading them back through CREATOR. The Parcel constructor must read the fields in the same order
 * that writeToParcel writes them: the presence byte and long for id, then name, then discount as a
 * byte.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category reduced to what a screen needs to open it; passed between screens as the
 * Parcelable extra "key_category_short".
 */
public class CategoryShort implements Parcelable {
    private Long id;
    private String name;
    private boolean discount;

    /**
     * Constructors leave any field they do not set null, and discount false.
     */
    public CategoryShort() {
    }

    public CategoryShort(Long id) {
        this.id = id;
    }

    public CategoryShort(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryShort(Long id, String name, boolean discount) {
        this.id = id;
        this.name = name;
        this.discount = discount;
    }

    protected CategoryShort(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        discount = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long has no direct parcel form, so a flag byte comes first: 0 means null and
        // no long follows, 1 means the long follows; e.g. id 42 writes 1, then 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        // The boolean travels as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte((byte) (discount ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Creator<CategoryShort> CREATOR = new Creator<CategoryShort>() {
        @Override
        public CategoryShort createFromParcel(Parcel in) {
            return new CategoryShort(in);
        }

        @Override
        public CategoryShort[] newArray(int size) {
            return new CategoryShort[size];
        }
    };
}
