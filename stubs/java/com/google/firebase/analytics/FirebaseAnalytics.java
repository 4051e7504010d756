package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (the analytics service cannot be reached here and its library is not served):
 * the calls AnalyticsTracker makes, written to the log.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("Analytics", "user property " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i("Analytics", "user id " + id);
    }

}
