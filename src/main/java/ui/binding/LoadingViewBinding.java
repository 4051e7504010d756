/*
 * Wraps a loading view's root FrameLayout; bind throws a NullPointerException named rootView on
 * null and casts anything else, so a root of another type fails with ClassCastException.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LoadingViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingViewBinding((FrameLayout) rootView);
  }
}
