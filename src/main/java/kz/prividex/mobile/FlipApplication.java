/*
 * Sets up process-wide state at startup: it records the instance for a static context accessor,
 * registers activity lifecycle callbacks and creates the default notification channel. It also
 * tags crash reports with the stored user and session, applies night mode, the saved theme and the
 * saved locale, and then logs an app-open event. initTheme runs after applyNightMode, so a saved
 * theme other than follow-system overrides the night mode set there. clearUserData removes the
 * stored session, profile and badge count.
 */
package kz.prividex.mobile;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.LocaleListCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import util.AnalyticsTracker;

import kz.prividex.mobile.model.entities.User;

import lifecycle.ActivityLifecycleHandler;

import app.storage.AppPrefs;
import app.storage.BadgeCounter;
import app.storage.SessionStore;
import app.storage.UserProfileStore;

public class FlipApplication extends Application {

    /**
     * Set in onCreate, so getAppContext must not be called before then.
     */
    private static FlipApplication instance;

    private void createNotificationChannel() {
        // Notification channels exist only from Android O on; creating one again with the same id
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void applyNightMode() {
        // Below Android Q night mode is forced off and the theme is reported as default; from Q on
        // only the reported theme follows the system setting, and night mode is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            AnalyticsTracker.getInstance().setUserThemeColor("default");
        } else {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                AnalyticsTracker.getInstance().setUserThemeColor("dark");
            } else {
                AnalyticsTracker.getInstance().setUserThemeColor("light");
            }
        }
    }

    private void updateCrashlyticsUser() {
        FirebaseCrashlytics crashlyticsInstance = FirebaseCrashlytics.getInstance();
        String session = SessionStore.getInstance(this).getSession();
        User user = UserProfileStore.getInstance(this).getProfile();
        // Each key is set only when a stored value exists, so a start with no stored user or
        // session adds no such key.
        if (user != null)
            crashlyticsInstance.setCustomKey("userId", user.getIdClient());
        if (session != null)
            crashlyticsInstance.setCustomKey("session", session);
    }

    public static void clearUserData(Context appContext) {
        SessionStore.getInstance(appContext).clearSession();
        BadgeCounter.getInstance().reset();
        UserProfileStore.getInstance(appContext).clearProfile();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes outside the main dex file can
        // load for the rest of startup.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        createNotificationChannel();
        updateCrashlyticsUser();
        applyNightMode();
        initTheme();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Applies the theme and the language saved in the settings, then logs the app-open event.
     */
    private void initTheme() {
        AppPrefs prefs = AppPrefs.getInstance(this);
        // MODE_NIGHT_FOLLOW_SYSTEM is skipped, which leaves the mode applyNightMode set in effect.
        if (prefs.getThemeMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(prefs.getThemeMode());
        }
        if (prefs.getLanguage() != null) {
            // The saved string goes to forLanguageTags, which reads it as one or more
            // comma-separated language tags.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(prefs.getLanguage()));
        }
        AnalyticsTracker.getInstance().logAppOpen();
    }

    public boolean areNotificationsDisabled() {
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            return !notificationManager.areNotificationsEnabled();
        } catch (Throwable ex) {
            // ignore
        }
        // Reached only when the check throws, which is treated as notifications being disabled.
        return true;
    }
}
