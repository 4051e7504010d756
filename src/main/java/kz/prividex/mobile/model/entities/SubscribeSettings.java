/*
 * Holds two opt-in flags, for news and for personal mailings, mapped from the JSON keys send_news
 * and send_personal, and parcelable for passing between components.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscribeSettings implements Parcelable {
    @SerializedName("send_news")
    private boolean sendNews;
    @SerializedName("send_personal")
    private boolean sendPersonal;

    protected SubscribeSettings(Parcel in) {
        // Any nonzero byte reads as true, so only the 0 that is written for false maps back to
        // false.
        this.sendNews = in.readByte() != 0;
        this.sendPersonal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as one byte, 1 for true and 0 for false, news first and then
        // personal, which is the order the constructor reads them back.
        dest.writeByte((byte) (this.sendNews ? 1 : 0));
        dest.writeByte((byte) (this.sendPersonal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeSettings> CREATOR = new Creator<SubscribeSettings>() {
        @Override
        public SubscribeSettings createFromParcel(Parcel in) {
            return new SubscribeSettings(in);
        }

        @Override
        public SubscribeSettings[] newArray(int size) {
            return new SubscribeSettings[size];
        }
    };

    public boolean isSendNews() {
        return sendNews;
    }

    public boolean isSendPersonal() {
        return sendPersonal;
    }

    public void setSendNews(boolean sendNews) {
        this.sendNews = sendNews;
    }

    public void setSendPersonal(boolean sendPersonal) {
        this.sendPersonal = sendPersonal;
    }

}
