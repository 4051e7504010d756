package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Display mode, FCM token and developer mode are persisted. The splash-banner flag is in memory only and
 * is true again after each process start.
 */
public class AppPrefs {

    private static AppPrefs instance;

    private final SharedPreferences prefs;

    private String fcmToken;
    private boolean splashBannerPending = true;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("flip_shared_pref", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    /**
     * Returns 0 when no mode has been saved.
     */
    public int getDisplayMode() {
        return prefs.getInt("key_adapter_display_mode", 0);
    }

    public String getFcmToken() {
        // Reads preferences again as long as the cached token is still null.
        if (fcmToken == null) {
            fcmToken = prefs.getString("key_fcm_token", null);
        }
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        this.prefs.edit().putString("key_fcm_token", this.fcmToken).apply();
    }

    public boolean isDeveloperMode() {
        return prefs.getBoolean("key_developer_mode", false);
    }

    public boolean isSplashBannerPending() {
        return splashBannerPending;
    }

    public void setDisplayMode(int mode) {
        prefs.edit().putInt("key_adapter_display_mode", mode).apply();
    }

    public void setDeveloperMode(boolean developerMode) {
        prefs.edit().putBoolean("key_developer_mode", developerMode).apply();
    }

    public void setSplashBannerPending(boolean splashBannerPending) {
        this.splashBannerPending = splashBannerPending;
    }

    /**
     * The night mode chosen in the settings: -1 follows the system (the default), 1 is light, 2 is
     * dark, as AppCompatDelegate takes them.
     */
    public int getThemeMode() {
        return prefs.getInt("key_theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setThemeMode(int mode) {
        prefs.edit().putInt("key_theme_mode", mode).apply();
    }

    /**
     * The language code chosen in the settings ("ru", "kk"), or null to follow the device.
     */
    public String getLanguage() {
        return prefs.getString("key_language", null);
    }

    public void setLanguage(String language) {
        prefs.edit().putString("key_language", language).apply();
    }

}
