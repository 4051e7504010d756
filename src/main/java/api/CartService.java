package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.CartApi;
import eb.d_2;
import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.CartItemRemoved;
import kz.prividex.mobile.model.entities.CartTotal;
import kz.prividex.mobile.model.entities.SelectCartItemRequest;
import app.storage.SessionStore;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The api is created in the constructor, and the instance is rebuilt whenever the session store
 * holds no session.
 */
public class CartService extends BaseService {
    private static CartService instance;
    private static CartApi api;
    private static d_2<Throwable> errorListener;
    /**
     * Only loadCart adds to this list. After each loadCart it holds just the latest request.
     */
    private final List<cb.c_2> pendingCalls = new ArrayList<>();


    private CartService() {
        api = ApiClient.createService(CartApi.class);
    }

    public static CartService getInstance(d_2<Throwable> errorListener) {
        CartService.errorListener = errorListener;
        if (CartService.instance == null
                || SessionStore.getInstance(FlipApplication.getAppContext()).getSession() == null) {
            // A new instance starts with an empty pending list, so requests tracked by the
            // previous instance are out of reach of its cancelPending.
            instance = new CartService();
        }
        return instance;
    }

    /**
     * Handles every tracked request, then forgets them all.
     */
    private void cancelPending() {
        for (cb.c_2 d : pendingCalls) {
            d.d();
        }
        pendingCalls.clear();
    }

    public void addToCart(@NonNull Long itemId,
                          @NonNull Integer usingGift,
                          @NonNull d_2<Cart> client) {
        // Adding identifies the item by product id, while updateCartItem uses the cart item id
        // instead. Both send usingGift as the count.
        CartItem cartItem = new CartItem();
        cartItem.setIdProduce(itemId);
        cartItem.setCount(usingGift);
        CartItem[] cartItems = new CartItem[]{
                cartItem
        };
        api.countItems(cartItems)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorListener);
    }

    public void getCart(@Nullable Long addressId, @NonNull d_2<Cart> client) {
        api.addCartProduct(addressId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorListener);
    }

    public void removeCartItems(@NonNull List<Long> cartItemIds, @NonNull d_2<Cart> cartClient) {
        if (CommonUtils.isNotEmptyList(cartItemIds)) {
            StringBuilder predecessorsBuilder = new StringBuilder();
            for (Long id : cartItemIds) {
                predecessorsBuilder.append(id).append(",");
            }
            // Builds "4,9" from [4, 9]. With an empty list nothing is sent and cartClient is never
            // called.
            String commaSeparatedList = predecessorsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.addProducts(commaSeparatedList)
                    .f(b_2.c())
                    .j(sb.a_2.a())
                    .h(cartClient, errorListener);
        }
    }

    public void updateCartItem(@NonNull Long itemId,
                               @NonNull Integer usingGift,
                               @NonNull d_2<Cart> client) {
        CartItem cartItem = new CartItem();
        cartItem.setId(itemId);
        cartItem.setCount(usingGift);
        CartItem[] cartItems = new CartItem[]{
                cartItem
        };


        api.countItems(cartItems)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorListener);
    }
    public void getCartTotal(boolean hasDiscountCard, @NonNull d_2<CartTotal> client) {
        api.getCartTotal(hasDiscountCard)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorListener);
    }

    public void loadCart(
            Boolean hasDiscountCard,
            int page,
            int pageSize,
            @NonNull d_2<Cart> client) {
        // Earlier tracked loadCart requests are ended before this one starts.
        cancelPending();

        cb.c_2 d = api.getCart(hasDiscountCard, page, pageSize)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorListener);
        pendingCalls.add(d);
    }

    public void removeCartItem(
            Long itemId,
            Boolean hasDiscountCard,
            d_2<CartItemRemoved> consumer) {
        api.removeCartItem(itemId, hasDiscountCard)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getCartSummary(
            Boolean hasDiscountCard,
            d_2<CartTotal> consumer) {
        api.selectAllCartItems(hasDiscountCard)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void selectCartItems(
            List<SelectCartItemRequest> requestItems,
            d_2<CartTotal> consumer) {
        // requestItems must not be null. An empty list sends an empty array.
        api.selectCartItems(
                requestItems.toArray(
                        new SelectCartItemRequest[0]))
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorListener);
    }
}
