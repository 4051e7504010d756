/*
 * Forwards order and checkout calls to the order service: every method subscribes on the io
 * scheduler and delivers the response to its consumer on the main thread. previewAddToOrder and
 * addToOrder differ in endpoint and accept flag, false to see the resulting configuration and true
 * to commit it. Failures go to the static listener from the latest getInstance call, read at
 * subscription time; getOrders alone takes its own error consumer.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.CancelReason;
import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.model.entities.DeliveryOptionsResponse;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderCancelResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderList;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;
import kz.prividex.mobile.model.entities.PayMethod;

import java.util.List;

/**
 * Orders and checkout: previews, changes, cancelling and splitting, delivery and payment methods.
 * Each getInstance call replaces the shared error listener.
 */
public class OrderApi extends BaseService {
    private static OrderApi instance;
    /**
     * The service proxy is built once, when the class is loaded, and is shared by all calls.
     */
    private static final app.api.OrderApi api = ServiceFactory.createService(app.api.OrderApi.class);
    /**
     * Static, so the listener set by one screen is the one used by requests that any screen starts
     * afterwards, until getInstance is called again.
     */
    private static Consumer<Throwable> errorListener;

    /**
     * Replaces the listener on every call, then returns the single instance created on the first
     * call.
     */
    public static OrderApi getInstance(Consumer<Throwable> errorListener) {
        OrderApi.errorListener = errorListener;
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    /**
     * The orders the cart can be added to.
     */
    public void loadOrders(@NonNull Consumer<OrderList> consumer) {
        api.getOrdersToAdd()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Previews adding the cart to an existing order, without accepting it.
     */
    public void previewAddToOrder(@Nullable Long orderId, @NonNull Consumer<OrderConfig> consumer) {
        // Sends accept as false, so the server reports the configuration the cart would give the
        // order without committing it.
        api.addOrder(orderId, false)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Adds the cart to an existing order, accepting it.
     */
    public void addToOrder(@Nullable Long orderId, @NonNull Consumer<OrderConfig> consumer) {
        // The counterpart of previewAddToOrder: the confirmed endpoint, called with accept true,
        // commits the change for the same order id.
        api.addOrderConfirmed(orderId, true)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Previews a new order from the cart with the chosen address, delivery and payment.
     */
    public void previewOrder(@Nullable String addressId, @Nullable String deliveryMethodId, @Nullable String paymentMethodId,
                           boolean clientPurseSelected, @Nullable String promo, @Nullable String location,
                           @NonNull Consumer<OrderConfig> consumer) {
        // All six choices are passed through as given, nulls included; clientPurseSelected is a
        // primitive and so is always present.
        api.previewOrder(addressId, deliveryMethodId, paymentMethodId, clientPurseSelected, promo, location)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Any of orderId, addressId and location may be null and is forwarded as is; the server
     * answers with an array of methods.
     */
    public void getDeliveryMethods(@Nullable Long orderId, @Nullable String addressId, @Nullable String location,
                                   @NonNull Consumer<DeliveryMethod[]> consumer) {
        api.getDeliveryMethods(orderId, addressId, location)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Forwards the order, address and delivery method ids, nulls included, and delivers the
     * resulting array.
     */
    public void getPayMethods(@Nullable Long orderId, @Nullable String addressId, @Nullable String deliveryMethodId,
                              @NonNull Consumer<PayMethod[]> consumer) {
        api.getPaymentMethods(orderId, addressId, deliveryMethodId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Changes the address, delivery or payment of an existing order.
     */
    public void editOrder(@Nullable Long orderId, @Nullable String addressId, @Nullable String deliveryMethodId,
                            @Nullable String paymentMethodId, @NonNull Boolean accept, @NonNull Boolean clientPurseSelected,
                            @NonNull Consumer<OrderConfig> consumer) {
        // accept is sent with the edit in the same way the add-to-order calls send it; both flags
        // are boxed Booleans marked non-null.
        api.editOrder(orderId, addressId, deliveryMethodId, paymentMethodId, accept, clientPurseSelected)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void cancelOrder(@Nullable Long orderId, int reasonId, @Nullable String reason,
                            @NonNull Consumer<OrderCancelResponse> consumer) {
        // reasonId is a primitive int and is always sent, while the free-text reason may be null.
        api.cancelOrder(orderId, reasonId, reason)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void cancelProducts(@NonNull List<OrderProductToCancel> products, @Nullable Long orderId, @Nullable Boolean accept,
                               @NonNull Consumer<OrderProductsCancelResponse> consumer) {
        // Sends the whole list of products with their order id; accept is a nullable Boolean
        // forwarded unchanged, so a null reaches the service as null.
        api.cancelOrderProducts(products, orderId, accept)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void splitOrder(@NonNull List<OrderProductToSplit> products, @Nullable Long orderId, @Nullable Boolean accept,
                           @NonNull Consumer<OrderProductsSplitResponse> consumer) {
        // Mirrors cancelProducts, with products to split out of the order instead of products to
        // cancel.
        api.splitOrderProducts(products, orderId, accept)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Saves the delivery date, time and comment of an order.
     */
    public void setDeliveryDate(@Nullable Long orderId, @Nullable String deliveryDate, @Nullable String deliveryTime,
                                   @Nullable String comment, @NonNull Consumer<DeliveryOptionsResponse> consumer) {
        // Date, time and comment are forwarded as plain strings, with no formatting or checks
        // here.
        api.setDeliveryDate(orderId, deliveryDate, deliveryTime, comment)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * One page of the user's orders with the given status, for the paged order list. Its errors go
     * to the caller's own consumer, which ends the page load, not to the shared error listener.
     */
    public void getOrders(int limit, int offset, @Nullable String status, @NonNull Consumer<OrderList> consumer,
                          @NonNull Consumer<Throwable> errorConsumer) {
        // limit and offset go to the service unchanged, so the paging arithmetic belongs to the
        // caller. errorConsumer is bound at this call, so a later getInstance elsewhere cannot
        // redirect this request's failure.
        api.getOrders(limit, offset, status)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    public void loadOrder(@Nullable Long orderId, @NonNull Consumer<Order> consumer) {
        // A null orderId is forwarded as is, and the order arrives on the main thread.
        api.getOrder(orderId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The reasons for cancelling some goods of an order.
     */
    public void getCancelReasons(@Nullable Long orderId, @NonNull Consumer<CancelReason[]> consumer) {
        // Maps to the service's getCancelGoodsReasons, while getOrderCancelReasons maps to
        // getCancelReasons; keep this pairing when renaming either side.
        api.getCancelGoodsReasons(orderId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The reasons for cancelling a whole order.
     */
    public void getOrderCancelReasons(@Nullable Long orderId, @NonNull Consumer<CancelReason[]> consumer) {
        api.getCancelReasons(orderId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
