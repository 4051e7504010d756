/*
 * Records one order history entry: type, status, commentary, date, display date and a tri-state
 * history flag. As a Parcelable it writes type, status, commentary, dateView and one history byte,
 * and the private Parcel constructor reads them back in that same order.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class OrderHistory implements Parcelable {
    protected String type;
    protected String status;
    protected String commentary;
    protected Date date;
    protected String dateView;
    protected Boolean history;

    /**
     * Leaves every field null.
     */
    public OrderHistory() {
    }

    private OrderHistory(Parcel in) {
        type = in.readString();
        status = in.readString();
        commentary = in.readString();
        dateView = in.readString();
        // Decodes the byte: 0 gives null, 1 gives true, and any other value (2 as written) gives
        // false.
        byte tmpHistory = in.readByte();
        history = tmpHistory == 0 ? null : tmpHistory == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(commentary);
        dest.writeString(dateView);
        // Encodes the nullable Boolean in one byte: null as 0, true as 1, false as 2. This lets
        // null survive the round trip instead of turning into false.
        dest.writeByte((byte) (history == null ? 0 : history ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(Parcel in) {
            return new OrderHistory(in);
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    };

    public String getCommentary() {
        return commentary;
    }

    public Date getDate() {
        return date;
    }

    public String getDateView() {
        return dateView;
    }

    public Boolean getHistory() {
        return history;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
