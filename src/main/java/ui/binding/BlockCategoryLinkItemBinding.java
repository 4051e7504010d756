/*
 * Wraps the category link list item, whose layout root is a TextView and also its only bound view,
 * built either by inflating the layout or from an existing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class BlockCategoryLinkItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView categoryLink;

  private BlockCategoryLinkItemBinding(@NonNull TextView rootView,
      @NonNull TextView categoryLink) {
    this.rootView = rootView;
    this.categoryLink = categoryLink;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockCategoryLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // that parent without adding it; adding is done below only when asked.
    View root = inflater.inflate(R.layout.list_item_block_category_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCategoryLinkItemBinding bind(@NonNull View rootView) {
    // No child lookup runs here to catch a null root, so it is rejected explicitly with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the link text, so rootView and categoryLink hold the same object; a root
    // of any other type fails this cast.
    TextView categoryLink = (TextView) rootView;

    return new BlockCategoryLinkItemBinding((TextView) rootView, categoryLink);
  }
}
