/*
 * Wraps a single boolean status, false until set.
 */
package kz.prividex.mobile.model.entities;

public class DeliveryOptionsResponse {
    boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
