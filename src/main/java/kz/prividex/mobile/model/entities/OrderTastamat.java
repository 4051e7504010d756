/*
 * Mutable holder that pairs an Order with two nullable Boolean flags, opened and orderMyself. Both
 * flags stay null until set, so callers must check them before unboxing.
 */
package kz.prividex.mobile.model.entities;

public class OrderTastamat {

    private Boolean opened;
    private Order order;
    private Boolean orderMyself;

    public Boolean getOpened() {
        return opened;
    }

    public Order getOrder() {
        return order;
    }

    public Boolean getOrderMyself() {
        return orderMyself;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setOrderMyself(Boolean orderMyself) {
        this.orderMyself = orderMyself;
    }
}
