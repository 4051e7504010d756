/*
 * Holds an order being configured: ids, totals, accept state, products, new products and a
 * deliveryItems array of typed entries. getAddressId, getDeliveryMethodId and getPaymentMethodId
 * each scan that array for the first entry of type "address", "delivery" or "payment" and return
 * its id. The two transient flags, existing and accepted, are client-side state set only through
 * their setters, separate from the server's acceptOrder value.
 */
package kz.prividex.mobile.model.entities;

import util.CommonUtils;

import java.util.Objects;

public class OrderConfig {
    private Action actions;

    private Long id;
    private Long orderNum;
    private String costDelivery;
    private String orderView;
    private String summa;
    private OrderAcceptError acceptNotice;
    private Boolean acceptOrder;
    private String[] acceptOrderRequired;
    private PayWithAccount payMethodChunkClientPurse;
    private OrderProduct[] products;
    private OrderProduct[] productsNew;
    private String summaProducts;
    private DeliveryItem[] deliveryItems;
    private int deliveryMethodAvailableCount;
    private int payMethodAvailableCount;

    /**
     * Gson skips transient fields, so both flags stay false after parsing until a setter changes
     * them.
     */
    private transient boolean existing;
    private transient boolean accepted;

    /**
     * The first non-null entry whose type is "address" wins. The result is null when the array is
     * empty or null, or has no such entry.
     */
    public String getAddressId() {
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            for (DeliveryItem d : deliveryItems) {
                if (d == null) continue;
                if (Objects.equals(d.getType(), "address")) return d.getId();
            }
        }
        return null;
    }

    public String getDeliveryMethodId() {
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            for (DeliveryItem d : deliveryItems) {
                if (d == null) continue;
                if (Objects.equals(d.getType(), "delivery")) return d.getId();
            }
        }
        return null;
    }

    /**
     * Example: [{type "address", id "3"}, {type "payment", id "5"}, {type "payment", id "9"}]
     * returns "5", because the first match ends the loop.
     */
    public String getPaymentMethodId() {
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            for (DeliveryItem d : deliveryItems) {
                if (d == null) continue;
                if (Objects.equals(d.getType(), "payment")) return d.getId();
            }
        }
        return null;
    }

    public OrderAcceptError getAcceptNotice() {
        return acceptNotice;
    }

    /**
     * Server-provided acceptance, boxed and possibly null; isAccepted instead returns the local
     * transient flag.
     */
    public Boolean getAcceptOrder() {
        return acceptOrder;
    }

    public String[] getAcceptOrderRequired() {
        return acceptOrderRequired;
    }

    public Action getActions() {
        return actions;
    }

    /**
     * Returns the same products array as getProducts.
     */
    public OrderProduct[] getCartItems() {
        return products;
    }

    public String getCostDelivery() {
        return costDelivery;
    }

    public DeliveryItem[] getDeliveryItems() {
        return deliveryItems;
    }

    public int getDeliveryMethodAvailableCount() {
        return deliveryMethodAvailableCount;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderNum() {
        return orderNum;
    }

    public String getOrderView() {
        return orderView;
    }

    public int getPayMethodAvailableCount() {
        return payMethodAvailableCount;
    }

    public PayWithAccount getPayMethodChunkClientPurse() {
        return payMethodChunkClientPurse;
    }

    public OrderProduct[] getProducts() {
        return products;
    }

    public OrderProduct[] getProductsNew() {
        return productsNew;
    }

    public String getSumma() {
        return summa;
    }

    public String getSummaProducts() {
        return summaProducts;
    }

    /**
     * Reads the transient flag set by setAccepted, not acceptOrder from the server.
     */
    public boolean isAccepted() {
        return accepted;
    }

    public boolean isExisting() {
        return existing;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }
}
