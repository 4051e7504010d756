/*
 * Holds one cart row (a product with its quantity, total price string, date and selection flags)
 * and lets it travel between Android components as a Parcelable and be diffed in a RecyclerView
 * list. The Parcel constructor and writeToParcel must keep the same field order, with a presence
 * byte in front of each nullable Long. DIFF_CALLBACK decides which rows DiffUtil treats as the
 * same row and which it redraws.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

public class CartItem implements Parcelable {
    /**
     * Rows match by id alone through equals, so the old item's id must be non-null or
     * areItemsTheSame throws; matching rows whose contents differ are rebound in place rather than
     * removed and inserted.
     */
    public static DiffUtil.ItemCallback<CartItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<CartItem>() {
        @Override
        public boolean areItemsTheSame(CartItem oldItem, CartItem newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        // The old id is unboxed with longValue, so it must be non-null. Apart from the -1 case,
        // rows are equal only when both total prices are non-null and count, both selection flags
        // and the price string all match; product and date are not compared. Example: count 2
        // against 3 gives false and the row is redrawn, and a null total on either side also gives
        // false.
        @Override
        public boolean areContentsTheSame(CartItem oldItem, CartItem newItem) {
            // an item with id -1 is compared by its selection state only
            if (oldItem.getId().longValue() == -1) {
                return oldItem.isSelected == newItem.isSelected;
            } else
                return oldItem.getTotalPrice() != null && newItem.getTotalPrice() != null && oldItem.getCount() == newItem.getCount()
                        && oldItem.isSelected == newItem.isSelected && oldItem.isCanSelected == newItem.isCanSelected && oldItem.getTotalPrice().equals(newItem.getTotalPrice());
        }
    };
    /**
     * Android calls CREATOR to rebuild a CartItem, or an array of them, from a Parcel.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    private Product product;
    private String totalPrice;
    private String date;
    private int count;
    private boolean isSelected;
    private boolean isCanSelected;
    private boolean notDeliveredByMail;
    private Long id;
    private Long idProduce;

    public CartItem() {
    }

    /**
     * Sets only id and selection; every other field keeps its default of null, 0 or false.
     */
    public CartItem(Long id, boolean isSelected) {
        this.id = id;
        this.isSelected = isSelected;
    }

    /**
     * Copies every instance field one by one; product is the same reference, so product changes
     * show in both items while count and flags can change independently.
     */
    public CartItem(CartItem itemFrom) {
        this.id = itemFrom.getId();
        this.idProduce = itemFrom.getIdProduce();
        this.product = itemFrom.getProduct();
        this.totalPrice = itemFrom.getTotalPrice();
        this.date = itemFrom.getDate();
        this.count = itemFrom.getCount();
        this.isSelected = itemFrom.getSelected();
        this.isCanSelected = itemFrom.getCanSelected();
        this.notDeliveredByMail = itemFrom.isNotDeliveredByMail();
    }

    /**
     * Reads in exactly the order writeToParcel writes; a leading byte of 0 means the Long was null
     * and no long follows it.
     */
    protected CartItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            idProduce = null;
        } else {
            idProduce = in.readLong();
        }
        product = in.readParcelable(Product.class.getClassLoader());
        totalPrice = in.readString();
        date = in.readString();
        count = in.readInt();
        isSelected = in.readByte() != 0;
        isCanSelected = in.readByte() != 0;
        notDeliveredByMail = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long gets a presence byte first: id 42 is written as byte 1 then long 42,
        // and a null id as byte 0 alone.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (idProduce == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(idProduce);
        }
        dest.writeParcelable(product, flags);
        dest.writeString(totalPrice);
        dest.writeString(date);
        dest.writeInt(count);
        // Each boolean takes one byte, 1 for true and 0 for false, matching the != 0 checks on
        // read.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isCanSelected ? 1 : 0));
        dest.writeByte((byte) (notDeliveredByMail ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getCanSelected() {
        return isCanSelected;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public Long getIdProduce() {
        return idProduce;
    }

    public Product getProduct() {
        return product;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isNotDeliveredByMail() {
        return notDeliveredByMail;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdProduce(Long idProduce) {
        this.idProduce = idProduce;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
