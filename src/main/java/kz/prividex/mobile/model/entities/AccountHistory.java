/*
 * Holds one account history row as three strings, an amount, a comment and a data field, and
 * carries it through an Android Parcel. equals compares the strings with TextUtils.equals, which
 * counts two nulls as equal, and the list diff callback builds both of its checks on that
 * equality.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class AccountHistory implements Parcelable {

    private String summa;
    private String comment;
    private String data;

    /**
     * History entries have no id, so a row is identified by all of its fields.
     */
    public static DiffUtil.ItemCallback<AccountHistory> DIFF_CALLBACK = new DiffUtil.ItemCallback<AccountHistory>() {
        @Override
        public boolean areContentsTheSame(@NonNull AccountHistory oldItem, @NonNull AccountHistory newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull AccountHistory oldItem, @NonNull AccountHistory newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Equality compares summa, comment and data, so a change to any of them counts as a
        // content change.
        AccountHistory accountHistory = (AccountHistory) obj;
        return TextUtils.equals(accountHistory.summa, summa)
                && TextUtils.equals(accountHistory.comment, comment)
                && TextUtils.equals(accountHistory.data, data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(summa);
        dest.writeString(comment);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountHistory> CREATOR = new Creator<AccountHistory>() {
        @Override
        public AccountHistory createFromParcel(Parcel in) {
            return new AccountHistory(in);
        }

        @Override
        public AccountHistory[] newArray(int size) {
            return new AccountHistory[size];
        }
    };

    /**
     * Reads summa, comment and data in the order writeToParcel writes them; reordering either side
     * swaps the fields.
     */
    private AccountHistory(Parcel in) {
        summa = in.readString();
        comment = in.readString();
        data = in.readString();
    }

    public String getComment() {
        return comment;
    }

    public String getData() {
        return data;
    }

    public String getSumma() {
        return summa;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSumma(String summa) {
        this.summa = summa;
    }
}
