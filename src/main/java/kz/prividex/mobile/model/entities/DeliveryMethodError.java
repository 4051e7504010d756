/*
 * Carries an error code and text for a delivery method and can travel inside a parceled
 * DeliveryMethod. Its only declared constructor takes a Parcel and reads code then text, the same
 * order writeToParcel writes them, so the two sides must change together.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryMethodError implements Parcelable {
    public static final Creator<DeliveryMethodError> CREATOR = new Creator<DeliveryMethodError>() {
        @Override
        public DeliveryMethodError createFromParcel(Parcel in) {
            return new DeliveryMethodError(in);
        }

        @Override
        public DeliveryMethodError[] newArray(int size) {
            return new DeliveryMethodError[size];
        }
    };

    String code;
    String text;

    protected DeliveryMethodError(Parcel in) {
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

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
