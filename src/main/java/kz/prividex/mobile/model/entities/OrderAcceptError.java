package kz.prividex.mobile.model.entities;

/**
 * Why an order cannot be accepted as it is, shown to the user.
 */
public class OrderAcceptError {
    private String text;

    public OrderAcceptError() {
    }

    public String getText() {
        return text;
    }
}
