/*
 * Gives typed access to the activity_registration layout. inflate builds it and optionally adds it
 * to a parent, and bind checks that the registration_container child exists before wrapping the
 * root and the container together. A missing child ends in a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * View holder for activity_registration. The root anchors the screen's snackbars and the
 * registration form fragment is added to registrationContainer.
 */
public final class ActivityRegistrationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout registrationContainer;

  private ActivityRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout registrationContainer) {
    this.rootView = rootView;
    this.registrationContainer = registrationContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup failed; reaching its return means it succeeded.
    missingId: {
      id = R.id.registration_container;
      FrameLayout registrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new ActivityRegistrationBinding((CoordinatorLayout) rootView, registrationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
