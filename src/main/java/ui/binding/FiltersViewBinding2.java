/*
 * Binds an already-inflated view whose root is a FrameLayout holding a FiltersView with ID
 * filters_view; with no inflate method here, callers inflate the layout themselves and pass its
 * root to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.filtercontroller.FiltersView;

public final class FiltersViewBinding2 {
  private final FrameLayout rootView;

  public final FiltersView filtersView;

  private FiltersViewBinding2(@NonNull FrameLayout rootView, @NonNull FiltersView filtersView) {
    this.rootView = rootView;
    this.filtersView = filtersView;
  }

  @NonNull
  public static FiltersViewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filters_view;
      FiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type would be.
      return new FiltersViewBinding2((FrameLayout) rootView, filtersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
