/*
 * Holds a cart's item array, which Gson reads from the JSON key "rows", a totals object and a
 * total count.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class Cart {

    @SerializedName("rows")
    private CartItem[] cartItems;
    private CartTotal total;
    /**
     * Boxed, so it stays null until set; unboxing a null value throws NullPointerException.
     */
    private Integer totalCount;
    public CartItem[] getCartItems() {
        return cartItems;
    }

    public CartTotal getTotal() {
        return total;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCartItems(CartItem[] cartItems) {
        this.cartItems = cartItems;
    }

    public void setTotal(CartTotal total) {
        this.total = total;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
