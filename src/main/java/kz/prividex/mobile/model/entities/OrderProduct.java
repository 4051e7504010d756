/*
 * Holds one product line of an order as read from JSON, where the quantity arrives under the key
 * "cnt", and carries it between Android components through Parcel. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, with a presence byte before each
 * boxed number so that null survives the trip. Two transient fields keep the user's selection on
 * top of the server data. Because Gson skips transient fields and writeToParcel leaves them out,
 * they are back to false and zero after unparceling. getSelectedCount falls back to the ordered
 * count until a count is chosen.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderProduct implements Parcelable
{
    /**
     * JSON key "cnt" maps here; this is also the fallback value for getSelectedCount.
     */
    @SerializedName("cnt")
    private final Integer count;
    private final Integer discount;
    private final String idGoods;
    private final Long idProduce;
    private final String price;
    private final String priceDiscount;
    private final Product product;
    private final String selectBy;
    private final OrderStatusShort status;
    private final OrderStatusShort statusFull;
    private final String total;
    private final String totalDiscount;
    private final boolean canBeCanceled;
    private final boolean canBeSplitted;
    /**
     * UI selection state that is neither received nor written to a Parcel; it starts as false.
     */
    private transient boolean selected;
    /**
     * Zero means no quantity has been chosen yet; see getSelectedCount.
     */
    private transient int selectedCount;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone shifts
     * every later read.
     */
    protected OrderProduct(Parcel in) {
        // Presence byte: 0 means the value was null and no int follows; otherwise the int comes
        // next.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        idGoods = in.readString();
        if (in.readByte() == 0) {
            idProduce = null;
        } else {
            idProduce = in.readLong();
        }
        price = in.readString();
        priceDiscount = in.readString();
        total = in.readString();
        totalDiscount = in.readString();
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readInt();
        }
        // statusFull, product and status are read in this order to match writeToParcel, each with
        // its own class loader.
        statusFull = in.readParcelable(OrderStatusShort.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        status = in.readParcelable(OrderStatusShort.class.getClassLoader());
        // Each boolean travels as one byte, and any nonzero byte means true.
        canBeCanceled = in.readByte() != 0;
        canBeSplitted = in.readByte() != 0;
        selectBy = in.readString();
    }

    /**
     * Returns the chosen quantity, or the full count when none is chosen, because a stored zero
     * counts as unset. With count 3 and nothing set, it stores and returns 3. After
     * setSelectedCount(1) it returns 1, and after setSelectedCount(0) it returns 3 again.
     */
    public int getSelectedCount()
    {
        if(selectedCount == 0){
            selectedCount = count;
        }

        return selectedCount;
    }

    /**
     * Writes the layout the Parcel constructor expects; the transient selection fields are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(idGoods);
        if (idProduce == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(idProduce);
        }
        dest.writeString(price);
        dest.writeString(priceDiscount);
        dest.writeString(total);
        dest.writeString(totalDiscount);
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discount);
        }
        dest.writeParcelable(statusFull, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(status, flags);
        dest.writeByte((byte) (canBeCanceled ? 1 : 0));
        dest.writeByte((byte) (canBeSplitted ? 1 : 0));
        dest.writeString(selectBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel in) {
            return new OrderProduct(in);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    public Integer getCount() {
        return count;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getIdGoods() {
        return idGoods;
    }

    public Long getIdProduce() {
        return idProduce;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public Product getProduct() {
        return product;
    }

    public String getSelectBy() {
        return selectBy;
    }

    public OrderStatusShort getStatus() {
        return status;
    }

    public OrderStatusShort getStatusFull() {
        return statusFull;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public boolean isCanBeCanceled() {
        return canBeCanceled;
    }

    public boolean isCanBeSplitted() {
        return canBeSplitted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Passing 0 makes the next getSelectedCount call fall back to count.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
