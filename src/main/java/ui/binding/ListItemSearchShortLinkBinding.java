/*
 * Binds the list_item_search_short_link layout, a ConstraintLayout root with a badge text and a
 * link text. bind looks up the two texts by id, takes container straight from the root and then
 * builds the binding; a missing text id raises a NullPointerException naming it.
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

import kz.prividex.mobile.R;

public final class ListItemSearchShortLinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuBadge;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView shortLinkText;

  private ListItemSearchShortLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuBadge, @NonNull ConstraintLayout container,
      @NonNull TextView shortLinkText) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.container = container;
    this.shortLinkText = shortLinkText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchShortLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchShortLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_short_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchShortLinkBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.menu_badge;
      TextView menuBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_badge);
      if (menuBadge == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself serves as container, so it can never
      // be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.short_link_text;
      // id now holds short_link_text, so its absence is reported even though menu_badge was found.
      TextView shortLinkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.short_link_text);
      if (shortLinkText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout twice, once above and once here; a root of another
      // type fails at the first cast, before short_link_text is checked.
      return new ListItemSearchShortLinkBinding((ConstraintLayout) rootView, menuBadge, container,
          shortLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
