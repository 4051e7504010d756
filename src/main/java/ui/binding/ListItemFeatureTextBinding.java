/*
 * Wraps the list_item_feature_text layout, whose root is a single TextView exposed as featureText;
 * bind only checks for null and casts, with no id lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class ListItemFeatureTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView featureText;

  /**
   * bind passes the same view for both parameters, so rootView and featureText always refer to one
   * TextView.
   */
  private ListItemFeatureTextBinding(@NonNull TextView rootView, @NonNull TextView featureText) {
    this.rootView = rootView;
    this.featureText = featureText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feature_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A Button or any other TextView subclass as root also passes this cast.
    TextView featureText = (TextView) rootView;

    return new ListItemFeatureTextBinding((TextView) rootView, featureText);
  }
}
