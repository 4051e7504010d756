/*
 * Groups two CartTotalItem summaries, inCart and postPone; nothing in the class sets them.
 */
package kz.prividex.mobile.model.entities;

public class CartTotal {
    private CartTotalItem inCart;
    private CartTotalItem postPone;

    public CartTotalItem getInCart() {
        return inCart;
    }

    public CartTotalItem getPostPone() {
        return postPone;
    }

}
