/*
 * Holds three immutable strings (url, text and color) and passes them between components through
 * Android's Parcel mechanism. The Parcel constructor and writeToParcel must keep the same field
 * order, or the values land in the wrong fields.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckoutButton implements Parcelable {

    private final String url;
    private final String text;
    private final String color;

    /**
     * Reads in the same order that writeToParcel writes. All three fields are strings, so a
     * swapped read would go unnoticed and put text into url, for example.
     */
    protected CheckoutButton(Parcel in) {
        url = in.readString();
        text = in.readString();
        color = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the platform uses to rebuild
     * instances from a Parcel.
     */
    public static final Creator<CheckoutButton> CREATOR = new Creator<CheckoutButton>() {
        @Override
        public CheckoutButton createFromParcel(Parcel in) {
            return new CheckoutButton(in);
        }

        @Override
        public CheckoutButton[] newArray(int size) {
            return new CheckoutButton[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(text);
        dest.writeString(color);
    }
}
