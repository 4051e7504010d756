package app.api;

import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.CartItemRemoved;
import kz.prividex.mobile.model.entities.CartTotal;
import kz.prividex.mobile.model.entities.SelectCartItemRequest;

import uf.t_2;

public interface CartApi {
    /**
     * The key is "postPone" with a capital P, while getCartTotal sends "postpone"; keep each
     * spelling as written.
     */
    @uf.f_2("/cart/products/")
    bb.l_2<Cart> getCart(@t_2("postPone") Boolean postPone, @t_2("limit") int limit, @t_2("offset") int offset);

    @uf.e_2
    @uf.o_2("/cart/remove")
    bb.l_2<CartItemRemoved> removeCartItem(@uf.c_2("id") Long cartId, @uf.c_2("postPone") Boolean postPone);

    @uf.e_2
    @uf.o_2("/cart/addProducts")
    bb.l_2<Cart> addProducts(@uf.c_2("idProducts") String idProducts);

    /**
     * The whole array is passed as one annotated parameter instead of named fields.
     */
    @uf.o_2("/cart/count")
    bb.l_2<Cart> countItems(@uf.a_2 CartItem[] cart);

    @uf.f_2("/cart/total/")
    bb.l_2<CartTotal> getCartTotal(@t_2("postpone") Boolean postpone);

    @uf.o_2("/cart/select")
    bb.l_2<CartTotal> selectCartItems(@uf.a_2 SelectCartItemRequest[] request);

    @uf.e_2
    @uf.o_2("/cart/addProduct")
    bb.l_2<Cart> addCartProduct(@uf.c_2("idProduct") Long productId);

    @uf.e_2
    @uf.o_2("/cart/selectAll")
    bb.l_2<CartTotal> selectAllCartItems(@uf.c_2("selected") Boolean isSelected);
}
