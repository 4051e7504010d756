/*
 * Holds the fragment_subscription layout: a FrameLayout root with one RecyclerView. inflate builds
 * the tree, attaching it to parent only when asked. bind then finds recycler_view under the root.
 * If it is absent, bind throws a NullPointerException carrying its resource name, so a returned
 * binding always has a non-null recyclerView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * View holder for fragment_subscription, the list of one kind of subscriptions.
 */
public final class FragmentSubscriptionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the FrameLayout's layout attributes be read against parent
    // without adding the root to it. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a FrameLayout.
      return new FragmentSubscriptionBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when recycler_view was not found, since it is the single lookup in the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
