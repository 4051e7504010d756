/*
 * Binds a subscription row: a LinearLayout holding a removal icon and a name text. inflate builds
 * the row and calls bind. bind finds the icon, aliases the root as the container, then finds the
 * name; the first missing id ends binding with an exception naming it.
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

public final class ListItemSubscriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView removeSubscriptionButton;

  /**
   * Not a separate child: bind sets it to the root, so it and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView subscriptionNameText;

  private ListItemSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView removeSubscriptionButton, @NonNull LinearLayout subscriptionContainer,
      @NonNull TextView subscriptionNameText) {
    this.rootView = rootView;
    this.removeSubscriptionButton = removeSubscriptionButton;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionNameText = subscriptionNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; the row is attached afterwards only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.remove_subscription;
      ImageView removeSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (removeSubscriptionButton == null) {
        break missingId;
      }

      // Cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException after the icon is found but before the name is searched.
      LinearLayout subscriptionContainer = (LinearLayout) rootView;

      id = R.id.subscription_name;
      TextView subscriptionNameText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameText == null) {
        break missingId;
      }

      return new ListItemSubscriptionBinding((LinearLayout) rootView, removeSubscriptionButton,
          subscriptionContainer, subscriptionNameText);
    }
    // id still holds the lookup that failed: remove_subscription if the icon is missing, otherwise
    // subscription_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
