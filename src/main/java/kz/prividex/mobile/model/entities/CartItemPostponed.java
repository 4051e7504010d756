/*
 * Pairs a cart row id with a CartTotal holding both in-cart and postponed summaries.
 */
package kz.prividex.mobile.model.entities;

public class CartItemPostponed {
    private Long id;
    private CartTotal total;

    public Long getId() {
        return id;
    }

    public CartTotal getTotal() {
        return total;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTotal(CartTotal total) {
        this.total = total;
    }
}
