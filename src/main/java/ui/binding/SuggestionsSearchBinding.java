/*
 * Binds a search box with a suggestions list under a ConstraintLayout root. Only bind exists, so
 * the caller passes a tree that has already been inflated. bind exposes the root twice, through
 * getRoot and as the container field, then finds the edit text, its input layout and the list by
 * id, throwing a NullPointerException that names the first one missing.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class SuggestionsSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: it is taken from the root, not found by id, so it never triggers the
   * missing-id error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final RecyclerView suggestionsList;

  private SuggestionsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout, @NonNull RecyclerView suggestionsList) {
    this.rootView = rootView;
    this.container = container;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.suggestionsList = suggestionsList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.search_et;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_il;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.suggestions_rv;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both refer to one
      // view.
      return new SuggestionsSearchBinding((ConstraintLayout) rootView, container, searchEditText,
          searchInputLayout, suggestionsList);
    }
    // For example, if search_et and search_il resolve but suggestions_rv does not, the message
    // ends with a name of the form package:id/suggestions_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
