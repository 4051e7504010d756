/*
 * Binds one row of the list_item_collection layout. inflate loads the row, optionally adds it to
 * the given parent, and passes it to bind. bind requires two TextViews and an ImageView under
 * fixed ids, casts the root to ConstraintLayout, and throws with the resource name of the first
 * absent child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ListItemCollectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectionItemsCount;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageView showMoreBtn;

  private ListItemCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectionItemsCount, @NonNull TextView collectionName,
      @NonNull ImageView showMoreBtn) {
    this.rootView = rootView;
    this.collectionItemsCount = collectionItemsCount;
    this.collectionName = collectionName;
    this.showMoreBtn = showMoreBtn;
  }

  @NonNull
  public static ListItemCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order count, name, button. The first absent one is named in the exception,
    // for example kz.prividex.mobile:id/collection_name.
    missingId: {
      id = R.id.collection_items_count;
      TextView collectionItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (collectionItemsCount == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.show_more_btn;
      // The assignment casts the result to ImageView, so a view with this id must be an ImageView
      // or subclass, or ClassCastException is thrown.
      ImageView showMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBtn == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; any other root throws
      // ClassCastException after all three lookups pass.
      return new ListItemCollectionBinding((ConstraintLayout) rootView, collectionItemsCount,
          collectionName, showMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container with attachToParent false gives the row that container's layout params
    // without adding it, leaving attachment to whoever owns the container.
    View root = inflater.inflate(R.layout.list_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
