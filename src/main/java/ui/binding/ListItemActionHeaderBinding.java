/*
 * Binds the list_item_action_header layout, whose LinearLayout root holds a countdown text, an
 * image, a title, a second title and a share icon. Only the three-argument inflate is offered, so
 * callers must give a parent and say whether to attach. bind looks up the five children in a fixed
 * order and throws a NullPointerException naming the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ListItemActionHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionCountDown;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView allActionsTitle;

  @NonNull
  public final ImageView shareIcon;

  private ListItemActionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionCountDown, @NonNull ImageView actionImage,
      @NonNull TextView actionTitle, @NonNull TextView allActionsTitle,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.actionCountDown = actionCountDown;
    this.actionImage = actionImage;
    this.actionTitle = actionTitle;
    this.allActionsTitle = allActionsTitle;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here; pass a null parent with false to inflate without a
   * container.
   */
  @NonNull
  public static ListItemActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the item root while the inflater is told not to attach, so
    // the returned view is the item root, not parent.
    View root = inflater.inflate(R.layout.list_item_action_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionHeaderBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.action_count_down;
      // First lookup; if action_count_down is missing, the other four ids are never checked.
      TextView actionCountDown = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_count_down);
      if (actionCountDown == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.action_image);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_title);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.all_actions_title;
      TextView allActionsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.all_actions_title);
      if (allActionsTitle == null) {
        break missingId;
      }

      id = R.id.share_icon;
      // Last lookup; reaching the constructor below means all five views were found.
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share_icon);
      if (shareIcon == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only here, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ListItemActionHeaderBinding((LinearLayout) rootView, actionCountDown, actionImage,
          actionTitle, allActionsTitle, shareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
