/*
 * Binds the settings layout and mixes plain views with nested bindings. Ordinary ids become
 * TextView or LinearLayout fields. dark_theme, light_theme and system_theme are found as plain
 * Views and each is handed to ThemeOptionBinding.bind, so their icon and title are reachable as
 * darkTheme.icon and so on. Lookups run in a fixed order. A missing top-level id is reported here,
 * but a missing icon or title inside an option is thrown by ThemeOptionBinding.bind and names that
 * inner id instead.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * View holder for settings. The three theme options are includes of theme_option, each wrapped
 * in its own ThemeOptionBinding.
 */
public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appInfoRow;

  /**
   * A nested binding rather than a View; the option's own root is available through
   * darkTheme.getRoot().
   */
  @NonNull
  public final ThemeOptionBinding darkTheme;

  @NonNull
  public final LinearLayout languageRow;

  @NonNull
  public final TextView languageValueText;

  @NonNull
  public final ThemeOptionBinding lightTheme;

  @NonNull
  public final ThemeOptionBinding systemTheme;

  @NonNull
  public final TextView versionText;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appInfoRow,
      @NonNull ThemeOptionBinding darkTheme, @NonNull LinearLayout languageRow,
      @NonNull TextView languageValueText, @NonNull ThemeOptionBinding lightTheme,
      @NonNull ThemeOptionBinding systemTheme, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appInfoRow = appInfoRow;
    this.darkTheme = darkTheme;
    this.languageRow = languageRow;
    this.languageValueText = languageValueText;
    this.lightTheme = lightTheme;
    this.systemTheme = systemTheme;
    this.versionText = versionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_info_row;
      LinearLayout appInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (appInfoRow == null) {
        break missingId;
      }

      id = R.id.dark_theme;
      // Typed as View because it is only passed on to ThemeOptionBinding.bind, which does its own
      // cast of the root to LinearLayout.
      View darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a broken dark_theme option throws from here even if
      // later top-level ids are also missing.
      ThemeOptionBinding binding_darkTheme = ThemeOptionBinding.bind(darkTheme);

      id = R.id.language_row;
      LinearLayout languageRow = ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }

      id = R.id.language_value_text;
      TextView languageValueText = ViewBindings.findChildViewById(rootView, id);
      if (languageValueText == null) {
        break missingId;
      }

      id = R.id.light_theme;
      View lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }
      // Same pattern as dark_theme: the inner bind runs at once and throws on its own errors.
      ThemeOptionBinding binding_lightTheme = ThemeOptionBinding.bind(lightTheme);

      id = R.id.system_theme;
      View systemTheme = ViewBindings.findChildViewById(rootView, id);
      if (systemTheme == null) {
        break missingId;
      }
      ThemeOptionBinding binding_systemTheme = ThemeOptionBinding.bind(systemTheme);

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // All seven children are non-null here. The three option bindings built above are passed in
      // place of their root views.
      return new SettingsBinding((LinearLayout) rootView, appInfoRow, binding_darkTheme,
          languageRow, languageValueText, binding_lightTheme, binding_systemTheme, versionText);
    }
    // id holds the last top-level lookup attempted; errors from the nested binds never reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
