/*
 * Code and text pair describing a payment-method error that can pass through Parcel. Both values
 * are written and read as strings in the same order. The only constructor reads from a Parcel, and
 * CREATOR exposes it to Android.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMethodError implements Parcelable
{
    String code;
    String text;

    protected PayMethodError(Parcel in) {
        code = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayMethodError> CREATOR = new Creator<PayMethodError>() {
        @Override
        public PayMethodError createFromParcel(Parcel in) {
            return new PayMethodError(in);
        }

        @Override
        public PayMethodError[] newArray(int size) {
            return new PayMethodError[size];
        }
    };

    public String getCode()
    {
        return code;
    }

    public String getText()
    {
        return text;
    }
}
