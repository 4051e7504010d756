/*
 * Holds typed references to every view in the fragment_order_details layout, found once so callers
 * don't repeat id lookups. inflate builds the view tree and passes its root to bind. bind looks up
 * each required id in a fixed order, null-checks it and casts it to its field type, then passes
 * them all to the private constructor. If any one view is missing, bind throws a
 * NullPointerException naming that id, so any instance that exists has every view field filled.
 * The included loading layout is wrapped in its own nested binding, and getRootView exposes the
 * CoordinatorLayout at the top of the tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so instances come only from bind, either
 * directly or through inflate, and the class cannot be subclassed.
 */
public final class OrderDetailsBinding {
  /**
   * Top of the bound tree, kept private and read through getRootView. It is already typed as
   * CoordinatorLayout because bind casts the root before constructing.
   */
  private final CoordinatorLayout rootView;

  public final TextView actionMessage;

  public final LinearLayout additionalItems;

  public final AppBarLayout appBar;

  /**
   * A WebView rather than a TextView, so it takes no setText. Its content has to be loaded into it
   * as a page or HTML.
   */
  public final WebView cancelNotAvailableHint;

  public final Button cancelOrderButton;

  public final MaterialCardView cancelOrderView;

  public final Button cancelProductsButton;

  /**
   * This field and the next four courier fields are looked up under ids spelled currier_name,
   * currier_phone, currier_photo, currier_title and currier_view. That spelling is the one to
   * search for in the layout.
   */
  public final TextView courierName;

  public final TextView courierPhone;

  public final CircleImageView courierPhoto;

  public final TextView courierTitle;

  public final ConstraintLayout courierView;

  public final TextView dateTimeComment;

  public final TextView dateTimeName;

  public final TextView dateTimeTitle;

  public final TextView deliveryCost;

  public final ConstraintLayout deliveryDateTimeView;

  public final MaterialCardView deliveryInfoView;

  public final LinearLayout deliveryItemsContainer;

  /**
   * Although named as buttons, disableProductsEditButton, enableProductsCancelButton,
   * enableProductsSplitButton, rateButton and showHistoryButton are all typed TextView, matching
   * their casts in bind. Changing their layout tags to a class that is not a TextView makes those
   * casts fail.
   */
  public final TextView disableProductsEditButton;

  public final TextView dividerCancelSplit;

  public final ImageView editDateTimeIcon;

  public final TextView enableProductsCancelButton;

  public final TextView enableProductsSplitButton;

  public final MaterialCardView floatingView;

  public final FrameLayout floatingViewPocket;

  public final ConstraintLayout fullStatusView;

  /**
   * A nested binding for the view found under id loading_view, not that view itself. The children
   * of the included layout are reached through this object.
   */
  public final LoadingViewBinding loadingViewBinding;

  public final TextView orderDateText;

  public final LinearLayout orderHistoryContainer;

  public final MaterialCardView orderHistoryView;

  public final TextView orderIdText;

  public final MaterialCardView orderInfoView;

  public final TextView orderedProductTitle;

  public final MaterialCardView orderedProductsView;

  public final Button payButton;

  /**
   * An ImageView, not a CompoundButton, so it keeps no checked state of its own. Any on/off state
   * it shows must be tracked outside the view.
   */
  public final ImageView payWithAccountCheckbox;

  public final TextView payWithAccountSum;

  public final TextView payWithAccountText;

  public final TextView paymentInfoTitle;

  public final MaterialCardView paymentInfoView;

  public final TextView paymentStatusTitle;

  public final TextView paymentStatusValue;

  public final TextView productCost;

  public final TextView rateButton;

  public final TextView rateServiceTitle;

  public final MaterialCardView rateServiceView;

  /**
   * Looked up under id recycler_view_product, so the field name and the layout id differ in word
   * order.
   */
  public final RecyclerView productsRecyclerView;

  public final Button selectGiftButton;

  public final TextView servedByName;

  public final CircleImageView servingPhoto;

  public final TextView showHistoryButton;

  public final Button splitProductsButton;

  /**
   * A ConstraintLayout Barrier is a helper that draws nothing. It is still a View with an id, so
   * bind finds it and null-checks it like every other field.
   */
  public final Barrier statusBarrier;

  public final TextView statusDescription;

  public final CircleImageView statusImage;

  public final LinearLayout statusItemsContainer;

  public final TextView statusShortDescription;

  public final TextView statusShortTitle;

  public final FrameLayout statusSideDecoration;

  public final TextView statusTitle;

  public final SwipeRefreshLayout swipeContainer;

  public final MaterialToolbar toolbar;

  public final TextView totalCost;

  /**
   * Only stores references and does no checking itself; it relies on bind having null-checked each
   * view argument first. Parameters are positional and many neighbours share the type TextView.
   * Swapping two arguments in bind would still compile and would wire the wrong views to the wrong
   * fields.
   */
  private OrderDetailsBinding(CoordinatorLayout rootView, TextView actionMessage,
      LinearLayout additionalItems, AppBarLayout appBar,
      WebView cancelNotAvailableHint, Button cancelOrderButton,
      MaterialCardView cancelOrderView, Button cancelProductsButton,
      TextView courierName, TextView courierPhone,
      CircleImageView courierPhoto, TextView courierTitle,
      ConstraintLayout courierView, TextView dateTimeComment,
      TextView dateTimeName, TextView dateTimeTitle,
      TextView deliveryCost, ConstraintLayout deliveryDateTimeView,
      MaterialCardView deliveryInfoView, LinearLayout deliveryItemsContainer,
      TextView disableProductsEditButton, TextView dividerCancelSplit,
      ImageView editDateTimeIcon, TextView enableProductsCancelButton,
      TextView enableProductsSplitButton, MaterialCardView floatingView,
      FrameLayout floatingViewPocket, ConstraintLayout fullStatusView,
      LoadingViewBinding loadingViewBinding, TextView orderDateText,
      LinearLayout orderHistoryContainer, MaterialCardView orderHistoryView,
      TextView orderIdText, MaterialCardView orderInfoView,
      TextView orderedProductTitle, MaterialCardView orderedProductsView,
      Button payButton, ImageView payWithAccountCheckbox,
      TextView payWithAccountSum, TextView payWithAccountText,
      TextView paymentInfoTitle, MaterialCardView paymentInfoView,
      TextView paymentStatusTitle, TextView paymentStatusValue,
      TextView productCost, TextView rateButton,
      TextView rateServiceTitle, MaterialCardView rateServiceView,
      RecyclerView productsRecyclerView, Button selectGiftButton,
      TextView servedByName, CircleImageView servingPhoto,
      TextView showHistoryButton, Button splitProductsButton,
      Barrier statusBarrier, TextView statusDescription,
      CircleImageView statusImage, LinearLayout statusItemsContainer,
      TextView statusShortDescription, TextView statusShortTitle,
      FrameLayout statusSideDecoration, TextView statusTitle,
      SwipeRefreshLayout swipeContainer, MaterialToolbar toolbar,
      TextView totalCost) {
    // These are plain reference copies, so the binding points at the very views living in the
    // inflated tree. Changes made through a field show up on screen.
    this.rootView = rootView;
    this.actionMessage = actionMessage;
    this.additionalItems = additionalItems;
    this.appBar = appBar;
    this.cancelNotAvailableHint = cancelNotAvailableHint;
    this.cancelOrderButton = cancelOrderButton;
    this.cancelOrderView = cancelOrderView;
    this.cancelProductsButton = cancelProductsButton;
    this.courierName = courierName;
    this.courierPhone = courierPhone;
    this.courierPhoto = courierPhoto;
    this.courierTitle = courierTitle;
    this.courierView = courierView;
    this.dateTimeComment = dateTimeComment;
    this.dateTimeName = dateTimeName;
    this.dateTimeTitle = dateTimeTitle;
    this.deliveryCost = deliveryCost;
    this.deliveryDateTimeView = deliveryDateTimeView;
    this.deliveryInfoView = deliveryInfoView;
    this.deliveryItemsContainer = deliveryItemsContainer;
    this.disableProductsEditButton = disableProductsEditButton;
    this.dividerCancelSplit = dividerCancelSplit;
    this.editDateTimeIcon = editDateTimeIcon;
    this.enableProductsCancelButton = enableProductsCancelButton;
    this.enableProductsSplitButton = enableProductsSplitButton;
    this.floatingView = floatingView;
    this.floatingViewPocket = floatingViewPocket;
    this.fullStatusView = fullStatusView;
    this.loadingViewBinding = loadingViewBinding;
    this.orderDateText = orderDateText;
    this.orderHistoryContainer = orderHistoryContainer;
    this.orderHistoryView = orderHistoryView;
    this.orderIdText = orderIdText;
    this.orderInfoView = orderInfoView;
    this.orderedProductTitle = orderedProductTitle;
    this.orderedProductsView = orderedProductsView;
    this.payButton = payButton;
    this.payWithAccountCheckbox = payWithAccountCheckbox;
    this.payWithAccountSum = payWithAccountSum;
    this.payWithAccountText = payWithAccountText;
    this.paymentInfoTitle = paymentInfoTitle;
    this.paymentInfoView = paymentInfoView;
    this.paymentStatusTitle = paymentStatusTitle;
    this.paymentStatusValue = paymentStatusValue;
    this.productCost = productCost;
    this.rateButton = rateButton;
    this.rateServiceTitle = rateServiceTitle;
    this.rateServiceView = rateServiceView;
    this.productsRecyclerView = productsRecyclerView;
    this.selectGiftButton = selectGiftButton;
    this.servedByName = servedByName;
    this.servingPhoto = servingPhoto;
    this.showHistoryButton = showHistoryButton;
    this.splitProductsButton = splitProductsButton;
    this.statusBarrier = statusBarrier;
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusItemsContainer = statusItemsContainer;
    this.statusShortDescription = statusShortDescription;
    this.statusShortTitle = statusShortTitle;
    this.statusSideDecoration = statusSideDecoration;
    this.statusTitle = statusTitle;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.totalCost = totalCost;
  }

  /**
   * Returns the same CoordinatorLayout on every call. Every other view field was found beneath it,
   * so this is the view to attach or hand back as the content of the layout.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates fragment_order_details and returns the binding for it. When attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException. When it is false, parent may
   * be null and is only used, if present, to give the root suitable layout params.
   */
  public static OrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. Passing parent still lets the
    // inflater build layout params for that parent type, while the add itself is done by hand
    // below.
    View root = inflater.inflate(kz.prividex.mobile.R.layout.fragment_order_details, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing view, the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths yield the same binding
    // and go through the same required-view checks.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. Lookups run in the order below,
   * so when several ids are missing, only the first in that order is reported. A view with the
   * right id but an incompatible class fails with a ClassCastException at its cast instead of the
   * NullPointerException at the end.
   */
  public static OrderDetailsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: every failed check breaks to the code just after it, while the success path
    // returns from inside. Reaching that code therefore always means id holds the failed lookup.
    // id is declared outside the block so it survives the break. The label and the later String
    // share the name missingId without clashing, because Java keeps labels and local variables in
    // separate namespaces.
    missingId: {
      id = kz.prividex.mobile.R.id.action_message;
      // findChildViewById searches the hierarchy under rootView and yields null when no view
      // carries the id; the check below turns that null into a break. The cast is applied to
      // whatever comes back, so null passes the cast unchanged and is then caught by the check.
      TextView actionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      // Every block from here on repeats the same three steps: set id, look up and cast, break on
      // null. Adding a view to the binding means adding a block in this pattern, plus a field, a
      // constructor parameter and an argument in the matching position.
      id = kz.prividex.mobile.R.id.additional_items;
      LinearLayout additionalItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionalItems == null) {
        break missingId;
      }

      // The layout id is appbar in one word, while the field is appBar.
      id = kz.prividex.mobile.R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id is written in camel case as cancelNotAvailableHint, unlike the snake_case ids
      // around it. Search the layout for it in that form.
      id = kz.prividex.mobile.R.id.cancelNotAvailableHint;
      WebView cancelNotAvailableHint = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (cancelNotAvailableHint == null) {
        break missingId;
      }

      // The layout id uses the suffix _btn where the field uses Button. The same holds for
      // cancel_products_btn, pay_btn, split_products_btn and the other _btn ids below.
      id = kz.prividex.mobile.R.id.cancel_order_btn;
      Button cancelOrderButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.cancel_order_view;
      MaterialCardView cancelOrderView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.cancel_products_btn;
      Button cancelProductsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelProductsButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.currier_name;
      TextView courierName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.currier_phone;
      TextView courierPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierPhone == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.currier_photo;
      CircleImageView courierPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (courierPhoto == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.currier_title;
      TextView courierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courierTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.currier_view;
      ConstraintLayout courierView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (courierView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.date_time_comment;
      TextView dateTimeComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeComment == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.date_time_name;
      TextView dateTimeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeName == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.date_time_title;
      TextView dateTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTitle == null) {
        break missingId;
      }

      // The layout id carries a _tv suffix that the field drops. The same holds for order_date_tv,
      // order_id_tv, product_cost_tv and total_cost_tv.
      id = kz.prividex.mobile.R.id.delivery_cost_tv;
      TextView deliveryCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.delivery_date_time_view;
      ConstraintLayout deliveryDateTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTimeView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.delivery_info_view;
      MaterialCardView deliveryInfoView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.delivery_items_container;
      LinearLayout deliveryItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemsContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.disable_products_edit_btn;
      TextView disableProductsEditButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disableProductsEditButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.divider_cancel_split;
      TextView dividerCancelSplit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dividerCancelSplit == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.edit_date_time_icon;
      ImageView editDateTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editDateTimeIcon == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.enable_products_cancel_btn;
      TextView enableProductsCancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enableProductsCancelButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.enable_products_split_btn;
      TextView enableProductsSplitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enableProductsSplitButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.floating_view;
      MaterialCardView floatingView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (floatingView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.floating_view_pocket;
      FrameLayout floatingViewPocket = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingViewPocket == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.full_status_view;
      ConstraintLayout fullStatusView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullStatusView == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, because it is only passed on to
      // LoadingViewBinding.bind. The null check comes first so that call never receives null.
      id = kz.prividex.mobile.R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Anything LoadingViewBinding.bind throws propagates straight out of this method, before any
      // of the later ids are checked.
      LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

      id = kz.prividex.mobile.R.id.order_date_tv;
      TextView orderDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.order_history_container;
      LinearLayout orderHistoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.order_history_view;
      MaterialCardView orderHistoryView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.order_id_tv;
      TextView orderIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.order_info_view;
      MaterialCardView orderInfoView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (orderInfoView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.ordered_product_title;
      TextView orderedProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderedProductTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.ordered_products_view;
      MaterialCardView orderedProductsView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (orderedProductsView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.pay_btn;
      Button payButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.pay_with_account_checkbox;
      ImageView payWithAccountCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payWithAccountCheckbox == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.pay_with_account_sum;
      TextView payWithAccountSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payWithAccountSum == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.pay_with_account_text;
      TextView payWithAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payWithAccountText == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.payment_info_title;
      TextView paymentInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.payment_info_view;
      MaterialCardView paymentInfoView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.payment_status_title;
      TextView paymentStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.payment_status_value;
      TextView paymentStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusValue == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.product_cost_tv;
      TextView productCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCost == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.rate_button;
      TextView rateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.rate_service_title;
      TextView rateServiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateServiceTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.rate_service_view;
      MaterialCardView rateServiceView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (rateServiceView == null) {
        break missingId;
      }

      // The id recycler_view_product maps to the field productsRecyclerView, so the names differ
      // in word order.
      id = kz.prividex.mobile.R.id.recycler_view_product;
      RecyclerView productsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.select_gift_button;
      Button selectGiftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectGiftButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.served_by_name;
      TextView servedByName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servedByName == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.serving_photo;
      CircleImageView servingPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (servingPhoto == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.show_history_btn;
      TextView showHistoryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showHistoryButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.split_products_btn;
      Button splitProductsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (splitProductsButton == null) {
        break missingId;
      }

      // Even a Barrier, which draws nothing, is required: a layout without it stops binding here
      // just as a missing visible view would.
      id = kz.prividex.mobile.R.id.status_barrier;
      Barrier statusBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (statusBarrier == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_description;
      TextView statusDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_image;
      CircleImageView statusImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_items_container;
      LinearLayout statusItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusItemsContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_short_description;
      TextView statusShortDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusShortDescription == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_short_title;
      TextView statusShortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusShortTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_side_decoration;
      FrameLayout statusSideDecoration = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusSideDecoration == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.status_title;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup in the sequence. Only when it succeeds does control reach the constructor
      // call below.
      id = kz.prividex.mobile.R.id.total_cost_tv;
      TextView totalCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has passed. A root that is not a
      // CoordinatorLayout fails here with a ClassCastException, even though all its children were
      // found.
      return new OrderDetailsBinding((CoordinatorLayout) rootView, actionMessage, additionalItems,
          appBar, cancelNotAvailableHint, cancelOrderButton, cancelOrderView, cancelProductsButton,
          courierName, courierPhone, courierPhoto, courierTitle, courierView, dateTimeComment,
          dateTimeName, dateTimeTitle, deliveryCost, deliveryDateTimeView, deliveryInfoView,
          deliveryItemsContainer, disableProductsEditButton, dividerCancelSplit, editDateTimeIcon,
          enableProductsCancelButton, enableProductsSplitButton, floatingView, floatingViewPocket,
          fullStatusView, loadingViewBinding, orderDateText, orderHistoryContainer,
          orderHistoryView, orderIdText, orderInfoView, orderedProductTitle, orderedProductsView,
          payButton, payWithAccountCheckbox, payWithAccountSum, payWithAccountText,
          paymentInfoTitle, paymentInfoView, paymentStatusTitle, paymentStatusValue, productCost,
          rateButton, rateServiceTitle, rateServiceView, productsRecyclerView, selectGiftButton,
          servedByName, servingPhoto, showHistoryButton, splitProductsButton, statusBarrier,
          statusDescription, statusImage, statusItemsContainer, statusShortDescription,
          statusShortTitle, statusSideDecoration, statusTitle, swipeContainer, toolbar, totalCost);
    }
    // Turns the numeric id of the first failed lookup into its full resource name, for example
    // "kz.prividex.mobile:id/toolbar" when the toolbar lookup fails. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve, but here id is always one of the
    // generated R.id constants.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. The message is the fixed prefix followed by the
    // resource name of the first missing id, with no other detail about the layout or the
    // remaining lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
