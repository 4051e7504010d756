/*
 * Holds one attribute value's name and optional url and passes it between Android components as a
 * Parcelable. The parcel constructor reads the fields in the same order writeToParcel writes them,
 * name then url, and CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a product attribute; url leads to the listing of that value when present.
 */
public class ProductAttributeValue implements Parcelable {
    private String name;
    private String url;

    public ProductAttributeValue() {
    }

    /**
     * Leaves url null; a null string written by writeString reads back as null, so such a value
     * survives parcelling unchanged.
     */
    public ProductAttributeValue(String name) {
        this.name = name;
    }

    /**
     * Must read in the order writeToParcel writes; swapping the two lines would swap name and url.
     */
    protected ProductAttributeValue(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static final Creator<ProductAttributeValue> CREATOR = new Creator<ProductAttributeValue>() {
        @Override
        public ProductAttributeValue createFromParcel(Parcel in) {
            return new ProductAttributeValue(in);
        }

        @Override
        public ProductAttributeValue[] newArray(int size) {
            return new ProductAttributeValue[size];
        }
    };
}
