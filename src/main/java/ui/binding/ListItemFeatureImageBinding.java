/*
 * Wraps the list_item_feature_image layout, whose root is a single ImageView exposed as
 * featureImage; inflate creates it, and bind casts the root directly with no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class ListItemFeatureImageBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView featureImage;

  private ListItemFeatureImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView featureImage) {
    this.rootView = rootView;
    this.featureImage = featureImage;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feature_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureImageBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding with null fields,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // featureImage and the root are the same object; a root of another view type throws
    // ClassCastException here.
    ImageView featureImage = (ImageView) rootView;

    return new ListItemFeatureImageBinding((ImageView) rootView, featureImage);
  }
}
