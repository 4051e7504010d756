/*
 * Holds a name and two icon strings that are filled by Gson from JSON or restored from a Parcel.
 * Gson reads the keys "default" and "selected" into defaultIcon and selectedIcon, and reads name
 * under its own field name. Parcelling writes and reads the three strings in one fixed order:
 * name, default, selected.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethodIcon implements Parcelable {

    private String name;

    /**
     * defaultIcon and selectedIcon carry SerializedName annotations whose values differ from the field names,
     * while name has none.
     */
    @SerializedName("default")
    private String defaultIcon;

    @SerializedName("selected")
    private String selectedIcon;

    /**
     * Gives Gson a plain constructor, leaving all three fields null until deserialisation sets
     * them.
     */
    public DeliveryMethodIcon() {
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public String getName() {
        return name;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads: name, defaultIcon, selectedIcon.
        dest.writeString(this.name);
        dest.writeString(this.defaultIcon);
        dest.writeString(this.selectedIcon);
    }

    /**
     * Must read in exactly the writeToParcel order. Because all three values are strings, a
     * mismatch is not detected and silently swaps icons.
     */
    protected DeliveryMethodIcon(Parcel in) {
        this.name = in.readString();
        this.defaultIcon = in.readString();
        this.selectedIcon = in.readString();
    }

    public static final Creator<DeliveryMethodIcon> CREATOR = new Creator<DeliveryMethodIcon>() {
        @Override
        public DeliveryMethodIcon createFromParcel(Parcel source) {
            return new DeliveryMethodIcon(source);
        }

        @Override
        public DeliveryMethodIcon[] newArray(int size) {
            return new DeliveryMethodIcon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
