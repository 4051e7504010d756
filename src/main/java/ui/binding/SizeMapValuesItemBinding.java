/*
 * Binds list_item_size_map_values: a ConstraintLayout root with a coloredHeader view and a
 * sizeContainer LinearLayout. inflate builds the item, and bind resolves colored_header then
 * size_container, throwing a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class SizeMapValuesItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class declared under colored_header is accepted without a
   * cast.
   */
  @NonNull
  public final View coloredHeader;

  @NonNull
  public final LinearLayout sizeContainer;

  private SizeMapValuesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coloredHeader, @NonNull LinearLayout sizeContainer) {
    this.rootView = rootView;
    this.coloredHeader = coloredHeader;
    this.sizeContainer = sizeContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeMapValuesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root for bind; parent, if given, supplies its layout
    // params.
    View root = inflater.inflate(R.layout.list_item_size_map_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeMapValuesItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.colored_header;
      View coloredHeader = ViewBindings.findChildViewById(rootView, R.id.colored_header);
      if (coloredHeader == null) {
        break missingId;
      }

      id = R.id.size_container;
      // Unlike coloredHeader, this lookup casts to LinearLayout and throws ClassCastException for
      // any other type.
      LinearLayout sizeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.size_container);
      if (sizeContainer == null) {
        break missingId;
      }

      return new SizeMapValuesItemBinding((ConstraintLayout) rootView, coloredHeader, sizeContainer);
    }
    // Example: a layout with colored_header but no size_container arrives here with id set to
    // R.id.size_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
