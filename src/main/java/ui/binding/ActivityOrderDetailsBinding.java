/*
 * Wraps the order-details screen, a CoordinatorLayout root, together with a nested binding for its
 * no-internet view. Either inflate overload builds the view tree and passes its root to bind, or
 * bind is called on a root that already exists. bind is where the child is found by id and where
 * its absence becomes a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ActivityOrderDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NoInternetBinding noInternetView;

  private ActivityOrderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoInternetBinding noInternetView) {
    this.rootView = rootView;
    this.noInternetView = noInternetView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.no_internet_view;
      // Searches beneath the root; a null result means the layout lacks this id, and id keeps its
      // value for the message below.
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      return new ActivityOrderDetailsBinding((CoordinatorLayout) rootView, binding_noInternetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
