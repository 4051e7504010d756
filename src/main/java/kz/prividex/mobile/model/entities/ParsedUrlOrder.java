/*
 * Mutable bag of values that a caller fills in through setters and later reads back. It holds an
 * optional order id, a namespace, three flags and a promo string, with no checks between them.
 */
package kz.prividex.mobile.model.entities;

public class ParsedUrlOrder {

    /**
     * Boxed, so null marks an order id that was never set; assigning a null value to a primitive
     * long throws NullPointerException.
     */
    private Long orderId;
    private String nameSpace;
    /**
     * The three flags default to false, and their getters use the get prefix rather than is.
     */
    private boolean orderCheckout;
    private boolean orderRate;
    private boolean selectTime;
    private String promo;

    public String getNameSpace() {
        return nameSpace;
    }

    public boolean getOrderCheckout() {
        return orderCheckout;
    }

    public Long getOrderId() {
        return orderId;
    }

    public boolean getOrderRate() {
        return orderRate;
    }

    public String getPromo() {
        return promo;
    }

    public boolean getSelectTime() {
        return selectTime;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setOrderCheckout(boolean orderCheckout) {
        this.orderCheckout = orderCheckout;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderRate(boolean orderRate) {
        this.orderRate = orderRate;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setSelectTime(boolean selectTime) {
        this.selectTime = selectTime;
    }
}
