/*
 * Describes a delivery method that can hold nested DeliveryMethod entries in items, forming a tree
 * of methods. Each entry carries display text, a price string, address and coordinates, params, a
 * label, attributes and an error for when nothing is chosen. It travels between Android components
 * as a Parcelable: the Parcel constructor reads fields in the order writeToParcel writes them,
 * with a presence byte before each nullable Integer. isSubItem classifies an entry from items and
 * title, and isExpanded is in-memory UI state.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethod implements Parcelable {
    private Integer id;
    private String name;
    private String descript;
    private String summa;
    private DeliveryMethod[] items;
    private Integer item;
    private String itemsAs;
    private String title;
    /**
     * Gson fills this from the JSON key delivery_time.
     */
    @SerializedName("delivery_time")
    private String deliveryTime;
    private String period;
    private String address;
    private String latitude;
    private String longitude;
    private Integer parentId;
    private String[] params;
    private String label;
    private DeliveryMethodAttribute[] attributes;
    private DeliveryMethodError noSelectedError;

    /**
     * Transient and absent from the parcel, so it starts false on every rebuilt or newly parsed
     * instance.
     */
    private transient boolean isExpanded;

    public static final Creator<DeliveryMethod> CREATOR = new Creator<DeliveryMethod>() {
        @Override
        public DeliveryMethod createFromParcel(Parcel in) {
            return new DeliveryMethod(in);
        }

        @Override
        public DeliveryMethod[] newArray(int size) {
            return new DeliveryMethod[size];
        }
    };

    public DeliveryMethod() {
    }

    /**
     * Reads in writeToParcel's order: id, three strings, the nested items, item, seven strings,
     * parentId, params, label and noSelectedError. Before each nullable Integer, a byte of 0 means
     * null with no int following.
     */
    protected DeliveryMethod(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        descript = in.readString();
        summa = in.readString();
        // createTypedArray calls this same constructor through CREATOR for each nested method, so
        // a whole tree is restored; a null array comes back as null.
        items = in.createTypedArray(DeliveryMethod.CREATOR);
        if (in.readByte() == 0) {
            item = null;
        } else {
            item = in.readInt();
        }
        itemsAs = in.readString();
        title = in.readString();
        deliveryTime = in.readString();
        period = in.readString();
        address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readInt();
        }
        params = in.createStringArray();
        label = in.readString();
        noSelectedError = in.readParcelable(DeliveryMethodError.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte scheme: id 5 is written as byte 1 then int 5, and a null id as byte 0
        // alone; item and parentId below follow the same scheme.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(descript);
        dest.writeString(summa);
        // Each nested DeliveryMethod is written through this same method, recursively, so the
        // reader must use DeliveryMethod.CREATOR.
        dest.writeTypedArray(items, flags);
        if (item == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(item);
        }
        dest.writeString(itemsAs);
        dest.writeString(title);
        dest.writeString(deliveryTime);
        dest.writeString(period);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        if (parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentId);
        }
        dest.writeStringArray(params);
        dest.writeString(label);
        // noSelectedError may be null; writeParcelable then writes a null marker and
        // readParcelable returns null.
        dest.writeParcelable(noSelectedError, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public DeliveryMethodAttribute[] getAttributes() {
        return attributes;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescript() {
        return descript;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItem() {
        return item;
    }

    public String getItemAs() {
        return itemsAs;
    }

    public DeliveryMethod[] getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public DeliveryMethodError getNoSelectedError() {
        return noSelectedError;
    }

    public String[] getParams() {
        return params;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getPeriod() {
        return period;
    }

    public String getSumma() {
        return summa;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * True only when there are no nested items and a title is set; a non-null items array gives
     * false even with a title. The result is boxed but never null.
     */
    public Boolean isSubItem() {
        return items == null && title != null;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
