/*
 * Holds delivery choices: a comment string, the chosen date value, whether a comment may be added
 * and the array of DeliveryDate options. Each field has a getter and a setter, so the object can
 * be filled from input and read back.
 */
package kz.prividex.mobile.model.entities;

public class DeliveryOptions {
    private String deliveryComment;
    private String deliveryDate;
    private boolean canAddComment;
    private DeliveryDate[] deliveryDates;

    public String getDeliveryComment() {
        return deliveryComment;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public DeliveryDate[] getDeliveryDates() {
        return deliveryDates;
    }

    public boolean isCanAddComment() {
        return canAddComment;
    }

    public void setCanAddComment(boolean canAddComment) {
        this.canAddComment = canAddComment;
    }

    public void setDeliveryComment(String deliveryComment) {
        this.deliveryComment = deliveryComment;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryDates(DeliveryDate[] deliveryDates) {
        this.deliveryDates = deliveryDates;
    }

}
