/*
 * Keeps the cart screen's state: a local list of cart items paged from CartService 50 at a time,
 * with offset counting how many are loaded, plus totals and a list state published through
 * LiveData. Server callbacks change the shared cartItems list and post that same list object, so
 * observers receive one list instance each time. checkHash compares the server's cart hash with
 * hashState and reloads only when they differ. Selection changes are debounced into one batch
 * request. Count changes, removals and select-all update the list and totals from the server's
 * response.
 */
package kz.prividex.mobile.view.cart;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.CommonUtils;
import util.ListState;

import api.CartService;
import api.OrderApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.CartItemRemoved;
import kz.prividex.mobile.model.entities.CartTotal;
import kz.prividex.mobile.model.entities.CartTotalItem;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderList;
import kz.prividex.mobile.model.entities.SelectCartItemRequest;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

public class CartViewModel extends ProductDetailsViewModel {

    private final List<CartItem> cartItems = new ArrayList<>();
    /**
     * Selection changes waiting out the debounce in queueSelection; cleared once sent.
     */
    private final List<SelectCartItemRequest> pendingSelections = new ArrayList<>();
    private final MutableLiveData<ListState> loadStateLive = new MutableLiveData<>();
    private final MutableLiveData<List<CartItem>> cartItemsLive = new MutableLiveData<>();
    private final MutableLiveData<List<Order>> ordersLive = new MutableLiveData<>();
    private final MutableLiveData<CartTotalItem> totalsLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectAllLive = new MutableLiveData<>();
    /**
     * Bound to the looper of the thread that constructs the view model; runs the delayed flush.
     */
    private final Handler handler = new Handler();
    private final CartService cartRepository = CartService.getInstance(this.errorHandler);
    private final OrderApi orderRepository = OrderApi.getInstance(this.errorHandler);
    /**
     * The flush task currently scheduled, kept so that a newer change can cancel it.
     */
    private Runnable pendingSaveRunnable;
    /**
     * Number of items loaded so far, passed as the page offset.
     */
    private int offset = 0;
    /**
     * Cart hash from the last full load; null until one arrives.
     */
    private String hashState;
    private Double totalPrice;
    private boolean allSelected;
    private CartTotalItem totals;

    public CartViewModel(Application application) {
        super(application);
    }

    private void flushPendingSelections() {
        // Sends a copy because the callback reads the requests later, after pendingSelections has
        // been cleared for new changes.
        sendSelections(new ArrayList<>(pendingSelections));
        pendingSelections.clear();
    }

    private void sendSelections(List<SelectCartItemRequest> selectCartItemRequests) {
        cartRepository.selectItems(selectCartItemRequests, cartTotal -> {
            applySelections(selectCartItemRequests, cartTotal);
        });
    }

    /**
     * Applies the sent selections to local items with matching ids, then posts the list and the
     * returned totals.
     */
    private void applySelections(List<SelectCartItemRequest> selectCartItemRequests, CartTotal cartTotal) throws Throwable {
        for (CartItem cartItem : cartItems) {
            for (SelectCartItemRequest request : selectCartItemRequests) {
                if (cartItem.getId().equals(request.getId())) {
                    cartItem.setSelected(request.isSelect());
                }
            }
        }
        cartItemsLive.postValue(cartItems);
        updateTotalsFrom(cartTotal);
    }

    private void updateTotalsFrom(CartTotal cartTotal) {
        if (cartTotal != null) {
            updateTotals(cartTotal.getInCart());
        }
    }

    private void removeCartItem(Long cartItemId) {
        if (cartItems != null) {
            CartItem itemToRemove = null;
            for (CartItem currentItem : cartItems) {
                if (currentItem.getId().equals(cartItemId)) {
                    itemToRemove = currentItem;
                    break;
                }
            }
            if (itemToRemove != null) {
                cartItems.remove(itemToRemove);
                // offset follows the shrunken list, so the next page starts right after the
                // remaining items.
                offset = cartItems.size();
                // Removing the last loaded item triggers a full reload. That reports NO_ITEMS if
                // the cart is empty on the server, or loads the items still there.
                if (cartItems.isEmpty()) {
                    reloadCart();
                } else {
                    cartItemsLive.postValue(cartItems);
                }
            }
        }
    }

    /**
     * Works like reloadCart, but reports REFRESH_LIST and ends in onRefreshed.
     */
    private void refreshCart() {
        offset = 0;
        cartItems.clear();
        loadStateLive.postValue(ListState.REFRESH_LIST);
        cartRepository.loadCart(false, 50, offset, cart -> onRefreshed(cart));
    }

    /**
     * Uses setValue rather than postValue like the other fields, so it must run on the main
     * thread. allSelected is true when every item is selected, for example 4 of 4. totalPrice is
     * parsed from the server's price text.
     */
    private void updateTotals(CartTotalItem cartTotalItem) {
        if (cartTotalItem != null) {
            totals = cartTotalItem;
            totalsLive.setValue(cartTotalItem);
            allSelected = cartTotalItem.getTotalCount().equals(cartTotalItem.getTotalSelectedCount());
            totalPrice = CommonUtils.parsePrice(cartTotalItem.getTotalPrice());
        }
    }

    /**
     * Stores a new hash only when the response carries one; otherwise the old hash stays.
     */
    private void updateHash(CartTotal cartTotal) {
        if (cartTotal != null && cartTotal.getInCart() != null) {
            this.hashState = cartTotal.getInCart().getHashState();
        }
    }

    /**
     * Requests the 50 items after offset; onNextPageLoaded appends them.
     */
    void loadNextPage() {
        loadStateLive.postValue(ListState.LOADING);
        cartRepository.loadCart(false, 50, offset, cart -> onNextPageLoaded(cart));
    }

    // selections are collected and sent together after a short pause
    void queueSelection(Long cartItemId, boolean select) {
        // Cancels the pending flush, so each new change restarts the 700 ms wait. For example, two
        // changes 500 ms apart are sent together 700 ms after the second.
        handler.removeCallbacks(this.pendingSaveRunnable);
        this.pendingSaveRunnable = () -> flushPendingSelections();
        boolean found = false;
        for (SelectCartItemRequest selectCartItemRequest : pendingSelections) {
            if (selectCartItemRequest.getId() == cartItemId) {
                selectCartItemRequest.setSelect(select);
                found = true;
            }
        }
        if (!found) {
            pendingSelections.add(new SelectCartItemRequest(cartItemId, select));
        }
        handler.postDelayed(this.pendingSaveRunnable, 700);
    }

    void checkHash() {
        loadStateLive.postValue(ListState.INITIAL);
        this.cartRepository.getCartTotal(false, total -> onHashChecked(total));
    }

    LiveData<List<CartItem>> getCartItemsLive() {
        return this.cartItemsLive;
    }

    /**
     * A null response leaves the state at INITIAL. While hashState is null, equals fails and the
     * cart is loaded. An equal hash keeps the local list and reports NO_ITEMS or
     * HASH_CHECK_COMPLETE.
     */
    private void onHashChecked(CartTotal total) throws Throwable {
        if (total != null) {
            if (!total.getInCart().getHashState().equals(this.hashState)) {
                reloadCart();
            } else {
                if (this.cartItems.isEmpty()) {
                    this.loadStateLive.postValue(ListState.NO_ITEMS);
                } else {
                    this.loadStateLive.postValue(ListState.HASH_CHECK_COMPLETE);
                }
            }
        }
    }

    /**
     * Clears the list and offset before loading page one, so onFirstPageLoaded appends to an empty
     * list.
     */
    private void reloadCart() {
        offset = 0;
        cartItems.clear();
        loadStateLive.postValue(ListState.INITIAL);
        cartRepository.loadCart(false, 50, offset, cart -> onFirstPageLoaded(cart));
    }

    /**
     * Returns the list the view model mutates, not a copy.
     */
    List<CartItem> getCartItems() {
        return this.cartItems;
    }

    LiveData<ListState> getLoadStateLive() {
        return this.loadStateLive;
    }

    LiveData<CartTotalItem> getTotalsLive() {
        return this.totalsLive;
    }

    CartTotalItem getTotals() {
        return this.totals;
    }

    /**
     * A full page of 50 means more may follow (DONE_INITIAL), and fewer means the end; for
     * example, 37 items give END_OF_LIST and offset 37. An empty page posts the empty list so old
     * rows are cleared, then reports NO_ITEMS.
     */
    private void onRefreshed(Cart cart) throws Throwable {
        if (CommonUtils.isNotEmptyArray(cart.getCartItems())) {
            this.cartItems.addAll(Arrays.asList(cart.getCartItems()));
            this.offset = this.cartItems.size();
            this.cartItemsLive.postValue(this.cartItems);
            if (cart.getCartItems().length < 50) {
                this.loadStateLive.postValue(ListState.END_OF_LIST);
            } else {
                this.loadStateLive.postValue(ListState.DONE_INITIAL);
            }
        } else {
            this.cartItemsLive.postValue(this.cartItems);
            this.loadStateLive.postValue(ListState.NO_ITEMS);
        }
        updateHash(cart.getTotal());
        updateTotalsFrom(cart.getTotal());
    }

    private void onFirstPageLoaded(Cart cart) throws Throwable {
        if (CommonUtils.isNotEmptyArray(cart.getCartItems())) {
            this.cartItems.addAll(Arrays.asList(cart.getCartItems()));
            this.offset = this.cartItems.size();
            this.cartItemsLive.postValue(this.cartItems);
            if (cart.getCartItems().length < 50) {
                this.loadStateLive.postValue(ListState.END_OF_LIST);
            } else {
                this.loadStateLive.postValue(ListState.DONE_INITIAL);
            }
        } else {
            this.cartItemsLive.postValue(this.cartItems);
            this.loadStateLive.postValue(ListState.NO_ITEMS);
        }
        updateHash(cart.getTotal());
        updateTotalsFrom(cart.getTotal());
    }

    LiveData<List<Order>> getOrdersLive() {
        return this.ordersLive;
    }

    private void onOrdersLoaded(OrderList orderList) throws Throwable {
        this.ordersLive.postValue(Arrays.asList(orderList.getOrders()));
    }

    void loadOrders() {
        this.orderRepository.loadOrders(list -> onOrdersLoaded(list));
    }

    boolean isAllSelected() {
        return allSelected;
    }

    Double getTotalPrice() {
        return totalPrice;
    }

    LiveData<Boolean> getSelectAllLive() {
        return this.selectAllLive;
    }

    /**
     * Select-all goes straight to the server without the debounce, and the whole cart is refreshed
     * afterwards.
     */
    void setSelectAll(boolean selectAll) {
        cartRepository.selectAll(selectAll, cartTotal -> onHashCleared(cartTotal));
    }

    void removeItem(Long cartItemId) {
        cartRepository.removeItem(cartItemId, false, cartItemRemoved -> onItemRemoved(cartItemRemoved));
    }

    /**
     * Removes the item by the id the server returns, then applies the returned totals.
     */
    private void onItemRemoved(CartItemRemoved cartItemRemoved) throws Throwable {
        removeCartItem(cartItemRemoved.getId());
        updateTotals(cartItemRemoved.getTotal());
    }

    /**
     * Unlike the first-page handlers, reports DONE for a full page, treats an empty page as
     * END_OF_LIST and leaves hashState unchanged.
     */
    private void onNextPageLoaded(Cart cart) throws Throwable {
        if (CommonUtils.isNotEmptyArray(cart.getCartItems())) {
            this.cartItems.addAll(Arrays.asList(cart.getCartItems()));
            this.offset = this.cartItems.size();
            this.cartItemsLive.postValue(this.cartItems);
            if (cart.getCartItems().length < 50) {
                this.loadStateLive.postValue(ListState.END_OF_LIST);
            } else {
                this.loadStateLive.postValue(ListState.DONE);
            }
        } else {
            this.loadStateLive.postValue(ListState.END_OF_LIST);
        }
        if (cart.getTotal() != null && cart.getTotal().getInCart() != null) {
            updateTotalsFrom(cart.getTotal());
        }
    }

    /**
     * Resets the stored hash, then refreshes; onRefreshed stores the new hash.
     */
    private void onHashCleared(CartTotal cartTotal) throws Throwable {
        hashState = "";
        refreshCart();
    }

    void changeCount(Long cartItemId, Integer count) {
        cartRepository.changeCount(cartItemId, count, cart -> {
            onCartItemUpdated(cart);
        });
    }

    /**
     * The server returns the changed item as the first entry. It replaces the local item with the
     * same id at the same index, so the order is kept. Totals are updated even when no local item
     * matches.
     */
    private void onCartItemUpdated(Cart cart) throws Throwable {
        if (cart != null) {
            if (CommonUtils.isNotEmptyArray(cart.getCartItems())) {
                CartItem cartItem = cart.getCartItems()[0];
                if (cartItem != null) {
                    CartItem activCartItem = null;
                    for (CartItem currentItem : cartItems) {
                        if (currentItem.getId().equals(cartItem.getId())) {
                            activCartItem = currentItem;
                            break;
                        }
                    }
                    if (activCartItem != null) {
                        cartItems.set(cartItems.indexOf(activCartItem), cartItem);
                        cartItemsLive.postValue(cartItems);
                    }
                }
            }
            updateTotalsFrom(cart.getTotal());
        }
    }
}
