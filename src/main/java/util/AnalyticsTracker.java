/*
 * Sends the app's analytics events and user properties through Firebase Analytics. One lazily
 * created instance wraps the FirebaseAnalytics object obtained for the application context. Each
 * log method builds a Bundle of parameters and logs it under a fixed event name. The commerce
 * events share the private item helper to build entries of the "items" array, send amounts in KZT
 * and parse prices from strings with CommonUtils.parsePrice.
 */
package util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.Product;

/**
 * The app's analytics events, sent through Firebase Analytics under its standard event and parameter names.
 */
public class AnalyticsTracker {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AnalyticsTracker instance;

    private final FirebaseAnalytics analytics;

    private AnalyticsTracker() {
        // Uses the application context, so the tracker holds no reference to an activity.
        analytics = FirebaseAnalytics.getInstance(FlipApplication.getAppContext());
    }

    public static AnalyticsTracker getInstance() {
        // FirebaseAnalytics is first obtained here on the first call, not when the class loads.
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void setUserThemeColor(String themeColor) {
        analytics.setUserProperty("theme_color", themeColor);
    }

    public void setUserId(Integer userId) {
        // The ternary keeps a null userId as null, which clears the user id, instead of sending
        // the text "null" that String.valueOf would give.
        analytics.setUserId(userId == null ? null : String.valueOf(userId));
    }

    public void logAppOpen() {
        analytics.logEvent("app_open", new Bundle());
    }

    public void logLogin(String userId) {
        Bundle params = new Bundle();
        params.putString("user_id", userId);
        analytics.logEvent("login", params);
    }

    /**
     * Logs the same login event as logLogin, with an extra session parameter.
     */
    public void logLoginWithSession(String userId, String session) {
        Bundle params = new Bundle();
        params.putString("user_id", userId);
        params.putString("session", session);
        analytics.logEvent("login", params);
    }

    public void logShare(String itemId, String contentType) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("content_type", contentType);
        analytics.logEvent("share", params);
    }

    public void logSearch(String searchTerm) {
        Bundle params = new Bundle();
        params.putString("search_term", searchTerm);
        analytics.logEvent("search", params);
    }

    public void logRefund(Double value) {
        Bundle params = new Bundle();
        // A null value is sent as 0 rather than left out, so every refund event carries a value.
        params.putDouble("value", value == null ? 0 : value);
        analytics.logEvent("refund", params);
    }

    public void logPurchase(Double value, String actionName, Long orderId, OrderConfig orderConfig) {
        Bundle params = new Bundle();
        // String.valueOf turns a null orderId into the text "null", so transaction_id is always
        // present.
        params.putString("transaction_id", String.valueOf(orderId));
        params.putString("currency", "KZT");
        params.putDouble("value", value == null ? 0 : value);
        // The promotion applied to the order, when there is one.
        if (actionName != null) {
            params.putString("coupon", actionName);
        }
        // Without an order config or its cart items, the event is sent with no items array.
        if (orderConfig != null && orderConfig.getCartItems() != null) {
            OrderProduct[] products = orderConfig.getCartItems();
            Bundle[] items = new Bundle[products.length];
            for (int i = 0; i < products.length; i++) {
                OrderProduct product = products[i];
                // When priceDiscount is set, only it is parsed; price is used only when
                // priceDiscount is null.
                String price = product.getPriceDiscount() != null ? product.getPriceDiscount() : product.getPrice();
                // Each item carries the product id, its name (null when getProduct() is null), the
                // parsed price and getCount as quantity.
                items[i] = item(product.getIdProduce(),
                        product.getProduct() == null ? null : product.getProduct().getName(),
                        CommonUtils.parsePrice(price), product.getCount());
            }
            params.putParcelableArray("items", items);
        }
        analytics.logEvent("purchase", params);
    }

    public void logBeginCheckout(Double value, CartItem[] cartItems) {
        Bundle params = new Bundle();
        params.putString("currency", "KZT");
        params.putDouble("value", value == null ? 0 : value);
        if (cartItems != null) {
            Bundle[] items = new Bundle[cartItems.length];
            for (int i = 0; i < cartItems.length; i++) {
                CartItem cartItem = cartItems[i];
                // Price is passed as null, so begin_checkout items carry no price entry; only the
                // total value is sent.
                items[i] = item(cartItem.getIdProduce(),
                        cartItem.getProduct() == null ? null : cartItem.getProduct().getName(),
                        null, cartItem.getCount());
            }
            params.putParcelableArray("items", items);
        }
        analytics.logEvent("begin_checkout", params);
    }

    public void logAddToCart(Product product) {
        // A null product sends no event at all.
        if (product == null) {
            return;
        }
        // The discounted price when there is one, the regular price otherwise.
        Double price = CommonUtils.parsePrice(product.getPriceDiscount() != null ? product.getPriceDiscount() : product.getPrice());
        Bundle params = new Bundle();
        params.putString("currency", "KZT");
        // If parsing yields null, value is left out, and the item below is sent without a price
        // too.
        if (price != null) {
            params.putDouble("value", price);
        }
        // Quantity is fixed at 1 for each add_to_cart event.
        params.putParcelableArray("items", new Bundle[]{item(product.getIdProduce(), product.getName(), price, 1)});
        analytics.logEvent("add_to_cart", params);
    }

    public void logViewItem(String itemId, String itemName) {
        Bundle params = new Bundle();
        // Neither price nor quantity is known here, so the single item has only an id and a name.
        params.putParcelableArray("items", new Bundle[]{item(itemId, itemName, null, null)});
        analytics.logEvent("view_item", params);
    }

    /**
     * One entry of an event's "items" list; a null price or quantity is left out.
     */
    private static Bundle item(Object itemId, String itemName, Double price, Integer quantity) {
        Bundle item = new Bundle();
        // itemId is an Object, so both string and numeric ids are accepted; String.valueOf turns a
        // null id into "null".
        item.putString("item_id", String.valueOf(itemId));
        item.putString("item_name", itemName);
        if (price != null) {
            item.putDouble("price", price);
        }
        if (quantity != null) {
            // The Integer is widened to long because putLong stores a long.
            item.putLong("quantity", quantity);
        }
        return item;
    }

}
