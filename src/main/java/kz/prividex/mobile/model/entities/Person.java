/*
 * Carries a person's id, name, role type and image url through Parcels. writeToParcel and the
 * Parcel constructor use the same field order, with a presence byte in front of the nullable id.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person linked to a product (author, artist, ...); type names the role.
 */
public class Person implements Parcelable {
    private Long id;
    private String name;
    private String type;
    private String image;

    public Person() {
    }

    protected Person(Parcel in) {
        // Byte 0 means the id was null and no long follows; byte 1 means the next long is the id.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        type = in.readString();
        // The three strings may be null: writeString and readString keep a null as null.
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(image);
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

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    /**
     * CREATOR is the static field that the Parcelable contract looks up to rebuild Person objects
     * from a Parcel.
     */
    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
