/*
 * Wraps the view_scroll_categories layout, whose root is itself the RecyclerView exposed as
 * recyclerView; bind checks for null and casts, with no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kz.prividex.mobile.R;

public final class ViewScrollCategoriesBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewScrollCategoriesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists; attaching to parent happens after inflation when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_scroll_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollCategoriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView and the root are one object, so setting an adapter through either affects the
    // same list.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewScrollCategoriesBinding((RecyclerView) rootView, recyclerView);
  }
}
