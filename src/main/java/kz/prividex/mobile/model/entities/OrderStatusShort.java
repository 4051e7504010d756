/*
 * Compact status (id, name, commentary, color) that travels through Parcel inside OrderProduct.
 * writeToParcel and the Parcel constructor must keep the same field order. A presence byte comes
 * before id so that a null id is preserved.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatusShort implements Parcelable {
    protected Long id;
    protected String name;
    protected String commentary;
    protected String color;

    /**
     * The public no-arg constructor leaves every field null.
     */
    public OrderStatusShort() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(commentary);
        dest.writeString(color);
    }

    protected OrderStatusShort(Parcel in) {
        // Presence byte 0 means null; otherwise the long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        commentary = in.readString();
        color = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getColor() {
        return color;
    }

    public String getCommentary() {
        return commentary;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets OrderProduct's readParcelable rebuild nested statuses through the protected
     * constructor.
     */
    public static final Creator<OrderStatusShort> CREATOR = new Creator<OrderStatusShort>() {
        @Override
        public OrderStatusShort createFromParcel(Parcel in) {
            return new OrderStatusShort(in);
        }

        @Override
        public OrderStatusShort[] newArray(int size) {
            return new OrderStatusShort[size];
        }
    };
}
