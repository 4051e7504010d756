/*
 * Payment option with an id, a name, info text and a DeliveryMethodError held in noSelectedError,
 * carried through Parcel. writeToParcel writes name before info, which differs from the
 * declaration order, and the Parcel constructor reads them in that same order. Both sides must
 * change together.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMethod implements Parcelable
{
    protected String id;
    protected String info;
    protected String name;
    private DeliveryMethodError noSelectedError;

    /**
     * The no-arg constructor leaves every field null.
     */
    public PayMethod()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(info);
        // Written as a nested Parcelable, so a null error is read back as null on the other side.
        dest.writeParcelable(noSelectedError, flags);
    }

    protected PayMethod(Parcel in) {
        id = in.readString();
        name = in.readString();
        info = in.readString();
        noSelectedError = in.readParcelable(DeliveryMethodError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayMethod> CREATOR = new Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel in) {
            return new PayMethod(in);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };

    public String getId()
    {
        return id;
    }

    public String getInfo()
    {
        return info;
    }

    public String getName()
    {
        return name;
    }

    public DeliveryMethodError getNoSelectedError() {
        return noSelectedError;
    }
}
