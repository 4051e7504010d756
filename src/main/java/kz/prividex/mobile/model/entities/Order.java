/*
 * Models one customer order as parsed from JSON: amounts as strings, payment and cancel flags,
 * dates, status, history, actions, rating, carrier and delivery data. DIFF_CALLBACK lets a
 * RecyclerView adapter match orders across list updates by id. getAddressId and
 * getDeliveryMethodId derive ids by scanning the deliveryItems array for entries tagged "address"
 * or "delivery". Apart from canBeCanceledGoods, which has a setter, no field can be changed after
 * parsing.
 */
package kz.prividex.mobile.model.entities;

import androidx.recyclerview.widget.DiffUtil;

import util.CommonUtils;

import java.util.Date;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Order {
    /**
     * Public, static and reassignable. areItemsTheSame compares only id, so oldItem.id must be non-null or
     * equals throws.
     */
    public static DiffUtil.ItemCallback<Order> DIFF_CALLBACK = new DiffUtil.ItemCallback<Order>() {

        @Override
        public boolean areContentsTheSame(Order oldItem, Order newItem) {
            // Returning false makes DiffUtil treat every order matched by id as changed, so each
            // such row is rebound on every update.
            return false;
        }

        @Override
        public boolean areItemsTheSame(Order oldItem, Order newItem) {
            return oldItem.id.equals(newItem.id);
        }
    };

    /**
     * Protected, like products, so subclasses can read it directly.
     */
    protected Long id;
    protected OrderProduct[] products;
    private String summa;
    private String summaClientPay;
    private String costDelivery;
    private String summaProducts;
    /**
     * Gson fills isPayed from the JSON key "pay"; it is boxed, so an absent key gives null, not
     * false.
     */
    @SerializedName(value = "pay")
    private Boolean isPayed;
    private Boolean isPayOnline;
    private boolean canBeCanceled;
    private boolean canBeCanceledGoods;
    private String notBeCanceledReason;
    private Date orderDate;
    private Long orderSub;
    private String orderView;
    private String orderDateView;
    private Boolean hiddenByClient;
    private OrderStatusShort status;
    private OrderStatus statusInfo;
    private PayStatus payStatus;
    private String payOnlineButton;
    private OrderHistory[] history;
    private Action actions;
    private OrderRating orderRating;
    private CarrierInfo currierInfo;
    private PayWithAccount payMethodChunkClientPurse;
    /**
     * Filled from the JSON key "items".
     */
    @SerializedName(value = "items")
    private OrderStatusItem[] additionalItems;
    private DeliveryOptions deliveryTimesOptions;
    private DeliveryItem[] deliveryItems;

    /**
     * Returns the id of the first deliveryItems entry whose type is exactly "address", skipping
     * null entries. It returns null when the array is empty or null, or has no such entry. For
     * example, [null, {type "delivery", id "7"}, {type "address", id "3"}] gives "3".
     */
    public String getAddressId() {
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            for (DeliveryItem d : deliveryItems) {
                if (d == null) continue;
                // Objects.equals tolerates a null type, which simply doesn't match.
                if (Objects.equals(d.getType(), "address")) return d.getId();
            }
        }
        return null;
    }

    /**
     * Same scan as getAddressId but for type "delivery"; the example above would give "7".
     */
    public String getDeliveryMethodId() {
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            for (DeliveryItem d : deliveryItems) {
                if (d == null) continue;
                if (Objects.equals(d.getType(), "delivery")) return d.getId();
            }
        }
        return null;
    }

    public boolean canCancelGoods() {
        return canBeCanceledGoods;
    }

    public Action getActions() {
        return actions;
    }

    public OrderStatusItem[] getAdditionalItems() {
        return additionalItems;
    }

    /**
     * Boxes the primitive canBeCanceled, so the result is never null, unlike isPayed or
     * getPayOnline.
     */
    public Boolean getCanBeCancelled() {
        return canBeCanceled;
    }

    public String getCancelNotAvailableHint() {
        return notBeCanceledReason;
    }

    public String getCostDelivery() {
        return costDelivery;
    }

    public CarrierInfo getCurrierInfo() {
        return currierInfo;
    }

    public DeliveryItem[] getDeliveryItems() {
        return deliveryItems;
    }

    public DeliveryOptions getDeliveryTimesOptions() {
        return deliveryTimesOptions;
    }

    public Boolean getHiddenByClient() {
        return hiddenByClient;
    }

    public OrderHistory[] getHistory() {
        return history;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns null when the JSON had no "pay" key, and unboxing that into a boolean would throw.
     */
    public Boolean isPayed() {
        return isPayed;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderDateView() {
        return orderDateView;
    }

    public OrderRating getOrderRating() {
        return orderRating;
    }

    public Long getOrderSub() {
        return orderSub;
    }

    public String getOrderView() {
        return orderView;
    }

    public PayWithAccount getPayMethodChunkClientPurse() {
        return payMethodChunkClientPurse;
    }

    public Boolean getPayOnline() {
        return isPayOnline;
    }

    public String getPayOnlineButton() {
        return payOnlineButton;
    }

    public PayStatus getPayStatus() {
        return payStatus;
    }

    public OrderProduct[] getProducts() {
        return products;
    }

    public OrderStatusShort getStatus() {
        return status;
    }

    public OrderStatus getStatusFull() {
        return statusInfo;
    }

    public String getSumma() {
        return summa;
    }

    public String getSummaClientPay() {
        return summaClientPay;
    }

    public String getSummaProducts() {
        return summaProducts;
    }

    /**
     * The only setter here, letting callers change the goods-cancellation flag locally after
     * parsing.
     */
    public void setCanCancelGoods(boolean canBeCanceledGoods) {
        this.canBeCanceledGoods = canBeCanceledGoods;
    }
}
