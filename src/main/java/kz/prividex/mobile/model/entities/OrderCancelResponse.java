/*
 * Reports whether an order cancellation succeeded, together with a message.
 */
package kz.prividex.mobile.model.entities;

public class OrderCancelResponse {

    private boolean success;
    private String message;

    /**
     * success starts true, so when Gson uses this constructor and the JSON lacks "success", the
     * result reads as successful.
     */
    public OrderCancelResponse() {
        success = true;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
