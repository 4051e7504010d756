/*
 * Wraps one inflated card from the action list layout and gives typed access to its countdown
 * text, image, title and share icon. inflate builds the view tree and passes its root to bind,
 * which looks up each child by id. A binding is returned only when all four children are found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class ActionItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionCountDown;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView shareIcon;

  private ActionItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView actionCountDown,
      @NonNull ImageView actionImage, @NonNull TextView actionTitle, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.actionCountDown = actionCountDown;
    this.actionImage = actionImage;
    this.actionTitle = actionTitle;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so it returns the card rather than the
    // parent. A non-null parent still supplies layout params. Attaching is then done by hand
    // below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.action_count_down;
      TextView actionCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionCountDown == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new ActionItemBinding((MaterialCardView) rootView, actionCountDown, actionImage,
          actionTitle, shareIcon);
    }
    // Example: if the countdown and image are found but action_title is absent, id still holds
    // that id here. The message then ends with its full resource name, of the form
    // package:id/action_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
