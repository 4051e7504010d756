/*
 * A mutable holder the caller fills through the three setters before it is sent; any field that is
 * not set stays null.
 */
package kz.prividex.mobile.model.entities;

/**
 * The delivery date, time and comment the user picked, sent with setDeliveryDate.
 */
public class DeliveryOptionsRequest {
    /**
     * Date and time are plain strings, so their format is whatever the caller passes; nothing here
     * checks or parses them.
     */
    private String deliveryDate;
    private String deliveryTime;
    private String comment;

    public DeliveryOptionsRequest() {
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getComment() {
        return comment;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
