/*
 * Holds one review photo as two image address strings, preview and big, plus a Uri for a photo
 * picked on the device. Only preview and big are written to a Parcel, preview first, and the
 * Parcel constructor reads them back in that same order. uri is transient and not parceled, so a
 * photo rebuilt from a Parcel has a null uri, and one built from a Uri has null strings until they
 * are set.
 */
package kz.prividex.mobile.model.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ReviewPhoto implements Parcelable {

    public static final Parcelable.Creator<ReviewPhoto> CREATOR = new Parcelable.Creator<ReviewPhoto>() {
        @Override
        public ReviewPhoto createFromParcel(Parcel source) {
            return new ReviewPhoto(source);
        }

        @Override
        public ReviewPhoto[] newArray(int size) {
            return new ReviewPhoto[size];
        }
    };

    public ReviewPhoto(Uri uri) {
        this.uri = uri;

    }

    private String big;

    private String preview;

    private transient Uri uri;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.preview);
        dest.writeString(this.big);
    }

    protected ReviewPhoto(Parcel in) {
        this.preview = in.readString();
        this.big = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBig() {
        return this.big;
    }

    public String getPreview() {
        return this.preview;
    }

    public Uri getUri() {
        return uri;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
