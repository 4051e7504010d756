/*
 * Holds the preorder and review subscription lists plus a nested news group, and passes them
 * between Android components as a Parcelable. The Parcel constructor reads the fields in the same
 * order writeToParcel writes them, so the two must always change together.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeCore implements Parcelable {
    private Subscription[] preorder;
    private Subscription[] reviews;
    private SubscribeNews news;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null arrays are allowed: writeTypedArray records a length of -1 and createTypedArray
        // then returns null, so a missing list comes back as null.
        dest.writeTypedArray(this.preorder, flags);
        dest.writeTypedArray(this.reviews, flags);
        dest.writeParcelable(this.news, flags);
    }

    private SubscribeCore(Parcel in) {
        this.preorder = in.createTypedArray(Subscription.CREATOR);
        this.reviews = in.createTypedArray(Subscription.CREATOR);
        // The class loader lets readParcelable find SubscribeNews.CREATOR; a null news written by
        // writeParcelable reads back as null.
        this.news = in.readParcelable(SubscribeNews.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeCore> CREATOR = new Creator<SubscribeCore>() {
        @Override
        public SubscribeCore createFromParcel(Parcel in) {
            return new SubscribeCore(in);
        }

        @Override
        public SubscribeCore[] newArray(int size) {
            return new SubscribeCore[size];
        }
    };

    public SubscribeNews getNews() {
        return news;
    }

    public Subscription[] getPreorder() {
        return preorder;
    }

    public Subscription[] getReviews() {
        return reviews;
    }

    public void setNews(SubscribeNews news) {
        this.news = news;
    }

    public void setPreorder(Subscription[] preorder) {
        this.preorder = preorder;
    }

    public void setReviews(Subscription[] reviews) {
        this.reviews = reviews;
    }

}
