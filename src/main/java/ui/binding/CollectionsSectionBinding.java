/*
 * Gives typed access to a horizontally scrolling section whose root scroll view holds a
 * LinearLayout container. inflate creates the item layout and passes its root to bind. bind finds
 * the container and reuses the root as the scroll view; if the container is absent, it throws a
 * NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class CollectionsSectionBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout collectionsContainer;

  /**
   * Same object as the root, so scrolling through this field or through getRoot acts on one view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private CollectionsSectionBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout collectionsContainer, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.collectionsContainer = collectionsContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root rather than parent.
    // Attaching afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_collections_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child lookup, and it searches the root's descendants. A root that is not
      // a HorizontalScrollView fails just after it with ClassCastException.
      id = R.id.collections_container;
      LinearLayout collectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionsContainer == null) {
        break missingId;
      }

      // The root itself is the scroll view.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new CollectionsSectionBinding((HorizontalScrollView) rootView, collectionsContainer,
          scrollView);
    }
    // getResourceName gives a package:type/entry string, so the message ends in
    // id/collections_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
