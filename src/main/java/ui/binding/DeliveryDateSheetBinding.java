/*
 * Typed holder for the delivery_date_sheet layout: a back ImageView, a title TextView and a
 * LinearLayout, itemsContainer. inflate creates the tree, attaching it to parent only when asked,
 * and passes the root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one not found. After construction every field refers to a
 * view under rootView. The class neither fills itemsContainer nor reacts to clicks.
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

/**
 * Content of the delivery date and time bottom sheet. The rows are added to itemsContainer in
 * code; the back button is shown only on the time list.
 */
public final class DeliveryDateSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Only the reference is kept; whatever holds the binding manages the children placed in this
   * container.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView titleText;

  private DeliveryDateSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout itemsContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.itemsContainer = itemsContainer;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_date_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDateSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_button is checked first, so a layout missing all three ids reports back_button.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new DeliveryDateSheetBinding((LinearLayout) rootView, backButton, itemsContainer,
          titleText);
    }
    // Runs only after a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
