/*
 * Binds the order product cancellation confirm screen: a CoordinatorLayout holding an app bar and
 * toolbar, two product lists, a reason radio group with a free-text field, and price, delivery,
 * extra pay and refund rows. Callers either inflate the screen through inflate, which calls bind,
 * or pass an inflated root to bind. bind resolves every child by id in a fixed order; an included
 * loading layout is wrapped in its own binding. The object is built only after all lookups
 * succeed, and the first child missing aborts with a named exception. getRoot returns the
 * CoordinatorLayout for the host to show.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class OrderProductsCancelConfirmBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView affectedProductsRv;

  @NonNull
  public final TextView affectedProductsTitle;

  @NonNull
  public final ConstraintLayout affectedProductsView;

  /**
   * Found under the id appbar; the field name differs only in case.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView cancelProductsRv;

  @NonNull
  public final TextView cancelReasonTitle;

  @NonNull
  public final Button confirmBtn;

  /**
   * The editable field inside customReasonIl; both are looked up separately, so the layout must
   * give each of them its own id.
   */
  @NonNull
  public final TextInputEditText customReasonEt;

  @NonNull
  public final TextInputLayout customReasonIl;

  @NonNull
  public final TextView deliveryPriceTitle;

  @NonNull
  public final TextView deliveryPriceValue;

  @NonNull
  public final TextView extraPayTitle;

  @NonNull
  public final TextView extraPayValue;

  @NonNull
  public final FrameLayout floatingViewPocket;

  /**
   * A nested binding rather than a view: it holds whatever LoadingViewBinding.bind returned for
   * the included loading layout.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final TextView paymentInfoTitle;

  @NonNull
  public final TextView productsTotalPriceTitle;

  @NonNull
  public final TextView productsTotalPriceValue;

  @NonNull
  public final RadioGroup reasonsRadioGroup;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final TextView refundValue;

  @NonNull
  public final TextView selectedProductsTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceValue;

  /**
   * Private; bind is the only caller, so every argument was found before the object exists.
   */
  private OrderProductsCancelConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView affectedProductsRv, @NonNull TextView affectedProductsTitle,
      @NonNull ConstraintLayout affectedProductsView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView cancelProductsRv, @NonNull TextView cancelReasonTitle,
      @NonNull Button confirmBtn, @NonNull TextInputEditText customReasonEt,
      @NonNull TextInputLayout customReasonIl, @NonNull TextView deliveryPriceTitle,
      @NonNull TextView deliveryPriceValue, @NonNull TextView extraPayTitle,
      @NonNull TextView extraPayValue, @NonNull FrameLayout floatingViewPocket,
      @NonNull LoadingViewBinding loadingView, @NonNull TextView paymentInfoTitle,
      @NonNull TextView productsTotalPriceTitle, @NonNull TextView productsTotalPriceValue,
      @NonNull RadioGroup reasonsRadioGroup, @NonNull TextView refundTitle,
      @NonNull TextView refundValue, @NonNull TextView selectedProductsTitle,
      @NonNull MaterialToolbar toolbar, @NonNull TextView totalPriceTitle,
      @NonNull TextView totalPriceValue) {
    this.rootView = rootView;
    this.affectedProductsRv = affectedProductsRv;
    this.affectedProductsTitle = affectedProductsTitle;
    this.affectedProductsView = affectedProductsView;
    this.appBar = appBar;
    this.cancelProductsRv = cancelProductsRv;
    this.cancelReasonTitle = cancelReasonTitle;
    this.confirmBtn = confirmBtn;
    this.customReasonEt = customReasonEt;
    this.customReasonIl = customReasonIl;
    this.deliveryPriceTitle = deliveryPriceTitle;
    this.deliveryPriceValue = deliveryPriceValue;
    this.extraPayTitle = extraPayTitle;
    this.extraPayValue = extraPayValue;
    this.floatingViewPocket = floatingViewPocket;
    this.loadingView = loadingView;
    this.paymentInfoTitle = paymentInfoTitle;
    this.productsTotalPriceTitle = productsTotalPriceTitle;
    this.productsTotalPriceValue = productsTotalPriceValue;
    this.reasonsRadioGroup = reasonsRadioGroup;
    this.refundTitle = refundTitle;
    this.refundValue = refundValue;
    this.selectedProductsTitle = selectedProductsTitle;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceValue = totalPriceValue;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductsCancelConfirmBinding bind(@NonNull View view) {

    // Assigned before each lookup, so after a break it holds the id that failed; the compiler
    // accepts its use below because every break comes after an assignment.
    int id;
    // Twenty-five lookups run in alphabetical order of id. Each failure jumps past the return to
    // the throw, so when several children are absent only the first in that order is reported. For
    // example, with confirm_btn and refund_value both missing, the message names confirm_btn.
    missingId: {
      id = R.id.affected_products_rv;
      RecyclerView affectedProductsRv = ViewBindings.findChildViewById(view, id);
      if (affectedProductsRv == null) break missingId;

      id = R.id.affected_products_title;
      TextView affectedProductsTitle = ViewBindings.findChildViewById(view, id);
      if (affectedProductsTitle == null) break missingId;

      id = R.id.affected_products_view;
      ConstraintLayout affectedProductsView = ViewBindings.findChildViewById(view, id);
      if (affectedProductsView == null) break missingId;

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) break missingId;

      id = R.id.cancel_products_rv;
      RecyclerView cancelProductsRv = ViewBindings.findChildViewById(view, id);
      if (cancelProductsRv == null) break missingId;

      id = R.id.cancel_reason_title;
      TextView cancelReasonTitle = ViewBindings.findChildViewById(view, id);
      if (cancelReasonTitle == null) break missingId;

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(view, id);
      if (confirmBtn == null) break missingId;

      id = R.id.custom_reason_et;
      TextInputEditText customReasonEt = ViewBindings.findChildViewById(view, id);
      if (customReasonEt == null) break missingId;

      id = R.id.custom_reason_il;
      TextInputLayout customReasonIl = ViewBindings.findChildViewById(view, id);
      if (customReasonIl == null) break missingId;

      id = R.id.delivery_price_title;
      TextView deliveryPriceTitle = ViewBindings.findChildViewById(view, id);
      if (deliveryPriceTitle == null) break missingId;

      id = R.id.delivery_price_value;
      TextView deliveryPriceValue = ViewBindings.findChildViewById(view, id);
      if (deliveryPriceValue == null) break missingId;

      id = R.id.extra_pay_title;
      TextView extraPayTitle = ViewBindings.findChildViewById(view, id);
      if (extraPayTitle == null) break missingId;

      id = R.id.extra_pay_value;
      TextView extraPayValue = ViewBindings.findChildViewById(view, id);
      if (extraPayValue == null) break missingId;

      id = R.id.floating_view_pocket;
      FrameLayout floatingViewPocket = ViewBindings.findChildViewById(view, id);
      if (floatingViewPocket == null) break missingId;

      id = R.id.loading_view;
      // Kept as a plain View because it is only the root of an included layout; its own children
      // are resolved by the nested bind below.
      View loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) break missingId;
      // Nested bind runs only after the null check above, so it never receives null. Whatever it
      // throws for its own missing children propagates out of this bind.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.payment_info_title;
      TextView paymentInfoTitle = ViewBindings.findChildViewById(view, id);
      if (paymentInfoTitle == null) break missingId;

      id = R.id.products_total_price_title;
      TextView productsTotalPriceTitle = ViewBindings.findChildViewById(view, id);
      if (productsTotalPriceTitle == null) break missingId;

      id = R.id.products_total_price_value;
      TextView productsTotalPriceValue = ViewBindings.findChildViewById(view, id);
      if (productsTotalPriceValue == null) break missingId;

      id = R.id.reasons_radio_group;
      RadioGroup reasonsRadioGroup = ViewBindings.findChildViewById(view, id);
      if (reasonsRadioGroup == null) break missingId;

      id = R.id.refund_title;
      TextView refundTitle = ViewBindings.findChildViewById(view, id);
      if (refundTitle == null) break missingId;

      id = R.id.refund_value;
      TextView refundValue = ViewBindings.findChildViewById(view, id);
      if (refundValue == null) break missingId;

      id = R.id.selected_products_title;
      TextView selectedProductsTitle = ViewBindings.findChildViewById(view, id);
      if (selectedProductsTitle == null) break missingId;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) break missingId;

      id = R.id.total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(view, id);
      if (totalPriceTitle == null) break missingId;

      id = R.id.total_price_value;
      TextView totalPriceValue = ViewBindings.findChildViewById(view, id);
      if (totalPriceValue == null) break missingId;

      // The cast requires the screen root to be a CoordinatorLayout; any other type throws
      // ClassCastException instead of the null-pointer error below.
      return new OrderProductsCancelConfirmBinding((CoordinatorLayout) view, affectedProductsRv,
          affectedProductsTitle, affectedProductsView, appBar, cancelProductsRv, cancelReasonTitle,
          confirmBtn, customReasonEt, customReasonIl, deliveryPriceTitle, deliveryPriceValue,
          extraPayTitle, extraPayValue, floatingViewPocket, binding_loadingView, paymentInfoTitle,
          productsTotalPriceTitle, productsTotalPriceValue, reasonsRadioGroup, refundTitle,
          refundValue, selectedProductsTitle, toolbar, totalPriceTitle, totalPriceValue);
    }
    // getResourceName gives a name of the form package:id/entry, e.g. one ending in
    // id/confirm_btn, which is appended to the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderProductsCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the screen root rather than parent, while parent
    // still supplies layout params. The root is then added by hand when requested, and bind always
    // receives the screen root.
    View root = inflater.inflate(R.layout.fragment_order_products_cancel_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
