/*
 * Binds the subscriptions-management layout: a CoordinatorLayout root that holds a fragment
 * container and a toolbar. inflate creates the tree without attaching it, adds it to the parent
 * when asked, and calls bind. bind checks both children by id and throws a NullPointerException
 * naming the first one missing.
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

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class SubscriptionsManagementBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final FrameLayout fragmentContainer;

   @NonNull
   public final CoordinatorLayout coordinatorLayout;

   @NonNull
   public final MaterialToolbar toolbar;

   private SubscriptionsManagementBinding(@NonNull CoordinatorLayout rootView,
           @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout coordinatorLayout,
           @NonNull MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
      this.coordinatorLayout = coordinatorLayout;
      this.toolbar = toolbar;
   }

   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   /**
    * Inflates with no parent, so the root gets no parent-derived layout params and is left
    * unattached.
    */
   @NonNull
   public static SubscriptionsManagementBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SubscriptionsManagementBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false makes LayoutInflater return the layout root rather than parent. Attaching is
      // done by addView when requested, and parent must then be non-null.
      View root = inflater.inflate(R.layout.activity_subscriptions_management, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SubscriptionsManagementBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // id is set before each lookup, so the throw below names the one that failed, here
         // fragment_container or toolbar.
         id = R.id.fragment_container;
         FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
         if (fragmentContainer == null) {
            break missingId;
         }

         // The root itself, obtained by a cast with no lookup; it is the same object getRoot
         // returns.
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

         id = R.id.toolbar;
         MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
         if (toolbar == null) {
            break missingId;
         }

         return new SubscriptionsManagementBinding((CoordinatorLayout) rootView, fragmentContainer,
                 coordinatorLayout, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
