package util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kz.prividex.mobile.FlipApplication;

/**
 * The app's analytics events, sent through Firebase Analytics under its standard event and parameter names.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private final FirebaseAnalytics analytics;

    private AnalyticsTracker() {
        analytics = FirebaseAnalytics.getInstance(FlipApplication.getAppContext());
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void setUserThemeColor(String themeColor) {
        analytics.setUserProperty("theme_color", themeColor);
    }

    public void setUserId(Integer userId) {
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
        params.putDouble("value", value == null ? 0 : value);
        analytics.logEvent("refund", params);
    }

}
