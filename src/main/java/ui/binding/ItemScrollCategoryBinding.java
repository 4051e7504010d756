/*
 * Binds a scrolling category item: a ConstraintLayout root holding a circular image and a name
 * TextView. inflate builds the item and passes it to bind, which finds both children by id in
 * order, throws a NullPointerException naming the first missing id, and otherwise casts the root
 * and returns the binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

public final class ItemScrollCategoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView scrollCategoryName;

  private ItemScrollCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageView, @NonNull TextView scrollCategoryName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.scrollCategoryName = scrollCategoryName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root comes back for bind; parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.list_item_scroll_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // The generic lookup result is cast to CircleImageView on assignment, so a view of another
      // class under this id throws ClassCastException rather than reporting a missing id.
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_category_name;
      TextView scrollCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (scrollCategoryName == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemScrollCategoryBinding((ConstraintLayout) rootView, imageView,
          scrollCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
