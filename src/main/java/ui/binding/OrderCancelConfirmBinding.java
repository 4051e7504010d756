/*
 * Binds the order-cancellation confirmation screen: a CoordinatorLayout root with app bar and
 * toolbar, a radio group, a text field with its surrounding layout, a confirm button and a nested
 * loading-view binding. inflate builds the view tree and hands it to bind. bind resolves each
 * child by id in a fixed order, wraps the loading view in its own binding, and either returns a
 * complete instance or throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class OrderCancelConfirmBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button confirmButton;

  /**
   * The edit text and the layout around it are bound separately under different ids, and both must
   * be present.
   */
  @NonNull
  public final TextInputEditText customReasonEditText;

  @NonNull
  public final TextInputLayout customReasonLayout;

  /**
   * A nested binding, not a View; its own views are reached through it.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RadioGroup reasonsRadioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  private OrderCancelConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button confirmButton,
      @NonNull TextInputEditText customReasonEditText,
      @NonNull TextInputLayout customReasonLayout, @NonNull LoadingViewBinding loadingView,
      @NonNull RadioGroup reasonsRadioGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.confirmButton = confirmButton;
    this.customReasonEditText = customReasonEditText;
    this.customReasonLayout = customReasonLayout;
    this.loadingView = loadingView;
    this.reasonsRadioGroup = reasonsRadioGroup;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is fragment_order_cancel_confirm, which differs from the class name, so search
    // for that layout when editing. Parent supplies layout params without the inflater attaching;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_cancel_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCancelConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Seven lookups run in order, and a null result breaks out with id still set to that view's
    // id; a missing reasons_radio_group is reported even if toolbar is also absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.custom_reason_et;
      TextInputEditText customReasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (customReasonEditText == null) {
        break missingId;
      }

      id = R.id.custom_reason_il;
      TextInputLayout customReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (customReasonLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading view's own bind runs before the remaining lookups, so a failure inside it
      // surfaces before a missing radio group or toolbar would be reported.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.reasons_radio_group;
      RadioGroup reasonsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OrderCancelConfirmBinding((CoordinatorLayout) rootView, appbar, confirmButton,
          customReasonEditText, customReasonLayout, binding_loadingView, reasonsRadioGroup,
          toolbar);
    }
    // Reached only via break; the full resource name makes the failing view identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
