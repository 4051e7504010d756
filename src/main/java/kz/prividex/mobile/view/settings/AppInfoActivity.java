/*
 * Builds a static about screen. It formats the app version, the device's Android SDK level and its
 * model name into localized resource templates, then colors the inserted part of each. It also
 * wires two buttons that open help documents under the base URL from CommonUtils. All of the work
 * happens once in onCreate. The two click handlers only build a URL and pass it to openUrl from
 * BaseActivity.
 */
package kz.prividex.mobile.view.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import java.text.MessageFormat;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.base.BaseActivity;

import ui.binding.AppInfoBinding;
import unnamed.TextStyler;
import util.CommonUtils;
import util.TextHelper;
import androidx.core.content.ContextCompat;

public class AppInfoActivity extends BaseActivity {

    private void openPrivacyPolicy(View view) {
        openUrl(CommonUtils.getBaseUrl() + "/helpdocs?doc=privacy_policy");
    }

    private void openTermsOfUse(View view) {
        openUrl(CommonUtils.getBaseUrl() + "/helpdocs?doc=terms_of_use");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInfoBinding appInfoBinding = AppInfoBinding.inflate(getLayoutInflater());
        setContentView(appInfoBinding.getRoot());

        setTitle(R.string.app_info_title);

        setupToolbar();

        // MessageFormat fills {0} of the app_version template with the first argument and {1} with
        // the second, so the order of these arguments must match the template's indices.
        String versionLabel = MessageFormat.format(getString(R.string.app_version),
                "2.19.14",
                Integer.valueOf(23144));

        String osLabel = MessageFormat.format(getString(R.string.os_version), String.valueOf(Build.VERSION.SDK_INT));

        String modelLabel = MessageFormat.format(getString(R.string.device_model), Build.MODEL);

        int highlightColor = ContextCompat.getColor(this, R.color.colorPrimaryText);

        // Highlight everything after the fixed-length label prefix
        Spanned versionSpanned = TextHelper.toColoredSpanned(versionLabel, 19, versionLabel.length(), highlightColor);
        // The version line is colored by fixed offsets, from index 19 to the end of the string.
        // The OS and model lines instead pass TextStyler the inserted value itself, rather than
        // offsets.
        Spanned osSpanned = TextStyler.highlightText(osLabel, String.valueOf(Build.VERSION.SDK_INT), highlightColor);
        Spanned modelSpanned = TextStyler.highlightText(modelLabel, String.valueOf(Build.MODEL), highlightColor);

        appInfoBinding.versionText.setText(versionSpanned);
        appInfoBinding.modelText.setText(modelSpanned);
        appInfoBinding.osVersionText.setText(osSpanned);

        appInfoBinding.privacyPolicyButton.setOnClickListener(this::openPrivacyPolicy);
        appInfoBinding.termsOfUseButton.setOnClickListener(this::openTermsOfUse);
    }
}
