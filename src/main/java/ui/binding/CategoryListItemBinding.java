/*
 * Wraps a category list row and exposes its two text children as final fields, so callers get
 * typed views without searching the tree themselves. A caller either calls inflate, which builds
 * the row and hands it to bind, or passes an existing row view straight to bind; getRoot then
 * gives back the LinearLayout row.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class CategoryListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView goToCategoryBtn;

  /**
   * Private, so instances come only from bind, which passes every view only after it has been
   * found.
   */
  private CategoryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull TextView goToCategoryBtn) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.goToCategoryBtn = goToCategoryBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View view) {

    // Holds the id being looked up, so after a break it still names the child that could not be
    // found.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(view, id);
      if (categoryName == null) break missingId;

      id = R.id.go_to_category_btn;
      TextView goToCategoryBtn = ViewBindings.findChildViewById(view, id);
      if (goToCategoryBtn == null) break missingId;

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new CategoryListItemBinding((LinearLayout) view, categoryName, goToCategoryBtn);
    }
    // Reached only through a break, so the message names the first missing child, e.g.
    // package:id/category_name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new row rather than parent, while parent still
    // supplies the layout params; the row is attached by hand below if asked.
    View root = inflater.inflate(R.layout.list_item_category_list_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
