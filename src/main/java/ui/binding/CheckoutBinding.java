/*
 * Wraps the checkout screen's inflated view tree in one object that holds a typed, non-null
 * reference to each of its named views, so callers avoid repeated lookups. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent when asked, and then hand the root
 * to bind. bind looks up every required id in a fixed sequence inside a labeled block and wraps
 * the two included sub-layouts in their own bindings. It calls the private constructor only when
 * every lookup succeeds. The first absent view ends the block and is reported by resource name in
 * a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

/**
 * Every field is final and is assigned once in the private constructor, so the view references
 * never change after bind returns.
 */
public final class CheckoutBinding {
   /**
    * Kept private and exposed only through getRoot; it holds the same object as the public
    * coordinatorLayout field.
    */
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final LinearLayout actionMessagesBlock;

   @NonNull
   public final TextView addPromoButton;

   @NonNull
   public final AppBarLayout appbar;

   @NonNull
   public final TextView applyPromoCode;

   @NonNull
   public final TextView clientDiscount;

   @NonNull
   public final NestedScrollView contentView;

   @NonNull
   public final LinearLayout deliveryItemsContainer;

   @NonNull
   public final MaterialCardView discountView;

   @NonNull
   public final TextView existingProductsHint;

   @NonNull
   public final MaterialCardView floatingView;

   @NonNull
   public final FrameLayout floatingViewPocket;

   /**
    * A nested binding rather than a plain view, built from the view with id loading_view, so that
    * layout's children are reached through loadingView's own fields.
    */
   @NonNull
   public final LoadingViewBinding loadingView;

   /**
    * Same pattern as loadingView: a nested binding over the view found with id no_internet_view.
    */
   @NonNull
   public final NoInternetBinding noInternetView;

   @NonNull
   public final TextView orderDeliveryCost;

   @NonNull
   public final TextView orderProductsCost;

   @NonNull
   public final TextView orderTotalCost;

   @NonNull
   public final CheckBox payWithAccountCheckbox;

   @NonNull
   public final TextView payWithAccountSum;

   @NonNull
   public final Button proceedOrderBtnFloating;

   @NonNull
   public final MaterialCardView productsToAddView;

   @NonNull
   public final TextView promoCodeDescription;

   @NonNull
   public final TextView promoCodeError;

   @NonNull
   public final EditText promoCodeInput;

   @NonNull
   public final TextView promoCodeText;

   @NonNull
   public final ConstraintLayout promoCodeView;

   @NonNull
   public final RecyclerView recyclerViewProduct;

   @NonNull
   public final TextView removePromoCode;

   /**
    * Not looked up by id: bind fills it by casting the root itself, so it is the same object
    * getRoot returns.
    */
   @NonNull
   public final CoordinatorLayout coordinatorLayout;

   /**
    * Holds the stub found at bind time. A ViewStub removes itself from the hierarchy when
    * inflated, so after that this reference points to a detached view, not to the layout that
    * replaced it.
    */
   @NonNull
   public final ViewStub stubProductsToAdd;

   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Private, so an instance can only come from bind, which passes arguments only after every
    * lookup has succeeded.
    */
   private CheckoutBinding(
           @NonNull CoordinatorLayout rootView,
           @NonNull LinearLayout actionMessagesBlock,
           @NonNull TextView addPromoButton,
           @NonNull AppBarLayout appbar,
           @NonNull TextView applyPromoCode,
           @NonNull TextView clientDiscount,
           @NonNull NestedScrollView contentView,
           @NonNull LinearLayout deliveryItemsContainer,
           @NonNull MaterialCardView discountView,
           @NonNull TextView existingProductsHint,
           @NonNull MaterialCardView floatingView,
           @NonNull FrameLayout floatingViewPocket,
           @NonNull LoadingViewBinding loadingView,
           @NonNull NoInternetBinding noInternetView,
           @NonNull TextView orderDeliveryCost,
           @NonNull TextView orderProductsCost,
           @NonNull TextView orderTotalCost,
           @NonNull CheckBox payWithAccountCheckbox,
           @NonNull TextView payWithAccountSum,
           @NonNull Button proceedOrderBtnFloating,
           @NonNull MaterialCardView productsToAddView,
           @NonNull TextView promoCodeDescription,
           @NonNull TextView promoCodeError,
           @NonNull EditText promoCodeInput,
           @NonNull TextView promoCodeText,
           @NonNull ConstraintLayout promoCodeView,
           @NonNull RecyclerView recyclerViewProduct,
           @NonNull TextView removePromoCode,
           @NonNull CoordinatorLayout coordinatorLayout,
           @NonNull ViewStub stubProductsToAdd,
           @NonNull MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.actionMessagesBlock = actionMessagesBlock;
      this.addPromoButton = addPromoButton;
      this.appbar = appbar;
      this.applyPromoCode = applyPromoCode;
      this.clientDiscount = clientDiscount;
      this.contentView = contentView;
      this.deliveryItemsContainer = deliveryItemsContainer;
      this.discountView = discountView;
      this.existingProductsHint = existingProductsHint;
      this.floatingView = floatingView;
      this.floatingViewPocket = floatingViewPocket;
      this.loadingView = loadingView;
      this.noInternetView = noInternetView;
      this.orderDeliveryCost = orderDeliveryCost;
      this.orderProductsCost = orderProductsCost;
      this.orderTotalCost = orderTotalCost;
      this.payWithAccountCheckbox = payWithAccountCheckbox;
      this.payWithAccountSum = payWithAccountSum;
      this.proceedOrderBtnFloating = proceedOrderBtnFloating;
      this.productsToAddView = productsToAddView;
      this.promoCodeDescription = promoCodeDescription;
      this.promoCodeError = promoCodeError;
      this.promoCodeInput = promoCodeInput;
      this.promoCodeText = promoCodeText;
      this.promoCodeView = promoCodeView;
      this.recyclerViewProduct = recyclerViewProduct;
      this.removePromoCode = removePromoCode;
      this.coordinatorLayout = coordinatorLayout;
      this.stubProductsToAdd = stubProductsToAdd;
      this.toolbar = toolbar;
   }

   /**
    * Returns the top-level CoordinatorLayout; every other public field except coordinatorLayout
    * lies inside it.
    */
   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   /**
    * Convenience overload with no parent: the root gets no layout params derived from a parent and
    * is not attached anywhere.
    */
   @NonNull
   public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
   ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false even when attaching, because LayoutInflater then returns
      // the layout's own root instead of the parent; parent is still used to build the root's
      // layout params, and attaching is done by hand below.
      View root = inflater.inflate(R.layout.activity_checkout, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      // Every inflate path ends here, so a missing required view fails the same way whether the
      // tree was inflated here or supplied by the caller.
      return bind(root);
   }

   /**
    * Checks each required id in turn and returns a binding whose fields are all non-null, or
    * throws. The root must be a CoordinatorLayout because it is cast for two constructor
    * arguments.
    */
   @NonNull
   public static CheckoutBinding bind(@NonNull View rootView) {
      // Records the id of the lookup in progress, so after a break it names the view that was not
      // found.
      int id;
      // Labeled block used as a jump: any break missingId skips the return and lands on the shared
      // error code below, instead of a separate throw after each lookup.
      missingId: {
         // id is updated before each lookup, never after, which keeps it in step with the view
         // that may be absent. For example, if recycler_view_product is absent, id holds
         // R.id.recycler_view_product when the break runs, and that name appears in the message.
         id = R.id.action_messages_block;
         // findChildViewById returns null when no view with this id is found. Its result is cast
         // to the declared variable type, so a view of another class with this id fails with
         // ClassCastException rather than null.
         LinearLayout actionMessagesBlock = ViewBindings.findChildViewById(rootView, R.id.action_messages_block);
         if (actionMessagesBlock == null) {
            break missingId;
         }

         id = R.id.add_promo_button;
         TextView addPromoButton = ViewBindings.findChildViewById(rootView, R.id.add_promo_button);
         if (addPromoButton == null) {
            break missingId;
         }

         id = R.id.appbar;
         AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
         if (appbar == null) {
            break missingId;
         }

         id = R.id.apply_promo_code;
         TextView applyPromoCode = ViewBindings.findChildViewById(rootView, R.id.apply_promo_code);
         if (applyPromoCode == null) {
            break missingId;
         }

         id = R.id.client_discount;
         TextView clientDiscount = ViewBindings.findChildViewById(rootView, R.id.client_discount);
         if (clientDiscount == null) {
            break missingId;
         }

         id = R.id.content_view;
         NestedScrollView contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
         if (contentView == null) {
            break missingId;
         }

         id = R.id.delivery_items_container;
         LinearLayout deliveryItemsContainer = ViewBindings.findChildViewById(rootView, R.id.delivery_items_container);
         if (deliveryItemsContainer == null) {
            break missingId;
         }

         id = R.id.discount_view;
         MaterialCardView discountView = ViewBindings.findChildViewById(rootView, R.id.discount_view);
         if (discountView == null) {
            break missingId;
         }

         id = R.id.existing_products_hint;
         TextView existingProductsHint = ViewBindings.findChildViewById(rootView, R.id.existing_products_hint);
         if (existingProductsHint == null) {
            break missingId;
         }

         id = R.id.floating_view;
         MaterialCardView floatingView = ViewBindings.findChildViewById(rootView, R.id.floating_view);
         if (floatingView == null) {
            break missingId;
         }

         id = R.id.floating_view_pocket;
         FrameLayout floatingViewPocket = ViewBindings.findChildViewById(rootView, R.id.floating_view_pocket);
         if (floatingViewPocket == null) {
            break missingId;
         }

         id = R.id.loading_view;
         // Held as a plain View because only the nested binding built from it is stored in a
         // field.
         View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
         if (loadingView == null) {
            break missingId;
         }
         // Runs only after the null check, so LoadingViewBinding.bind never receives null from
         // here.
         LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

         id = R.id.no_internet_view;
         View noInternetView = ViewBindings.findChildViewById(rootView, R.id.no_internet_view);
         if (noInternetView == null) {
            break missingId;
         }
         // The same wrapping, applied to the view found with id no_internet_view.
         NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

         id = R.id.order_delivery_cost;
         TextView orderDeliveryCost = ViewBindings.findChildViewById(rootView, R.id.order_delivery_cost);
         if (orderDeliveryCost == null) {
            break missingId;
         }

         id = R.id.order_products_cost;
         TextView orderProductsCost = ViewBindings.findChildViewById(rootView, R.id.order_products_cost);
         if (orderProductsCost == null) {
            break missingId;
         }

         id = R.id.order_total_cost;
         TextView orderTotalCost = ViewBindings.findChildViewById(rootView, R.id.order_total_cost);
         if (orderTotalCost == null) {
            break missingId;
         }

         id = R.id.pay_with_account_checkbox;
         CheckBox payWithAccountCheckbox = ViewBindings.findChildViewById(rootView, R.id.pay_with_account_checkbox);
         if (payWithAccountCheckbox == null) {
            break missingId;
         }

         id = R.id.pay_with_account_sum;
         TextView payWithAccountSum = ViewBindings.findChildViewById(rootView, R.id.pay_with_account_sum);
         if (payWithAccountSum == null) {
            break missingId;
         }

         id = R.id.proceed_order_btn_floating;
         Button proceedOrderBtnFloating = ViewBindings.findChildViewById(rootView, R.id.proceed_order_btn_floating);
         if (proceedOrderBtnFloating == null) {
            break missingId;
         }

         id = R.id.products_to_add_view;
         MaterialCardView productsToAddView = ViewBindings.findChildViewById(rootView, R.id.products_to_add_view);
         if (productsToAddView == null) {
            break missingId;
         }

         id = R.id.promo_code_description;
         TextView promoCodeDescription = ViewBindings.findChildViewById(rootView, R.id.promo_code_description);
         if (promoCodeDescription == null) {
            break missingId;
         }

         id = R.id.promo_code_error;
         TextView promoCodeError = ViewBindings.findChildViewById(rootView, R.id.promo_code_error);
         if (promoCodeError == null) {
            break missingId;
         }

         id = R.id.promo_code_input;
         EditText promoCodeInput = ViewBindings.findChildViewById(rootView, R.id.promo_code_input);
         if (promoCodeInput == null) {
            break missingId;
         }

         id = R.id.promo_code_text;
         TextView promoCodeText = ViewBindings.findChildViewById(rootView, R.id.promo_code_text);
         if (promoCodeText == null) {
            break missingId;
         }

         id = R.id.promo_code_view;
         ConstraintLayout promoCodeView = ViewBindings.findChildViewById(rootView, R.id.promo_code_view);
         if (promoCodeView == null) {
            break missingId;
         }

         id = R.id.recycler_view_product;
         RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, R.id.recycler_view_product);
         if (recyclerViewProduct == null) {
            break missingId;
         }

         id = R.id.remove_promo_code;
         TextView removePromoCode = ViewBindings.findChildViewById(rootView, R.id.remove_promo_code);
         if (removePromoCode == null) {
            break missingId;
         }

         // No id is assigned here because nothing is searched for; a root of another class throws
         // ClassCastException instead of the missing-view error.
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

         // Must run before the stub is inflated. Once inflated, the stub is no longer in the tree,
         // so findChildViewById returns null and bind throws for stub_products_to_add.
         id = R.id.stub_products_to_add;
         ViewStub stubProductsToAdd = ViewBindings.findChildViewById(rootView, R.id.stub_products_to_add);
         if (stubProductsToAdd == null) {
            break missingId;
         }

         id = R.id.toolbar;
         MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
         if (toolbar == null) {
            break missingId;
         }

         // The root is passed twice, as rootView and again as coordinatorLayout, so both fields
         // share one object.
         return new CheckoutBinding((CoordinatorLayout) rootView, actionMessagesBlock, addPromoButton,
                 appbar, applyPromoCode, clientDiscount, contentView, deliveryItemsContainer,
                 discountView, existingProductsHint, floatingView, floatingViewPocket,
                 binding_loadingView, binding_noInternetView, orderDeliveryCost,
                 orderProductsCost, orderTotalCost, payWithAccountCheckbox, payWithAccountSum,
                 proceedOrderBtnFloating, productsToAddView, promoCodeDescription, promoCodeError,
                 promoCodeInput, promoCodeText, promoCodeView, recyclerViewProduct, removePromoCode,
                 coordinatorLayout, stubProductsToAdd, toolbar);
      }
      // Reached only by a break, so id is the last id tried. getResourceName gives the full
      // package:type/entry name, for example one ending in id/promo_code_input when that view is
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      // Failing here means no partial binding is ever returned with a null in a field declared
      // non-null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
