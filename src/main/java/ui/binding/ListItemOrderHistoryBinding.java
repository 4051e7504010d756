/*
 * Binds one entry of an order's history: a LinearLayout row with a date text and a description
 * text. inflate builds the row and passes it to bind, which looks up both texts by id, the date
 * first, and throws naming whichever is missing first.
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

public final class ListItemOrderHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyDateText;

  @NonNull
  public final TextView historyDescriptionText;

  /**
   * Private, so the only way to get an instance is through bind after both texts were found.
   */
  private ListItemOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyDateText, @NonNull TextView historyDescriptionText) {
    this.rootView = rootView;
    this.historyDateText = historyDateText;
    this.historyDescriptionText = historyDescriptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added to it afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.history_date_tv;
      TextView historyDateText = ViewBindings.findChildViewById(rootView, id);
      if (historyDateText == null) {
        break missingId;
      }

      id = R.id.history_description_tv;
      TextView historyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (historyDescriptionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups; a root of another class throws
      // ClassCastException.
      return new ListItemOrderHistoryBinding((LinearLayout) rootView, historyDateText,
          historyDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
