/*
 * Wraps an already inflated view tree holding two ImageViews and an EditText under a LinearLayout
 * root. There is no inflate method, so callers pass bind a root they obtained elsewhere. bind
 * finds back_button, barcode_button and search_input in that order and throws a
 * NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * Binds the floating_search_view include of activity_search: the search field with its back and
 * barcode buttons. SearchActivity tells the two buttons apart by their ids.
 */
public final class FloatingSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView barcodeButton;

  @NonNull
  public final EditText searchInput;

  private FloatingSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView barcodeButton, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barcodeButton = barcodeButton;
    this.searchInput = searchInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both buttons are ImageViews, so only their ids tell the two lookups apart.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barcode_button;
      ImageView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FloatingSearchBinding((LinearLayout) rootView, backButton, barcodeButton,
          searchInput);
    }
    // id holds the lookup that broke out of the block, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
