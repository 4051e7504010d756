/*
 * Holds typed references for the view_blocks_root layout: a NestedScrollView root and a required
 * LinearLayout found inside it. inflate builds the view tree and passes its root to bind, which
 * looks up the child, casts the root and builds the holder; a missing child ends in an exception
 * naming its ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class BlocksRootBinding {
  private final NestedScrollView rootView;

  public final LinearLayout blocksContainer;

  /**
   * Same object as the root view, exposed under a second name; bind fills both from one cast of
   * the root.
   */
  public final NestedScrollView scrollView;

  private BlocksRootBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout blocksContainer, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocksRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater size the root from it; the addView
    // below attaches only on request, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_blocks_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocksRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blocks_container;
      LinearLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new BlocksRootBinding((NestedScrollView) rootView, blocksContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
