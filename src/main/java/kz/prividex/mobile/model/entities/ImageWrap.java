/*
 * Wraps one image url string so it can travel in Parcels, writing and reading that single string
 * through CREATOR.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageWrap implements Parcelable {
    /**
     * Filled by Gson or the Parcel constructor only, so getUrl may return null.
     */
    private String url;

    public ImageWrap() {
    }

    /**
     * Reads the one string that writeToParcel wrote; a new field must be added to both methods in
     * the same order.
     */
    protected ImageWrap(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Parcel and Bundle code use CREATOR to rebuild ImageWrap instances and arrays of them.
     */
    public static final Creator<ImageWrap> CREATOR = new Creator<ImageWrap>() {
        @Override
        public ImageWrap createFromParcel(Parcel in) {
            return new ImageWrap(in);
        }

        @Override
        public ImageWrap[] newArray(int size) {
            return new ImageWrap[size];
        }
    };
}
