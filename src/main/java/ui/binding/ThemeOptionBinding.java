/*
 * Wraps one theme option view: a LinearLayout root with an icon ImageView and a title TextView.
 * There is no inflate method; SettingsBinding.bind finds each option in the settings tree and
 * passes it here. bind looks up icon, then title, and throws a NullPointerException naming the
 * first id absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * Binds one theme option include of settings. SettingsActivity sets the icon and title and
 * changes the root's background and alpha to mark the active option.
 */
public final class ThemeOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ThemeOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The search covers only this option's root, so each of the three options in settings
      // resolves its own title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the option's root to be a LinearLayout.
      return new ThemeOptionBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
