/*
 * Pairs a cart row id with a single CartTotalItem summary, rather than the two-part CartTotal.
 */
package kz.prividex.mobile.model.entities;

public class CartItemRemoved {
    private Long id;
    private CartTotalItem total;

    public Long getId() {
        return id;
    }

    public CartTotalItem getTotal() {
        return total;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTotal(CartTotalItem total) {
        this.total = total;
    }
}
