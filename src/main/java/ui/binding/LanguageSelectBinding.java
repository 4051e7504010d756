/*
 * Gives typed access to the two RadioButtons of language_select under their LinearLayout root.
 * inflate creates the tree and passes it to bind. bind resolves kazakh_button, then
 * russian_button, and throws a NullPointerException with the resource name of the first one it
 * cannot find. The binding only stores references; any link between the two buttons' checked
 * states is left to the caller and the layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * View holder for language_select. The two buttons are not in a RadioGroup, so checking one never
 * unchecks the other and fires its listener.
 */
public final class LanguageSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton kazakhButton;

  @NonNull
  public final RadioButton russianButton;

  private LanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton kazakhButton,
      @NonNull RadioButton russianButton) {
    this.rootView = rootView;
    this.kazakhButton = kazakhButton;
    this.russianButton = russianButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // kazakh_button is looked up first, so if both are absent the message names it.
      id = R.id.kazakh_button;
      RadioButton kazakhButton = ViewBindings.findChildViewById(rootView, id);
      if (kazakhButton == null) {
        break missingId;
      }

      id = R.id.russian_button;
      RadioButton russianButton = ViewBindings.findChildViewById(rootView, id);
      if (russianButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LanguageSelectBinding((LinearLayout) rootView, kazakhButton, russianButton);
    }
    // Reached only after a break, with id set to the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
