/*
 * Lets the user choose Russian or Kazakh as the app language. A choice is saved in AppPrefs and
 * applied at once to this process's default locale and resources. A dialog then offers a restart;
 * confirming it relaunches the launcher activity in a new task and ends the process, so every
 * screen is rebuilt under the new language. When the screen opens, the button for the saved
 * language, or else for the current configuration's language, is shown as selected.
 */
package kz.prividex.mobile.view.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;

import java.util.Locale;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.base.BaseActivity;

import app.storage.AppPrefs;
import ui.binding.LanguageSelectBinding;

public class LanguageSelectActivity extends BaseActivity {

    private LanguageSelectBinding binding;

    /**
     * Saving to AppPrefs comes first so the choice outlives the process exit in restartApp. The
     * Locale and Configuration updates only affect strings loaded from these Resources from now
     * on, not views that are already inflated.
     */
    private void applyLocale(String lang) {
        AppPrefs.getInstance(this).setLanguage(lang);

        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(newLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void showRestartDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Для смены языка, необходимо перезапустить приложение")
                .setPositiveButton("перезапустить сейчас", this::onRestartConfirmed)
                .setNegativeButton("позже", LanguageSelectActivity::dismissDialog)
                .create();
        dialog.show();
    }

    /**
     * Static so it matches DialogInterface.OnClickListener. The negative button only closes the
     * dialog; the language is already saved and applied, and it takes effect fully once the app is
     * restarted.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Relaunches the app's launcher activity in a fresh task and kills the process
    private void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
        startActivity(restartIntent);
        // Ending the process right after startActivity means the new task runs in a fresh process,
        // so no state built under the old locale carries over.
        Runtime.getRuntime().exit(0);
    }

    /**
     * When nothing is saved, this falls back to the configuration locale's language code. Any code
     * other than "ru" or "kk", for example "en", matches neither branch and leaves both buttons as
     * the layout set them.
     */
    private void updateLanguageSelection() {
        String savedLang = AppPrefs.getInstance(this).getLanguage();
        if (savedLang == null) {
            savedLang = getResources().getConfiguration().locale.getLanguage();
        }

        if (savedLang.equals("ru")) {
            binding.russianButton.setSelected(true);
            binding.kazakhButton.setSelected(false);
        } else if (savedLang.equals("kk")) {
            binding.russianButton.setSelected(false);
            binding.kazakhButton.setSelected(true);
        }
    }

    /**
     * Runs on any checked-state change of the Kazakh button. Since isChecked is not read, the
     * locale is applied and the dialog shown in both directions; the Russian handler behaves the
     * same way.
     */
    private void onKazakhChecked(CompoundButton compoundButton, boolean isChecked) {
        applyLocale("kk");
        showRestartDialog();
    }

    private void onRestartConfirmed(DialogInterface dialog, int which) {
        restartApp();
    }

    private void onRussianChecked(CompoundButton compoundButton, boolean isChecked) {
        applyLocale("ru");
        showRestartDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LanguageSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(R.string.locale_select_title);

        setupToolbar();

        updateLanguageSelection();

        binding.kazakhButton.setOnCheckedChangeListener(this::onKazakhChecked);

        binding.russianButton.setOnCheckedChangeListener(this::onRussianChecked);
    }
}
