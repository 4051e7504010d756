/*
 * Holds an account total as text and its history entries, and carries both through an Android
 * Parcel. The parcel constructor reads the fields in the order writeToParcel writes them, total
 * and then the typed history array, and CREATOR rebuilds instances from that stream.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    private String total;
    private AccountHistory[] history;

    protected Account(Parcel in) {
        total = in.readString();
        history = in.createTypedArray(AccountHistory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total);
        // Pairs with createTypedArray in the constructor; a null history array comes back as null.
        dest.writeTypedArray(history, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public AccountHistory[] getHistory() {
        return history;
    }

    public String getTotal() {
        return total;
    }

    public void setHistory(AccountHistory[] history) {
        this.history = history;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
