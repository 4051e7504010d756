/*
 * Top-level subscription payload that pairs the user's mailing flags with the subscription lists,
 * parcelable so it can be passed whole between components. Both fields are Parcelables written
 * with writeParcelable, which stores the nested class name so readParcelable can rebuild each one.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeResponse implements Parcelable {
    private SubscribeSettings settings;
    private SubscribeCore subscribe;

    protected SubscribeResponse(Parcel in) {
        // Settings is read before subscribe to match writeToParcel, and each class loader lets
        // readParcelable resolve that type's CREATOR. The constructor is protected, so subclasses
        // can also build from a parcel.
        this.settings = in.readParcelable(SubscribeSettings.class.getClassLoader());
        this.subscribe = in.readParcelable(SubscribeCore.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.settings, flags);
        dest.writeParcelable(this.subscribe, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeResponse> CREATOR = new Creator<SubscribeResponse>() {
        @Override
        public SubscribeResponse createFromParcel(Parcel in) {
            return new SubscribeResponse(in);
        }

        @Override
        public SubscribeResponse[] newArray(int size) {
            return new SubscribeResponse[size];
        }
    };

    public SubscribeSettings getSettings() {
        return settings;
    }


    public SubscribeCore getSubscribe() {
        return subscribe;
    }

    public void setSettings(SubscribeSettings settings) {
        this.settings = settings;
    }

    public void setSubscribe(SubscribeCore subscribe) {
        this.subscribe = subscribe;
    }
}
