/*
 * Holds a discount string and a total string and can be passed between Android components as a
 * Parcelable.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {
    private String discount;
    private String total;

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    /**
     * The only constructor takes a Parcel and reads discount then total, the same order
     * writeToParcel writes them; swapping one side alone would put each value into the other
     * field.
     */
    protected Discount(Parcel in) {
        discount = in.readString();
        total = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discount);
        dest.writeString(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal() {
        return total;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
