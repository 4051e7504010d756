/*
 * Collects the 29 required children of the fragment_order_split_confirm layout into public final
 * fields. These include two RecyclerViews, a confirm Button, a nested loading-view binding, and
 * two parallel groups of nine TextViews prefixed order1 and order2. inflate loads the layout
 * without attaching it, attaches it only on request, and then delegates to bind. bind checks each
 * child in alphabetical order of field name, stops at the first one that is absent, and hands all
 * found views to the private constructor in that same order. Callers read the fields directly and
 * reach the root through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class FragmentOrderSplitConfirmBinding {
  /**
   * Private, reachable only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView affectedProductsRv;

  @NonNull
  public final TextView affectedProductsTitle;

  @NonNull
  public final ConstraintLayout affectedProductsView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView cancelProductsRv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final FrameLayout floatingViewPocket;

  /**
   * Holds the nested binding built from the loading_view child, not the child view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * First of nine order1 fields; the nine order2 fields below repeat them name for name, so code
   * filling one group can follow the same pattern for the other.
   */
  @NonNull
  public final TextView order1ClientRefundTitle;

  @NonNull
  public final TextView order1ClientRefundValue;

  @NonNull
  public final TextView order1DeliveryCostTitle;

  @NonNull
  public final TextView order1DeliveryCostValue;

  @NonNull
  public final TextView order1ExtraPayTitle;

  @NonNull
  public final TextView order1ExtraPayValue;

  @NonNull
  public final TextView order1Num;

  @NonNull
  public final TextView order1PriceTitle;

  @NonNull
  public final TextView order1PriceValue;

  @NonNull
  public final TextView order2ClientRefundTitle;

  @NonNull
  public final TextView order2ClientRefundValue;

  @NonNull
  public final TextView order2DeliveryCostTitle;

  @NonNull
  public final TextView order2DeliveryCostValue;

  @NonNull
  public final TextView order2ExtraPayTitle;

  @NonNull
  public final TextView order2ExtraPayValue;

  @NonNull
  public final TextView order2Num;

  @NonNull
  public final TextView order2PriceTitle;

  @NonNull
  public final TextView order2PriceValue;

  @NonNull
  public final TextView selectedProductsTitle;

  @NonNull
  public final TextView splitMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twenty-one of these parameters are TextView. Swapping two of them at the call in bind would
   * still compile, but each field would then be wired to the other's view.
   */
  private FragmentOrderSplitConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView affectedProductsRv, @NonNull TextView affectedProductsTitle,
      @NonNull ConstraintLayout affectedProductsView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView cancelProductsRv, @NonNull Button confirmBtn,
      @NonNull FrameLayout floatingViewPocket, @NonNull LoadingViewBinding loadingView,
      @NonNull TextView order1ClientRefundTitle, @NonNull TextView order1ClientRefundValue,
      @NonNull TextView order1DeliveryCostTitle, @NonNull TextView order1DeliveryCostValue,
      @NonNull TextView order1ExtraPayTitle, @NonNull TextView order1ExtraPayValue,
      @NonNull TextView order1Num, @NonNull TextView order1PriceTitle,
      @NonNull TextView order1PriceValue, @NonNull TextView order2ClientRefundTitle,
      @NonNull TextView order2ClientRefundValue, @NonNull TextView order2DeliveryCostTitle,
      @NonNull TextView order2DeliveryCostValue, @NonNull TextView order2ExtraPayTitle,
      @NonNull TextView order2ExtraPayValue, @NonNull TextView order2Num,
      @NonNull TextView order2PriceTitle, @NonNull TextView order2PriceValue,
      @NonNull TextView selectedProductsTitle, @NonNull TextView splitMessage,
      @NonNull MaterialToolbar toolbar) {
    // Each field is assigned exactly once, here, and the constructor is private, so every instance
    // holds views found by one bind call on one root.
    this.rootView = rootView;
    this.affectedProductsRv = affectedProductsRv;
    this.affectedProductsTitle = affectedProductsTitle;
    this.affectedProductsView = affectedProductsView;
    this.appBar = appBar;
    this.cancelProductsRv = cancelProductsRv;
    this.confirmBtn = confirmBtn;
    this.floatingViewPocket = floatingViewPocket;
    this.loadingView = loadingView;
    this.order1ClientRefundTitle = order1ClientRefundTitle;
    this.order1ClientRefundValue = order1ClientRefundValue;
    this.order1DeliveryCostTitle = order1DeliveryCostTitle;
    this.order1DeliveryCostValue = order1DeliveryCostValue;
    this.order1ExtraPayTitle = order1ExtraPayTitle;
    this.order1ExtraPayValue = order1ExtraPayValue;
    this.order1Num = order1Num;
    this.order1PriceTitle = order1PriceTitle;
    this.order1PriceValue = order1PriceValue;
    this.order2ClientRefundTitle = order2ClientRefundTitle;
    this.order2ClientRefundValue = order2ClientRefundValue;
    this.order2DeliveryCostTitle = order2DeliveryCostTitle;
    this.order2DeliveryCostValue = order2DeliveryCostValue;
    this.order2ExtraPayTitle = order2ExtraPayTitle;
    this.order2ExtraPayValue = order2ExtraPayValue;
    this.order2Num = order2Num;
    this.order2PriceTitle = order2PriceTitle;
    this.order2PriceValue = order2PriceValue;
    this.selectedProductsTitle = selectedProductsTitle;
    this.splitMessage = splitMessage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOrderSplitConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Twenty-nine lookups run in alphabetical order of field name, and the first null ends the
      // scan. With both confirm_btn (sixth) and toolbar (last) absent, only confirm_btn is
      // reported.
      id = R.id.affected_products_rv;
      RecyclerView affectedProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (affectedProductsRv == null) {
        break missingId;
      }

      id = R.id.affected_products_title;
      TextView affectedProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (affectedProductsTitle == null) {
        break missingId;
      }

      id = R.id.affected_products_view;
      ConstraintLayout affectedProductsView = ViewBindings.findChildViewById(rootView, id);
      if (affectedProductsView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel_products_rv;
      RecyclerView cancelProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (cancelProductsRv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // The assignment casts the found view to Button, so a view with this id of an unrelated type
      // throws ClassCastException here rather than the missing-view exception.
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.floating_view_pocket;
      FrameLayout floatingViewPocket = ViewBindings.findChildViewById(rootView, id);
      if (floatingViewPocket == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View because it is only passed on to LoadingViewBinding.bind; the
      // nested binding is what gets stored.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the null check above. Anything the nested bind throws propagates out of
      // this method before any order field is looked up.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // Each failed lookup breaks right after its own id assignment. A missing order 2 view
      // therefore reports its numbered id, for example kz.prividex.mobile:id/order_2_num, never an
      // order 1 id.
      id = R.id.order_1_client_refund_title;
      TextView order1ClientRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (order1ClientRefundTitle == null) {
        break missingId;
      }

      id = R.id.order_1_client_refund_value;
      TextView order1ClientRefundValue = ViewBindings.findChildViewById(rootView, id);
      if (order1ClientRefundValue == null) {
        break missingId;
      }

      id = R.id.order_1_delivery_cost_title;
      TextView order1DeliveryCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (order1DeliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.order_1_delivery_cost_value;
      TextView order1DeliveryCostValue = ViewBindings.findChildViewById(rootView, id);
      if (order1DeliveryCostValue == null) {
        break missingId;
      }

      id = R.id.order_1_extra_pay_title;
      TextView order1ExtraPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (order1ExtraPayTitle == null) {
        break missingId;
      }

      id = R.id.order_1_extra_pay_value;
      TextView order1ExtraPayValue = ViewBindings.findChildViewById(rootView, id);
      if (order1ExtraPayValue == null) {
        break missingId;
      }

      id = R.id.order_1_num;
      TextView order1Num = ViewBindings.findChildViewById(rootView, id);
      if (order1Num == null) {
        break missingId;
      }

      id = R.id.order_1_price_title;
      TextView order1PriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (order1PriceTitle == null) {
        break missingId;
      }

      id = R.id.order_1_price_value;
      TextView order1PriceValue = ViewBindings.findChildViewById(rootView, id);
      if (order1PriceValue == null) {
        break missingId;
      }

      // Start of the order2 group, reached only after all nine order1 lookups have succeeded.
      id = R.id.order_2_client_refund_title;
      TextView order2ClientRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (order2ClientRefundTitle == null) {
        break missingId;
      }

      id = R.id.order_2_client_refund_value;
      TextView order2ClientRefundValue = ViewBindings.findChildViewById(rootView, id);
      if (order2ClientRefundValue == null) {
        break missingId;
      }

      id = R.id.order_2_delivery_cost_title;
      TextView order2DeliveryCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (order2DeliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.order_2_delivery_cost_value;
      TextView order2DeliveryCostValue = ViewBindings.findChildViewById(rootView, id);
      if (order2DeliveryCostValue == null) {
        break missingId;
      }

      id = R.id.order_2_extra_pay_title;
      TextView order2ExtraPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (order2ExtraPayTitle == null) {
        break missingId;
      }

      id = R.id.order_2_extra_pay_value;
      TextView order2ExtraPayValue = ViewBindings.findChildViewById(rootView, id);
      if (order2ExtraPayValue == null) {
        break missingId;
      }

      id = R.id.order_2_num;
      TextView order2Num = ViewBindings.findChildViewById(rootView, id);
      if (order2Num == null) {
        break missingId;
      }

      id = R.id.order_2_price_title;
      TextView order2PriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (order2PriceTitle == null) {
        break missingId;
      }

      id = R.id.order_2_price_value;
      TextView order2PriceValue = ViewBindings.findChildViewById(rootView, id);
      if (order2PriceValue == null) {
        break missingId;
      }

      // The last three lookups come after both order groups alphabetically; toolbar is the final
      // check of all 29.
      id = R.id.selected_products_title;
      TextView selectedProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductsTitle == null) {
        break missingId;
      }

      id = R.id.split_message;
      TextView splitMessage = ViewBindings.findChildViewById(rootView, id);
      if (splitMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast to
      // CoordinatorLayout, so a root of another type throws ClassCastException only after every
      // child lookup has passed.
      return new FragmentOrderSplitConfirmBinding((CoordinatorLayout) rootView, affectedProductsRv,
          affectedProductsTitle, affectedProductsView, appBar, cancelProductsRv, confirmBtn,
          floatingViewPocket, binding_loadingView, order1ClientRefundTitle, order1ClientRefundValue,
          order1DeliveryCostTitle, order1DeliveryCostValue, order1ExtraPayTitle,
          order1ExtraPayValue, order1Num, order1PriceTitle, order1PriceValue,
          order2ClientRefundTitle, order2ClientRefundValue, order2DeliveryCostTitle,
          order2DeliveryCostValue, order2ExtraPayTitle, order2ExtraPayValue, order2Num,
          order2PriceTitle, order2PriceValue, selectedProductsTitle, splitMessage, toolbar);
    }
    // id always holds the value assigned just before the failed lookup. A missing split message,
    // for example, reads "Missing required view with ID: kz.prividex.mobile:id/split_message".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so a caller that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentOrderSplitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind
    // needs. parent still provides the layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_order_split_confirm, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view handed to bind; after inflate this is the inflated layout root, never the
    // parent.
    return rootView;
  }
}
