/*
 * Binds the order-history dialog layout, whose root is a ScrollView, to its one required child, a
 * LinearLayout container. Only the three-argument inflate exists here, so callers always choose a
 * parent and whether to attach. It delegates to bind, which throws if the container is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class FragmentOrderHistoryDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout orderHistoryContainer;

  private FragmentOrderHistoryDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout orderHistoryContainer) {
    this.rootView = rootView;
    this.orderHistoryContainer = orderHistoryContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.order_history_container;
      LinearLayout orderHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so binding any other view type throws ClassCastException
      // once the container is found.
      return new FragmentOrderHistoryDialogBinding((ScrollView) rootView, orderHistoryContainer);
    }
    // Reached only by breaking out of the block; getResourceName turns the stored id into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
