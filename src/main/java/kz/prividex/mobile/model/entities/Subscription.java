/*
 * Keeps a subscription's id and name and passes them between Android components as a Parcelable.
 * The parcel constructor reads id then name, the same order writeToParcel writes them.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subscription of the user: what is subscribed to (id) and its name.
 */
public class Subscription implements Parcelable {
    private String id;
    private String name;

    public Subscription() {
    }

    /**
     * Both fields are strings, so a null id or name round-trips as null without the marker byte a
     * boxed number would need.
     */
    protected Subscription(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
