/*
 * Groups the news subscription lists by series, person, publisher and section, and passes them
 * between components as a Parcelable. SubscribeCore writes one of these inside its own parcel, so
 * this layout is nested within that one.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeNews implements Parcelable {
    private Subscription[] series;
    private Subscription[] person;
    private Subscription[] publisher;
    private Subscription[] section;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order series, person, publisher, section is the parcel layout, and the
        // constructor must read in exactly this order. Every entry has the same Subscription type,
        // so a swapped order would put arrays in the wrong fields with no error raised.
        dest.writeTypedArray(this.series, flags);
        dest.writeTypedArray(this.person, flags);
        dest.writeTypedArray(this.publisher, flags);
        dest.writeTypedArray(this.section, flags);
    }

    /**
     * Private, so the only shown way to build one is CREATOR.createFromParcel; an array written as
     * null comes back as null.
     */
    private SubscribeNews(Parcel in) {
        this.series = in.createTypedArray(Subscription.CREATOR);
        this.person = in.createTypedArray(Subscription.CREATOR);
        this.publisher = in.createTypedArray(Subscription.CREATOR);
        this.section = in.createTypedArray(Subscription.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeNews> CREATOR = new Creator<SubscribeNews>() {
        @Override
        public SubscribeNews createFromParcel(Parcel in) {
            return new SubscribeNews(in);
        }

        @Override
        public SubscribeNews[] newArray(int size) {
            return new SubscribeNews[size];
        }
    };

    public Subscription[] getPerson() {
        return person;
    }

    public Subscription[] getPublisher() {
        return publisher;
    }

    public Subscription[] getSection() {
        return section;
    }

    public Subscription[] getSeries() {
        return series;
    }

    public void setPerson(Subscription[] person) {
        this.person = person;
    }

    public void setPublisher(Subscription[] publisher) {
        this.publisher = publisher;
    }

    public void setSection(Subscription[] section) {
        this.section = section;
    }

    public void setSeries(Subscription[] series) {
        this.series = series;
    }
}
