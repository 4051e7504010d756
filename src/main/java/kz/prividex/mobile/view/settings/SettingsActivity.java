/*
 * Runs the settings screen: three mutually exclusive theme toggles, a language row and an app-info
 * row. Each theme handler saves its AppCompatDelegate night mode to AppPrefs and applies it
 * app-wide with setDefaultNightMode. It then restyles the toggles so the chosen one has the active
 * background at full opacity, while the other two lose their background and drop to half opacity.
 * onCreate sets prefs before calling setupViews, which reads the saved mode and language to draw
 * the initial state. The two rows open LanguageSelectActivity and AppInfoActivity.
 */
package kz.prividex.mobile.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.base.BaseActivity;

import app.storage.AppPrefs;
import ui.binding.SettingsBinding;
import androidx.core.content.ContextCompat;

public class SettingsActivity extends BaseActivity {

    private SettingsBinding binding;

    /**
     * Assigned in onCreate, and it must be set before setupViews or any theme handler runs,
     * because each of them reads or writes through it.
     */
    private AppPrefs prefs;

    private void onSystemThemeClicked(View view) {
        prefs.setThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        view.setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
        view.setAlpha(1.0f);

        binding.lightTheme.getRoot().setBackground(null);
        binding.lightTheme.getRoot().setAlpha(0.5f);

        binding.darkTheme.getRoot().setBackground(null);
        binding.darkTheme.getRoot().setAlpha(0.5f);
    }

    private void onLanguageClicked(View view) {
        startActivity(new Intent(this, LanguageSelectActivity.class));
    }

    private void onAboutClicked(View view) {
        startActivity(new Intent(this, AppInfoActivity.class));
    }

    private void setupViews() {
        // Only the toggle for the saved mode is styled here; the other two keep the background and
        // alpha the layout gives them. A saved mode other than these three highlights none.
        switch (prefs.getThemeMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                binding.darkTheme.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
                binding.darkTheme.getRoot().setAlpha(1.0f);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                binding.lightTheme.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
                binding.lightTheme.getRoot().setAlpha(1.0f);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                binding.systemTheme.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
                binding.systemTheme.getRoot().setAlpha(1.0f);
                break;
        }

        binding.darkTheme.title.setText(getString(R.string.theme_dark));
        binding.darkTheme.icon.setImageResource(R.drawable.ic_theme_dark);
        binding.darkTheme.getRoot().setOnClickListener(this::onDarkThemeClicked);

        binding.lightTheme.title.setText(getString(R.string.theme_light));
        binding.lightTheme.icon.setImageResource(R.drawable.ic_theme_light);
        binding.lightTheme.getRoot().setOnClickListener(this::onLightThemeClicked);

        binding.systemTheme.title.setText(R.string.theme_system);
        binding.systemTheme.icon.setImageResource(R.drawable.ic_theme_auto);
        binding.systemTheme.getRoot().setOnClickListener(this::onSystemThemeClicked);

        // A saved "ru" or "kk" shows that language's localized name. Any other saved code leaves
        // the text as the layout set it.
        String savedLang = AppPrefs.getInstance(this).getLanguage();
        if (savedLang != null) {
            if (savedLang.equals("ru")) {
                binding.languageValueText.setText(getString(R.string.locale_russian));
            } else if (savedLang.equals("kk")) {
                binding.languageValueText.setText(getString(R.string.locale_kazakh));
            }
        } else {
            // With nothing saved, this shows the current locale's language name, in the default
            // locale, with its first letter upper-cased; for example "русский" becomes "Русский".
            String currentLang = getResources().getConfiguration().locale.getDisplayLanguage();
            String capitalizedLang = currentLang.substring(0, 1).toUpperCase() +
                    currentLang.substring(1);
            binding.languageValueText.setText(capitalizedLang);
        }

        binding.languageRow.setOnClickListener(this::onLanguageClicked);
    }

    private void onDarkThemeClicked(View view) {
        // The mode is saved before setDefaultNightMode, so the stored value already matches if
        // AppCompat recreates this activity while it applies the new mode.
        prefs.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        view.setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
        view.setAlpha(1.0f);

        binding.lightTheme.getRoot().setBackground(null);
        binding.lightTheme.getRoot().setAlpha(0.5f);

        binding.systemTheme.getRoot().setBackground(null);
        binding.systemTheme.getRoot().setAlpha(0.5f);
    }

    private void onLightThemeClicked(View view) {
        prefs.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        view.setBackground(ContextCompat.getDrawable(this, R.drawable.bckg_theme_toggle_active));
        view.setAlpha(1.0f);

        binding.darkTheme.getRoot().setBackground(null);
        binding.darkTheme.getRoot().setAlpha(0.5f);

        binding.systemTheme.getRoot().setBackground(null);
        binding.systemTheme.getRoot().setAlpha(0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(R.string.menu_settings);

        setupToolbar();

        prefs = AppPrefs.getInstance(this);

        setupViews();

        // Hard-coded version label; it is the same string that AppInfoActivity formats into its
        // version line.
        binding.versionText.setText("2.19.14");

        binding.appInfoRow.setOnClickListener(this::onAboutClicked);
    }
}
