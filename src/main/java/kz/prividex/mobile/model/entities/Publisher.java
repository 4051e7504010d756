/*
 * Carries a publisher's id, name, type, image, HTML description and country between Android
 * components as a Parcelable. writeToParcel and the parcel constructor must stay in step field by
 * field. The nullable Long id is framed by a marker byte, and the nested Country is written as its
 * own Parcelable.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A publisher or brand of a product; description is HTML.
 */
public class Publisher implements Parcelable {
    private Long id;
    private String name;
    private String type;
    private String image;
    private String description;
    private Country country;

    public Publisher() {
    }

    protected Publisher(Parcel in) {
        // Mirrors the marker written below: 0 means id was null and no long follows, 1 means a
        // long follows. Example: id 42 is written as byte 1 then long 42 and reads back as 42.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        type = in.readString();
        image = in.readString();
        description = in.readString();
        // Country's class loader lets the platform find Country's CREATOR while unparcelling; a
        // null country written by writeParcelable reads back as null.
        country = in.readParcelable(Country.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot take null, so the marker byte records whether a value follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(description);
        // The caller's flags are passed on to the nested Country.
        dest.writeParcelable(country, flags);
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

    public String getDescription() {
        return description;
    }

    public Country getCountry() {
        return country;
    }

    public static final Creator<Publisher> CREATOR = new Creator<Publisher>() {
        @Override
        public Publisher createFromParcel(Parcel in) {
            return new Publisher(in);
        }

        @Override
        public Publisher[] newArray(int size) {
            return new Publisher[size];
        }
    };
}
