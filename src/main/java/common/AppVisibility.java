package common;

/**
 * Whether any of the app's activities is started (visible) or resumed (in the foreground).
 * ActivityLifecycleHandler keeps the counts.
 */
public class AppVisibility {

    private static int started;
    private static int resumed;

    private AppVisibility() {
    }

    public static boolean isAppForeground() {
        return resumed > 0;
    }

    public static boolean isAppVisible() {
        return started > 0;
    }

    public static void onStarted() {
        started++;
    }

    public static void onStopped() {
        started = Math.max(0, started - 1);
    }

    public static void onResumed() {
        resumed++;
    }

    public static void onPaused() {
        resumed = Math.max(0, resumed - 1);
    }

}
