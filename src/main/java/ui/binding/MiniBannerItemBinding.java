/*
 * Binds the mini banner list item, whose SquareConstraint root contains one ShapeableImageView.
 * bind finds the image by id and throws with its resource name if absent; the root is stored both
 * as rootView and as the public root field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.SquareConstraint;

public final class MiniBannerItemBinding {
  @NonNull
  private final SquareConstraint rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final SquareConstraint root;

  private MiniBannerItemBinding(@NonNull SquareConstraint rootView,
      @NonNull ShapeableImageView imageView, @NonNull SquareConstraint root) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.root = root;
  }

  @NonNull
  public SquareConstraint getRootView() {
    return rootView;
  }

  @NonNull
  public static MiniBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params; it is
    // added only when attachToParent is set.
    View root = inflater.inflate(R.layout.list_item_mini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a missing image is reported before a root of the
      // wrong type.
      SquareConstraint root = (SquareConstraint) rootView;

      return new MiniBannerItemBinding((SquareConstraint) rootView, imageView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
