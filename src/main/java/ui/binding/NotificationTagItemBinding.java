/*
 * Binds list_item_notification_tag: a LinearLayout root holding a notificationCountBadge text and
 * a notificationThreadTitle text. inflate builds the item, and bind resolves both ids in order,
 * throwing a NullPointerException naming the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationTagItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationCountBadge;

  @NonNull
  public final TextView notificationThreadTitle;

  private NotificationTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationCountBadge, @NonNull TextView notificationThreadTitle) {
    this.rootView = rootView;
    this.notificationCountBadge = notificationCountBadge;
    this.notificationThreadTitle = notificationThreadTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; with attachToParent true it is added to
    // parent only after inflation, before bind runs.
    View root = inflater.inflate(R.layout.list_item_notification_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTagItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.notification_count_badge;
      TextView notificationCountBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.notification_count_badge);
      if (notificationCountBadge == null) {
        break missingId;
      }

      // Reached only if notification_count_badge was found; if this lookup fails, id has just been
      // set, so the message names notification_thread_title.
      id = R.id.notification_thread_title;
      TextView notificationThreadTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.notification_thread_title);
      if (notificationThreadTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is of another
      // type.
      return new NotificationTagItemBinding((LinearLayout) rootView, notificationCountBadge,
          notificationThreadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
