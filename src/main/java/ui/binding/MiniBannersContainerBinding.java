/*
 * Binds a block of mini banners: a ConstraintLayout root holding a title TextView and an
 * ExpandableHeightGridView. inflate builds the block and passes it to bind, which finds the grid
 * and then the title by id, throws a NullPointerException naming the first missing id, and
 * otherwise casts the root and returns the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.ExpandableHeightGridView;

public final class MiniBannersContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableHeightGridView bannersGrid;

  @NonNull
  public final TextView blockTitle;

  private MiniBannersContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView bannersGrid, @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.bannersGrid = bannersGrid;
    this.blockTitle = blockTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBannersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the block root is returned for bind; a non-null parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mini_banners_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannersContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banners_grid;
      // The generic lookup result is cast to ExpandableHeightGridView on assignment, so a stock
      // GridView under banners_grid throws ClassCastException instead of a missing-id error.
      ExpandableHeightGridView bannersGrid = ViewBindings.findChildViewById(rootView, id);
      if (bannersGrid == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast to ConstraintLayout can still
      // throw.
      return new MiniBannersContainerBinding((ConstraintLayout) rootView, bannersGrid, blockTitle);
    }
    // If the grid is missing, the title is never looked up and the message ends with a name of the
    // form package:id/banners_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
