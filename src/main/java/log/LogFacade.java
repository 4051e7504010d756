/*
 * Sends error and warning messages either to the ServiceVerifyLogger singleton or to
 * android.util.Log. INSTANCE probes once, at construction, whether LogAdaptor loads, and each
 * method checks that flag before every call.
 */
package log;

import android.util.Log;

public class LogFacade {
    public static final LogFacade INSTANCE = new LogFacade();

    private boolean adaptorAvailable;

    // Falls back to android.util.Log when the AppGallery log library is absent.
    private LogFacade() {
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            this.adaptorAvailable = true;
        } catch (ClassNotFoundException e) {
            this.adaptorAvailable = false;
        }
    }

    public void logError(String module, String message) {
        // ServiceVerifyLogger is referenced only inside this branch, so its class never loads when
        // LogAdaptor is missing.
        if (adaptorAvailable) {
            ServiceVerifyLogger.instance.e(module, message);
        } else {
            Log.e(module, message);
        }
    }

    public void logErrorWithThrowable(String module, String message, Throwable throwable) {
        if (adaptorAvailable) {
            ServiceVerifyLogger.instance.e(module, message, throwable);
        } else {
            Log.e(module, message, throwable);
        }
    }


    public void logWarn(String module, String message) {
        if (adaptorAvailable) {
            ServiceVerifyLogger.instance.w(module, message);
        } else {
            Log.w(module, message);
        }
    }
}
