package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook app-events logger (AppEventsLogger; the Facebook SDK is not on the
 * class path and its service cannot be reached here): the events the checkout and the product page send,
 * written to the log.
 */
public class FacebookAnalytics {

    public static FacebookAnalytics newLogger(Context context) {
        return new FacebookAnalytics();
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        Log.i("FacebookAnalytics", "purchase " + amount + " " + currency.getCurrencyCode() + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i("FacebookAnalytics", eventName + " " + valueToSum + " " + parameters);
    }
}
