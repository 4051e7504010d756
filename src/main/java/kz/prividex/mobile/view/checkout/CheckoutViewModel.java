/*
 * Holds the checkout screen's state and drives its server calls. reload fetches an order preview,
 * either for an existing order when the initial order id is positive or for the cart with the
 * user's current choices, and posts it through orderConfigData. checkOrder re-checks an order that
 * already has an id or submits a new one. The callbacks then post the completed response, the
 * accepted order id or the codes the user must still accept, and log a purchase to analytics. Each
 * setter changes one choice and reloads at once, clearing the choices that depend on it.
 */
package kz.prividex.mobile.view.checkout;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import util.AnalyticsTracker;
import util.CommonUtils;

import api.CheckoutService;
import api.OrderApi;

import java.math.BigDecimal;
import java.util.Currency;

import kz.prividex.mobile.model.entities.Action;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.view.base.BaseViewModel;

import analytics.FacebookAnalytics;

public class CheckoutViewModel extends BaseViewModel {

    private final OrderApi orderRepository;

    private final CheckoutService orderService;

    /**
     * Last loaded configuration, replaced on every successful load; the choice fields below fall
     * back to its values whenever they are null.
     */
    private OrderConfig orderConfig = new OrderConfig();

    private final MutableLiveData<OrderConfig> orderConfigData = new MutableLiveData<>();

    private final MutableLiveData<Long> orderIdData = new MutableLiveData<>();

    private final MutableLiveData<String[]> acceptRequiredData = new MutableLiveData<>();

    private final MutableLiveData<OrderCompleteResponse> completeResponseData = new MutableLiveData<>();

    /**
     * User choices that override orderConfig; null means the value from the last loaded config is
     * sent.
     */
    private String paymentMethodId;

    private Long initialOrderId;

    private String promoCode;

    private String addressId;

    private String deliveryMethodId;

    /**
     * Allows one automatic retry of a failed submit. It is only ever set to false, so only the
     * first failure in this view model's life retries.
     */
    private boolean firstAttempt = true;

    private String location;

    private FacebookAnalytics facebookAnalytics;

    public CheckoutViewModel(Application application) {
        super(application);
        orderRepository = OrderApi.getInstance(errorHandler);
        orderService = CheckoutService.getInstance();
    }

    /**
     * Marks the preview as an existing order before posting, so observers can tell it from a cart
     * preview.
     */
    private void onExistingConfigLoaded(OrderConfig config) throws Throwable {
        setLoading(false);

        orderConfig = config;
        orderConfig.setExisting(true);
        orderConfigData.postValue(orderConfig);
    }

    private void onConfigLoaded(OrderConfig config) throws Throwable {
        setLoading(false);
        orderConfig = config;

        orderConfigData.postValue(config);
    }

    /**
     * An accepted response is posted, and a purchase is logged when it carries an order. A
     * rejected one ends loading, shows the server notice if present, and posts the codes to accept
     * only when that array is non-empty.
     */
    private void onOrderCompleted(OrderCompleteResponse response) throws Throwable {

        if (response != null && response.isAccepted()) {

            completeResponseData.postValue(response);

            if (response.getOrder() != null) {
                logPurchase(orderConfig.getSumma(),orderConfig.getActions(), response.getOrder().getId());
            }

        } else if (response != null) {
            setLoading(false);

            if (response.getAcceptNotice() != null) {
                showMessage(response.getAcceptNotice().getText());
            }

            String[] accepts = response.getAcceptOrderRequired();
            if (CommonUtils.isNotEmptyArray(accepts)) {
                acceptRequiredData.postValue(accepts);
            }
        }
    }

    /**
     * The first failure retries through checkOrder, which submits again while the config has no
     * id; any later failure goes to handleError and ends loading.
     */
    private void onCompleteError(Throwable ex) throws Throwable {

        if (firstAttempt) {
            firstAttempt = false;
            checkOrder();
        } else {
            handleError(ex);
            setLoading(false);
        }
    }

    /**
     * The id posted and logged is taken from the held orderConfig, not from the checked config; a
     * null config only ends loading.
     */
    private void onConfigChecked(OrderConfig config) throws Throwable {
        setLoading(false);

        if (config != null && config.isAccepted()) {
            orderIdData.postValue(orderConfig.getId());
            logPurchase(orderConfig.getSumma(),orderConfig.getActions(), orderConfig.getId());
        } else if (config != null) {

            String[] accepts = config.getAcceptOrderRequired();
            if (CommonUtils.isNotEmptyArray(accepts)) {
                acceptRequiredData.postValue(accepts);
            }
        }
    }

    private void loadConfigById(Long orderId) {
        setLoading(true);

        orderRepository.previewAddToOrder(orderId, this::onExistingConfigLoaded);
    }

    private void loadConfigByCart() {
        setLoading(true);

        // Each choice falls back to the last config. For example, setAddressId("a1") nulls the
        // delivery and payment fields, so the previous config's delivery and payment ids are sent
        // with address a1.
        String addressId = this.addressId != null ? this.addressId : orderConfig.getAddressId();

        String deliveryMethodId = this.deliveryMethodId != null ? this.deliveryMethodId : orderConfig.getDeliveryMethodId();

        String paymentMethodId = this.paymentMethodId != null ? this.paymentMethodId : orderConfig.getPaymentMethodId();

        // Purse payment is read from the selection flag in the held config, which setPayFromPurse
        // changes before it reloads.
        boolean payFromPurse = orderConfig.getPayMethodChunkClientPurse() != null && orderConfig.getPayMethodChunkClientPurse().isSelected();

        orderRepository.previewOrder(addressId, deliveryMethodId, paymentMethodId,
                payFromPurse, promoCode, location, this::onConfigLoaded);
    }

    private void logPurchase(String summa, Action actions, Long orderId) {

        // A summa that CommonUtils.parsePrice cannot turn into a number gives null, and then
        // nothing is logged at all.
        Double total = CommonUtils.parsePrice(summa);

        if (total != null) {

            String actionName = null;
            if (actions != null && actions.getPromo() != null && actions.getPromo().getName() != null) {
                actionName = actions.getPromo().getName();
            }

            AnalyticsTracker.getInstance().logPurchase(total, actionName, orderId, orderConfig);

            BigDecimal amount = null;

            // BigDecimal.valueOf throws NumberFormatException for NaN or infinite doubles; the
            // error is recorded and the Facebook event is skipped.
            try {
                amount = BigDecimal.valueOf(total);
            } catch (NumberFormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Sent only after initAnalytics has created the logger. Content ids are the cart's
            // product ids as a JSON array, e.g. products 12 and 34 give "[12,34]", with KZT as the
            // currency.
            if (amount != null && facebookAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content_type", "product");
                bundle.putString("fb_currency", "KZT");
                Long[] ids = new Long[orderConfig.getCartItems().length];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = orderConfig.getCartItems()[i].getIdProduce();
                }
                bundle.putString("fb_content_id", new Gson().toJson(ids));

                facebookAnalytics.logPurchase(amount, Currency.getInstance("KZT"), bundle);
            }
        }
    }

    /**
     * Reached from checkOrder only when the config has an id; addToOrder re-checks that order and
     * answers in onConfigChecked.
     */
    private void refreshConfig() {

        setLoading(true);

        if (orderConfig.getId() != null) {

            orderRepository.addToOrder(orderConfig.getId(), this::onConfigChecked);
        }
    }

    /**
     * A positive initial order id loads that order's preview; zero or negative loads from the
     * cart. setInitialOrderId must come first, because the Long is unboxed here.
     */
    void reload() {
        if (initialOrderId > 0L) {
            loadConfigById(initialOrderId);
        } else {
            loadConfigByCart();
        }
    }

    void checkOrder() {
        setLoading(true);

        if (orderConfig.getId() != null) {
            refreshConfig();

        } else {
            submitOrder();
        }
    }

    void clearPromoCode() {
        promoCode = null;
        reload();

    }

    /**
     * Changing the address clears the delivery and payment choices that depend on it;
     * setDeliveryMethodId likewise clears only payment.
     */
    void setAddressId(String addressId) {
        this.addressId = addressId;
        deliveryMethodId = null;
        paymentMethodId = null;

        reload();
    }

    void setDeliveryMethodId(String deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
        paymentMethodId = null;

        reload();
    }

    void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;

        reload();
    }

    void setPayFromPurse(boolean payFromPurse) {
        if (orderConfig.getPayMethodChunkClientPurse() != null) {
            orderConfig.getPayMethodChunkClientPurse().setSelected(payFromPurse);
        }

        reload();
    }

    void setPromoCode(String promoCode) {
        this.promoCode = promoCode;

        reload();
    }

    /**
     * Sends the held config and the location string; success goes to onOrderCompleted and failure
     * to onCompleteError.
     */
    private void submitOrder() {

        orderService.completeOrder(orderConfig,location, this::onOrderCompleted, this::onCompleteError);
    }

    /**
     * Both getters read the loaded config, not the override fields, so they show what the server
     * last returned.
     */
    String getAddressId() {
        return orderConfig.getAddressId();
    }

    String getDeliveryMethodId() {
        return orderConfig.getDeliveryMethodId();
    }

    LiveData<OrderCompleteResponse> getCompleteResponse() {
        return completeResponseData;
    }

    LiveData<OrderConfig> getOrderConfig() {
        return orderConfigData;
    }

    boolean hasDeliveryMethods() {
        return orderConfig.getDeliveryMethodAvailableCount() > 0;
    }

    void initAnalytics() {
        facebookAnalytics = FacebookAnalytics.newLogger(getApplication());
    }

    /**
     * Reloads the preview of the order whose id the current config holds.
     */
    void loadConfigByCartId() {
        loadConfigById(orderConfig.getId());
    }

    void setInitialOrderId(long orderId) {
        this.initialOrderId = orderId;
    }

    void setLocation(Location location) {
        // Coordinates keep full precision and a locale-independent format, separated by a space,
        // e.g. "43.23895 76.88972".
        this.location = location.getLatitude() + " " + location.getLongitude();
    }

    LiveData<String[]> getAcceptRequired() {
        return acceptRequiredData;
    }

    LiveData<Long> getOrderIdData() {
        return orderIdData;
    }

    /**
     * A requirement code the screen does not know: the order is read again, so the screen shows
     * what the server asks for now.
     */
    void onUnknownError() {
        reload();
    }
}
