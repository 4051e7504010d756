/*
 * Binds the list_item_search_sections layout: a LinearLayout root containing a horizontal scroll
 * view, a shortcuts row and a sections container. Both inflate overloads create the tree and hand
 * its root to bind. bind resolves the three children in order and builds the binding once all are
 * found, otherwise throwing a NullPointerException with the first missing id.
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

public final class ListItemSearchSectionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchShortcuts;

  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final HorizontalScrollView shortcutsScroll;

  private ListItemSearchSectionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchShortcuts, @NonNull LinearLayout sectionsContainer,
      @NonNull HorizontalScrollView shortcutsScroll) {
    this.rootView = rootView;
    this.searchShortcuts = searchShortcuts;
    this.sectionsContainer = sectionsContainer;
    this.shortcutsScroll = shortcutsScroll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_sections, parent, false);
    // Attaching after inflation rather than inside inflate keeps root as the item view; passing
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchSectionsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.search_shortcuts;
      LinearLayout searchShortcuts = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_shortcuts);
      if (searchShortcuts == null) {
        break missingId;
      }

      id = R.id.sections_container;
      LinearLayout sectionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sections_container);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.shortcuts_scroll;
      HorizontalScrollView shortcutsScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.shortcuts_scroll);
      if (shortcutsScroll == null) {
        break missingId;
      }

      // Reached only when search_shortcuts, sections_container and shortcuts_scroll were all
      // found.
      return new ListItemSearchSectionsBinding((LinearLayout) rootView, searchShortcuts,
          sectionsContainer, shortcutsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
