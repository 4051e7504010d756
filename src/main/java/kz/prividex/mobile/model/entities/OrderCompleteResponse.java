/*
 * Carries the result of completing an order: whether it was accepted, an accept notice, the
 * required items, a creation message, actions and the resulting order. Only actions and order can
 * be replaced after parsing.
 */
package kz.prividex.mobile.model.entities;

public class OrderCompleteResponse {
    private Boolean acceptOrder;
    private OrderAcceptError acceptNotice;
    private String[] acceptOrderRequired;
    private String createMessage;
    private Action actions;
    private Order order;

    public OrderAcceptError getAcceptNotice() {
        return acceptNotice;
    }

    public String[] getAcceptOrderRequired() {
        return acceptOrderRequired;
    }

    public Action getActions() {
        return actions;
    }

    public String getCreateMessage() {
        return createMessage;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Returns the boxed acceptOrder, which is null when the JSON lacks it; callers that unbox it
     * must check for null first.
     */
    public Boolean isAccepted() {
        return acceptOrder;
    }

    public void setActions(Action actions) {
        this.actions = actions;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
