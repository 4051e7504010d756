/*
 * Binds the map variant of the delivery method screen, whose CoordinatorLayout root holds two
 * included layouts. bind finds each include by id and passes it to that layout's own binding
 * class, so the result nests a bottom sheet binding and a map content binding instead of plain
 * views. Any missing include ends in an exception naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class DeliveryMethodMapBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapBottomSheetBinding bottomSheet;

  @NonNull
  public final ShowAllPointsBinding mapContent;

  private DeliveryMethodMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapBottomSheetBinding bottomSheet, @NonNull ShowAllPointsBinding mapContent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.mapContent = mapContent;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DeliveryMethodMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_method_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMethodMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each include is found as a plain View and then bound by its own class; an exception thrown
      // by that nested bind is not caught here and surfaces instead of the missing-id message.
      id = R.id.map_bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      MapBottomSheetBinding bindingBottomSheet = MapBottomSheetBinding.bind(bottomSheet);

      id = R.id.map_content;
      View mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }
      ShowAllPointsBinding bindingMapContent = ShowAllPointsBinding.bind(mapContent);

      // Both nested bindings are built before the root is cast, so the cast to CoordinatorLayout
      // runs only once both includes have bound.
      return new DeliveryMethodMapBinding((CoordinatorLayout) rootView, bindingBottomSheet,
          bindingMapContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
