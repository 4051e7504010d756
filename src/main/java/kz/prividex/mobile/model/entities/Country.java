/*
 * Holds a country's id, name and a search-by-fields flag and can be passed between Android
 * components as a Parcelable. toString returns the name, so the object can be shown directly
 * wherever its string form is used.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Country implements Parcelable {
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    private Integer idCountry;
    private String name;
    private boolean isCanSearchByFields;

    public Country() {
    }

    /**
     * Mirrors writeToParcel: a presence byte, the id int only when that byte is 1, then the name
     * and the flag as one byte.
     */
    protected Country(Parcel in) {
        if (in.readByte() == 0) {
            idCountry = null;
        } else {
            idCountry = in.readInt();
        }
        name = in.readString();
        isCanSearchByFields = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (idCountry == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(idCountry);
        }
        dest.writeString(name);
        dest.writeByte((byte) (isCanSearchByFields ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getCanSearchByFields() {
        return isCanSearchByFields;
    }

    public Integer getIdCountry() {
        return idCountry;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when name was never set.
     */
    @Override
    public String toString() {
        return name;
    }
}
