/*
 * Picks the dark theme on the settings screen and checks that it is applied and stored as mode 2.
 * It then simulates the next start: it resets the night mode, saves the language "kk" and reruns
 * the application's onCreate, which must restore dark mode and set the "kk" locales. Finally it
 * clears the language and locales and picks the system theme, which is stored as -1.
 */
package kz.prividex.mobile.view.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.storage.AppPrefs;
import testing.Shop;
import ui.binding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void switchTheThemeAndTheStartAppliesIt() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Clicks the root view of the dark-theme item in the settings binding.
        SettingsBinding.bind(Shop.root(screen.get())).darkTheme.getRoot().performClick();
        Shop.await("recreated", () -> true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, AppPrefs.getInstance(screen.get()).getThemeMode());
        // Only the night bits of uiMode are compared; the mask drops the other UI-mode flags.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                screen.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // the next start applies the saved theme and language
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppPrefs.getInstance(screen.get()).setLanguage("kk");
        Application app = RuntimeEnvironment.getApplication();
        // Reruns the application's start-up on the same instance to apply the saved preferences.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("kk", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // back to the defaults, for the other tests
        AppPrefs.getInstance(app).setLanguage(null);
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        // A fresh settings screen is built to pick the system theme, since the first one may have
        // been recreated by the theme change.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBinding.bind(Shop.root(again)).systemTheme.getRoot().performClick();
        assertEquals(-1, AppPrefs.getInstance(app).getThemeMode());
    }
}
