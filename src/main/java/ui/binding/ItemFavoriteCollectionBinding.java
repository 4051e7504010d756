/*
 * Binds an item_favorite_collection row: a LinearLayout root with title and productCount
 * TextViews. inflate creates the row and passes its root to bind. bind looks up product_count
 * before title and throws a NullPointerException with the resource name of the first one missing.
 * The fields are final and set once, so the lookups happen once per binding and not on each
 * access.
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

/**
 * One row of the "pick a list" sheet: the collection title and its product count.
 */
public final class ItemFavoriteCollectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView title;

  private ItemFavoriteCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.productCount = productCount;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the row, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_favorite_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      // The id named title is also looked up by ThemeOptionBinding. Each lookup searches only
      // under its own rootView, so the two never clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout.
      return new ItemFavoriteCollectionBinding((LinearLayout) rootView, productCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds whichever of the two lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
