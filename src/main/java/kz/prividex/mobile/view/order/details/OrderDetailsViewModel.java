/*
 * Holds the state of one order for a details screen and runs every edit through OrderApi, whose
 * callbacks update fields and post to LiveData that the screen observes. setOrderId must come
 * first, since loads, config edits, cancels and splits read the orderId field. Choosing an
 * address, delivery method or payment re-requests the order config; the answer either saves and
 * reloads the order or posts the config for more choices. Product cancel and split run in two
 * phases: with accept false the response is only posted for review, with accept true the action is
 * reported on orderActionData and the order reloads.
 */
package kz.prividex.mobile.view.order.details;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.AnalyticsTracker;

import util.CommonUtils;

import api.OrderApi;

import java.util.List;

import kz.prividex.mobile.model.entities.CancelReason;
import kz.prividex.mobile.model.entities.DeliveryOptions;
import kz.prividex.mobile.model.entities.DeliveryOptionsRequest;
import kz.prividex.mobile.model.entities.DeliveryOptionsResponse;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderCancelResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;
import kz.prividex.mobile.model.entities.OrderRating;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

/**
 * errorHandler, setLoading and showMessage come from ProductDetailsViewModel.
 */
public class OrderDetailsViewModel extends ProductDetailsViewModel {

    private final OrderApi repository;

    private final MutableLiveData<OrderConfig> orderConfigData = new MutableLiveData<>();
    private final MutableLiveData<Order> orderData = new MutableLiveData<>();
    /**
     * Not final because resetLiveData swaps in new instances, so an observer attached before a
     * reset gets no later values until it observes again.
     */
    private MutableLiveData<OrderAction> orderActionData = new MutableLiveData<>();
    private MutableLiveData<String> messageData = new MutableLiveData<>();
    private MutableLiveData<OrderProductsCancelResponse> cancelProductsData = new MutableLiveData<>();
    private MutableLiveData<OrderProductsSplitResponse> splitProductsData = new MutableLiveData<>();
    /**
     * Filled by getOrderCancelReasons through loadCancelReasons, while reasonsData below is filled
     * by getCancelReasons through loadReasons.
     */
    private MutableLiveData<CancelReason[]> cancelReasonsData = new MutableLiveData<>();
    private MutableLiveData<CancelReason[]> reasonsData = new MutableLiveData<>();

    private final MutableLiveData<OrderRating> ratingData = new MutableLiveData<>();
    /**
     * Stays null until setOrderId; reloadOrder skips loading while it is null.
     */
    private Long orderId;
    private Order order;
    private DeliveryOptions deliveryOptions;
    private String addressId;
    private String deliveryMethodId;
    private DeliveryOptionsRequest deliveryOptionsRequest;
    private String paymentMethodId;
    private boolean rateOnOpen;
    private boolean selectTimeOnOpen;
    /**
     * Null until the first config response, and the address and delivery getters fall back to the
     * order while it is.
     */
    private OrderConfig orderConfig;
    /**
     * The same objects get their reason set in cancelProducts before being sent, so the reason
     * stays on them afterwards.
     */
    private List<OrderProductToCancel> productsToCancel;
    private List<OrderProductToSplit> productsToSplit;

    public OrderDetailsViewModel(Application application) {
        super(application);
        repository = OrderApi.getInstance(errorHandler);

    }

    /**
     * A null response is ignored; the message is shown whether or not the cancel succeeded, but
     * CANCELLED is posted only on success.
     */
    private void onOrderCancelled(OrderCancelResponse orderCancelResponse) {
        if (orderCancelResponse != null) {
            if (orderCancelResponse.isSuccess()) {
                orderActionData.postValue(OrderAction.CANCELLED);
            }
            showMessage(orderCancelResponse.getMessage());
        }
    }

    /**
     * A null response does nothing. When accepted is false, the response only goes to
     * cancelProductsData. When it is true, success reports PRODUCTS_CANCELLED and reloads, and the
     * message is shown either way.
     */
    private void onProductsCancelled(boolean accepted, OrderProductsCancelResponse orderProductsCancelResponse) {
        if (orderProductsCancelResponse != null) {
            if (accepted) {
                if (orderProductsCancelResponse.isSuccess()) {
                    orderActionData.postValue(OrderAction.PRODUCTS_CANCELLED);
                    reloadOrder();
                }
                showMessage(orderProductsCancelResponse.getMessage());
            } else {
                cancelProductsData.postValue(orderProductsCancelResponse);
            }

        }
    }

    private void onDeliveryOptionsSaved(DeliveryOptionsResponse response) {
        // Either message is followed by a load of the order, so the screen shows the slot the
        // server actually holds.
        if (response.getStatus()) {
            showMessage("Дата и время доставки сохранены.");
        } else {
            showMessage("Ошибка выбора даты и времени доставки. Возможно выбранное время уже недоступно, " +
                    "обновите заказ и повторите еще раз.");
        }
        loadOrder(orderId);
    }

    /**
     * Three outcomes: acceptOrder true saves, so the order reloads and SAVED is posted;
     * acceptOrderRequired of ["order"] posts SAVE_FAILED and reloads; anything else, such as a
     * null or empty array or ["address"], posts the config so the screen can ask for the next
     * choice.
     */
    private void onOrderConfigLoaded(OrderConfig orderConfig) {

        this.orderConfig = orderConfig;
        if (orderConfig.getAcceptOrder()) {
            loadOrder(orderId);
            orderActionData.postValue(OrderAction.SAVED);
        } else {
            String[] acceptOrderRequired = orderConfig.getAcceptOrderRequired();
            // The non-empty check comes first so reading index 0 cannot fail on an empty array.
            if (CommonUtils.isNotEmptyArray(acceptOrderRequired) && acceptOrderRequired[0].equals("order")) {
                orderActionData.postValue(OrderAction.SAVE_FAILED);
                loadOrder(orderId);
            } else {
                orderConfigData.postValue(this.orderConfig);
            }
        }
    }

    private void onOrderLoaded(Order order) {
        // Cleared before the null check so the loading state also ends when no order comes back.
        setLoading(false);
        if (order != null) {
            deliveryOptions = order.getDeliveryTimesOptions();
            this.order = order;
            OrderProduct[] products = order.getProducts();
            // The flag is raised if any product can be cancelled, so products flagged no, yes, no
            // give true; the loop never sets it back to false.
            for (OrderProduct product : products) {
                if (product.isCanBeCanceled()) {
                    this.order.setCanCancelGoods(true);
                }
            }
            orderData.postValue(this.order);
        }
    }

    /**
     * Same handling as onOrderLoaded; it is reached through loadCurrentOrder after a config
     * refresh.
     */
    private void onOrderReloaded(Order order) {
        setLoading(false);
        if (order != null) {
            deliveryOptions = order.getDeliveryTimesOptions();
            this.order = order;
            OrderProduct[] products = order.getProducts();
            for (OrderProduct product : products) {
                if (product.isCanBeCanceled()) {
                    this.order.setCanCancelGoods(true);
                }
            }
            orderData.postValue(this.order);
        }
    }

    /**
     * The refreshed config is ignored; only the order is fetched again with the stored id.
     */
    private void onOrderConfigRefreshed(OrderConfig unused) {
        setLoading(false);
        loadCurrentOrder();
    }

    /**
     * With accept true the response message goes to messageData, ORDER_SPLITTED is posted and the
     * order reloads; with false the response is posted as a preview and nothing reloads.
     */
    private void onProductsSplit(boolean accepted, OrderProductsSplitResponse orderProductsSplitResponse) {
        if (accepted) {
            messageData.postValue(orderProductsSplitResponse.getMessage());
            orderActionData.postValue(OrderAction.ORDER_SPLITTED);
            reloadOrder();
        } else {
            splitProductsData.postValue(orderProductsSplitResponse);
        }
    }

    /**
     * Sends the chosen address, delivery and payment with TRUE, FALSE. reloadOrderConfig makes the
     * same call with all three null and TRUE, TRUE.
     */
    private void requestOrderConfig() {
        // Reads the fields, so each setter assigns its value before calling here.
        repository.editOrder(
                orderId,
                addressId,
                deliveryMethodId,
                paymentMethodId,
                Boolean.TRUE,
                Boolean.FALSE,
                this::onOrderConfigLoaded);


    }

    void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
        requestOrderConfig();
    }

    /**
     * Prefers the config once one has arrived; before that it reads the loaded order, so an order
     * must already be loaded.
     */
    String getAddressId() {
        if (orderConfig != null) {
            return orderConfig.getAddressId();
        }
        return order.getAddressId();
    }

    String getDeliveryMethodId() {
        if (orderConfig != null) {
            return orderConfig.getDeliveryMethodId();
        }
        return order.getDeliveryMethodId();
    }

    /**
     * Created on first use and then reused, so the screen fills this one instance and
     * saveDeliveryOptions sends its values.
     */
    DeliveryOptionsRequest getDeliveryOptionsRequest() {
        if (deliveryOptionsRequest == null) {
            deliveryOptionsRequest = new DeliveryOptionsRequest();
        }
        return deliveryOptionsRequest;
    }

    void reloadOrder() {
        if (orderId != null) {
            loadOrder(orderId);
        }
    }

    void reloadOrderConfig() {
        // Loading is turned off again in onOrderConfigRefreshed.
        setLoading(true);
        repository.editOrder(
                orderId,
                null,
                null,
                null,
                Boolean.TRUE,
                Boolean.TRUE,
                this::onOrderConfigRefreshed);

    }

    /**
     * Only the event-like streams are replaced, so their old values are not replayed to new
     * observers; order, config, message and rating data keep theirs.
     */
    void resetLiveData() {
        orderActionData = new MutableLiveData<>();
        cancelProductsData = new MutableLiveData<>();
        splitProductsData = new MutableLiveData<>();
        reasonsData = new MutableLiveData<>();
        cancelReasonsData = new MutableLiveData<>();
    }

    void cancelOrderWithReason(Long orderId, int reasonId, String comment) {
        // Reads the loaded order's total; the refund is logged only when parsePrice returns a
        // value, and the cancel request is sent either way.
        Double orderSumma = CommonUtils.parsePrice(order.getSumma());
        if (orderSumma != null) {
            AnalyticsTracker.getInstance().logRefund(orderSumma);
        }
        repository.cancelOrder(orderId, reasonId, comment, this::onOrderCancelled);
    }

    void cancelProducts(CancelReason reason, boolean accept) {
        // Every selected product gets the same reason.
        for (OrderProductToCancel product : productsToCancel) {
            product.setReason(reason);
        }
        // The lambda carries accept to the callback so it knows whether this was the review phase
        // or the final one.
        repository.cancelProducts(productsToCancel, orderId, accept, orderProductsCancelResponse -> onProductsCancelled(accept, orderProductsCancelResponse));
    }

    /**
     * A new address clears the delivery and payment chosen for the old address before the config
     * is requested again.
     */
    void setAddressId(String addressId) {
        this.addressId = addressId;
        deliveryMethodId = null;
        paymentMethodId = null;
        requestOrderConfig();
    }

    /**
     * Uses the date, time and comment held in deliveryOptionsRequest.
     */
    void saveDeliveryOptions() {
        // Does nothing if the screen never asked for getDeliveryOptionsRequest.
        if (deliveryOptionsRequest == null) return;
        setLoading(true);
        repository.setDeliveryDate(orderId,
                deliveryOptionsRequest.getDeliveryDate(),
                deliveryOptionsRequest.getDeliveryTime(),
                deliveryOptionsRequest.getComment(),
                this::onDeliveryOptionsSaved);
    }

    /**
     * A new delivery clears only the payment; the address stays.
     */
    void setDeliveryMethodId(String deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
        paymentMethodId = null;
        requestOrderConfig();
    }

    private void onReasonsLoaded(CancelReason[] cancelReasons) {
        reasonsData.postValue(cancelReasons);
    }

    DeliveryOptions getDeliveryOptions() {
        return deliveryOptions;
    }

    Order getOrder() {
        return order;
    }

    LiveData<CancelReason[]> getCancelReasonsData() {
        return cancelReasonsData;
    }

    LiveData<OrderConfig> getOrderConfigData() {
        return orderConfigData;
    }

    /**
     * Takes its id as an argument, unlike loadCurrentOrder, which uses the stored orderId and a
     * different callback.
     */
    void loadOrder(Long orderId) {
        repository.loadOrder(orderId, this::onOrderLoaded);
    }

    void loadCurrentOrder() {
        repository.loadOrder(this.orderId, this::onOrderReloaded);
    }

    LiveData<CancelReason[]> getReasonsData() {
        return reasonsData;
    }

    Long getOrderId() {
        return orderId;
    }

    LiveData<Order> getOrderData(){
        return orderData;
    }

    LiveData<String> getMessageData() {
        return messageData;
    }

    LiveData<OrderAction> getOrderActionData() {
        return orderActionData;
    }

    LiveData<OrderProductsCancelResponse> getCancelProductsData() {
        return cancelProductsData;
    }

    LiveData<OrderProductsSplitResponse> getSplitProductsData() {
        return splitProductsData;
    }

    boolean isRateOnOpen() {
        return rateOnOpen;
    }

    boolean isSelectTimeOnOpen() {
        return selectTimeOnOpen;
    }

    LiveData<OrderRating> getRatingData() {
        return ratingData;
    }

    void loadReasons() {
        repository.getCancelReasons(orderId, this::onReasonsLoaded);
    }

    void loadCancelReasons() {
        // The result goes straight to the LiveData with no handler in between.
        repository.getOrderCancelReasons(orderId, cancelReasonsData::postValue);
    }

    void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    void setProductsToCancel(List<OrderProductToCancel> productsToCancel) {
        this.productsToCancel = productsToCancel;
    }

    void setProductsToSplit(List<OrderProductToSplit> productsToSplit) {
        this.productsToSplit = productsToSplit;
    }

    void setRateOnOpen(boolean rateOnOpen) {
        this.rateOnOpen = rateOnOpen;
    }

    void setSelectTimeOnOpen(boolean selectTimeOnOpen) {
        this.selectTimeOnOpen = selectTimeOnOpen;
    }

    void setRating(OrderRating orderRating) {
        // setValue posts synchronously, so under LiveData rules this must be called on the main
        // thread, unlike the postValue calls elsewhere.
        ratingData.setValue(orderRating);
    }

    void splitProducts(boolean accept) {
        // productsToSplit must be set by setProductsToSplit beforehand.
        repository.splitOrder(productsToSplit, orderId, accept, orderProductsSplitResponse -> onProductsSplit(accept, orderProductsSplitResponse));
    }

    /**
     * reasonId is passed on with no comment.
     */
    void cancelOrder(Long orderId, int reasonId) {
        cancelOrderWithReason(orderId, reasonId, null);
    }

    /**
     * Posted on orderActionData to report the outcome of a save, cancel or split.
     */
    protected enum OrderAction {
        SAVED, CANCELLED, PRODUCTS_CANCELLED, ORDER_SPLITTED, SAVE_FAILED
    }


}
