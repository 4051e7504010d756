/*
 * Android calls these callbacks for each activity of the application once this handler is
 * registered with it. Four of them forward to AppVisibility, one static call per event, and the
 * creation, state-saving and destruction callbacks do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AppVisibility;

/**
 * Counts the app's started and resumed activities for AppVisibility.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Paired with onActivityStopped below: each started activity gives one call here and later
        // one there.
        AppVisibility.onStarted();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppVisibility.onResumed();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppVisibility.onPaused();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppVisibility.onStopped();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

}
