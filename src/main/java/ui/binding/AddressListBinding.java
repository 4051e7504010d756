/*
 * Gives typed access to the views of the address-list screen so callers need no repeated id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds each
 * required child by id, wraps the included no-internet layout in its own binding, and hands
 * everything to the private constructor. If a required view is absent, bind stops at the first one
 * in lookup order and throws a NullPointerException that names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class AddressListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addNewAddressBtn;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout noAddressesView;

  /**
   * Nested binding built from the included view with id no_internet_view, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind fills this with the root view itself rather than a looked-up child, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after every view lookup has succeeded.
   */
  private AddressListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addNewAddressBtn, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout noAddressesView, @NonNull NoInternetBinding noInternetView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addNewAddressBtn = addNewAddressBtn;
    this.loadingView = loadingView;
    this.noAddressesView = noAddressesView;
    this.noInternetView = noInternetView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. Passing true would
    // return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.add_new_address_btn;
      Button addNewAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddressBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      // Example: if add_new_address_btn is present but loading_view is absent, the break leaves id
      // at R.id.loading_view and the message ends in id/loading_view.
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_addresses_view;
      LinearLayout noAddressesView = ViewBindings.findChildViewById(rootView, id);
      if (noAddressesView == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      // Taken as a plain View because the included layout is described by NoInternetBinding, which
      // is built from it on the next line. Anything that call throws propagates out of this
      // method.
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddressListBinding((CoordinatorLayout) rootView, addNewAddressBtn, loadingView,
          noAddressesView, binding_noInternetView, recyclerView, coordinatorLayout, swipeContainer,
          toolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
