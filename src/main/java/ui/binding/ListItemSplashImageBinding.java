/*
 * Binds a splash list item whose entire layout is one ImageView, so the root doubles as the
 * imageView field and bind needs no id lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class ListItemSplashImageBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ListItemSplashImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the ImageView itself is returned.
    View root = inflater.inflate(R.layout.list_item_splash_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSplashImageBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is rejected here, with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ListItemSplashImageBinding((ImageView) rootView, imageView);
  }
}
