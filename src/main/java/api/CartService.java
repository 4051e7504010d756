/*
 * Drives the shopping cart through CartApi: adding products, changing counts, selecting items,
 * removing items and loading the cart or its totals. Each call subscribes on the io scheduler and
 * hands its result to the given consumer on the MainThreadSchedulers scheduler. Failures go to the
 * static error listener, which every getInstance call replaces. getInstance builds a fresh
 * instance, and with it a fresh CartApi, whenever SessionStore reports no session. loadCart
 * disposes the previous load before starting a new one, so only the latest load delivers.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.CartApi;
import io.reactivex.rxjava3.functions.Consumer;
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
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CartService extends BaseService {
    private static CartService instance;
    /**
     * This field is static but is assigned in the constructor, so each new instance replaces the
     * CartApi used by every instance.
     */
    private static CartApi api;
    private static Consumer<Throwable> errorListener;
    /**
     * Holds loadCart subscriptions. loadCart clears the list before adding, so after any loadCart
     * call it has at most one entry. A replacement instance starts with an empty list and cannot
     * dispose loads started by an older one.
     */
    private final List<Disposable> pendingCalls = new ArrayList<>();


    private CartService() {
        api = ServiceFactory.createService(CartApi.class);
    }

    public static CartService getInstance(Consumer<Throwable> errorListener) {
        CartService.errorListener = errorListener;
        // While there is no session, each call creates a new instance, so pendingCalls is not
        // carried over from one call to the next.
        if (CartService.instance == null
                || SessionStore.getInstance(FlipApplication.getAppContext()).getSession() == null) {
            instance = new CartService();
        }
        return instance;
    }

    /**
     * Disposing stops delivery to the client of any load still in flight. A subscription that has
     * already finished is not affected.
     */
    private void cancelPending() {
        for (Disposable d : pendingCalls) {
            d.dispose();
        }
        pendingCalls.clear();
    }

    public void addToCart(@NonNull Long productId,
                          @NonNull Integer count,
                          @NonNull Consumer<Cart> client) {
        // Adding identifies the item by product id, while changeCount uses the cart item id
        // instead.
        CartItem cartItem = new CartItem();
        cartItem.setIdProduce(productId);
        cartItem.setCount(count);
        CartItem[] cartItems = new CartItem[]{
                cartItem
        };
        api.countItems(cartItems)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorListener);
    }

    public void addProduct(@Nullable Long productId, @NonNull Consumer<Cart> client) {
        api.addCartProduct(productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorListener);
    }

    public void addToCart(@NonNull List<Long> productIds, @NonNull Consumer<Cart> cartClient) {
        // Joins the ids with commas and cuts the trailing one, so [12, 34] becomes "12,34,", then
        // "12,34". When the list check fails, nothing is sent and cartClient is never called.
        if (CommonUtils.isNotEmptyList(productIds)) {
            StringBuilder idsBuilder = new StringBuilder();
            for (Long id : productIds) {
                idsBuilder.append(id).append(",");
            }
            String commaSeparatedList = idsBuilder.toString();
            commaSeparatedList = commaSeparatedList
                    .substring(0, commaSeparatedList.length() - 1);

            api.addProducts(commaSeparatedList)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(cartClient, errorListener);
        }
    }

    public void changeCount(@NonNull Long cartItemId,
                               @NonNull Integer count,
                               @NonNull Consumer<Cart> client) {
        CartItem cartItem = new CartItem();
        cartItem.setId(cartItemId);
        cartItem.setCount(count);
        CartItem[] cartItems = new CartItem[]{
                cartItem
        };


        api.countItems(cartItems)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorListener);
    }
    /**
     * postpone is forwarded unchanged to getCartTotal. loadCart and removeItem also take this flag
     * and pass it through the same way.
     */
    public void getCartTotal(boolean postpone, @NonNull Consumer<CartTotal> client) {
        api.getCartTotal(postpone)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorListener);
    }

    public void loadCart(
            Boolean postpone,
            int limit,
            int offset,
            @NonNull Consumer<Cart> client) {
        // This must run before the new subscription is stored, or the new load would be disposed
        // along with the old ones.
        cancelPending();

        Disposable d = api.getCart(postpone, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorListener);
        pendingCalls.add(d);
    }

    public void removeItem(
            Long cartItemId,
            Boolean postpone,
            Consumer<CartItemRemoved> consumer) {
        api.removeCartItem(cartItemId, postpone)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void selectAll(
            Boolean selected,
            Consumer<CartTotal> consumer) {
        api.selectAllCartItems(selected)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void selectItems(
            List<SelectCartItemRequest> requestItems,
            Consumer<CartTotal> consumer) {
        // The list is copied into an array because the endpoint takes an array. An empty list
        // sends an empty array.
        api.selectCartItems(
                requestItems.toArray(
                        new SelectCartItemRequest[0]))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
