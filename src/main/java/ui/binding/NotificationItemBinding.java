/*
 * Binds list_item_notification: a ConstraintLayout root with a banner image, date, description and
 * title texts, and a FrameLayout side decoration. inflate builds one item, and bind resolves the
 * five children in the order banner, date, description, side_decoration, title, failing with a
 * NullPointerException that names the first absent id, so a returned binding has all five views
 * set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout sideDecoration;

  @NonNull
  public final TextView title;

  private NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull TextView date, @NonNull TextView description,
      @NonNull FrameLayout sideDecoration, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.date = date;
    this.description = description;
    this.sideDecoration = sideDecoration;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the item root while attachToRoot false keeps that root as
    // the return value, which bind needs.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.side_decoration;
      // The cast to FrameLayout throws ClassCastException if side_decoration is declared as
      // another view type.
      FrameLayout sideDecoration = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.side_decoration);
      if (sideDecoration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Only after all five lookups pass is the root cast to ConstraintLayout; the fields then
      // reference the live views of this one inflated item.
      return new NotificationItemBinding((ConstraintLayout) rootView, banner, date, description,
          sideDecoration, title);
    }
    // Reached only by a break, so id names the lookup that returned null; e.g. a missing title
    // yields a message ending in its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
