/*
 * Binds the header row of a compilation list: a ConstraintLayout root with a Button and two
 * TextViews for title and description. inflate builds the row from its layout and hands it to
 * bind, which resolves the three ids in a fixed order. The first id that is not found aborts
 * binding with a NullPointerException carrying its resource name, so a returned binding has all
 * three fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ListItemCompilationHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button compilationButton;

  @NonNull
  public final TextView compilationDescription;

  @NonNull
  public final TextView compilationTitle;

  private ListItemCompilationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button compilationButton, @NonNull TextView compilationDescription,
      @NonNull TextView compilationTitle) {
    this.rootView = rootView;
    this.compilationButton = compilationButton;
    this.compilationDescription = compilationDescription;
    this.compilationTitle = compilationTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompilationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the row root rather than parent; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_compilation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompilationHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is button, description, title; only the first missing id is reported, because the
    // break skips the remaining lookups.
    missingId: {
      id = R.id.compilation_button;
      // The generic lookup result is cast to Button on assignment, so a non-Button view under
      // compilation_button throws ClassCastException instead of a missing-id error.
      Button compilationButton = ViewBindings.findChildViewById(rootView, id);
      if (compilationButton == null) {
        break missingId;
      }

      id = R.id.compilation_description;
      TextView compilationDescription = ViewBindings.findChildViewById(rootView, id);
      if (compilationDescription == null) {
        break missingId;
      }

      id = R.id.compilation_title;
      TextView compilationTitle = ViewBindings.findChildViewById(rootView, id);
      if (compilationTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every child has resolved.
      return new ListItemCompilationHeaderBinding((ConstraintLayout) rootView, compilationButton,
          compilationDescription, compilationTitle);
    }
    // For example, a layout lacking compilation_title reaches here with id set to that id, and the
    // message ends with a name of the form package:id/compilation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
