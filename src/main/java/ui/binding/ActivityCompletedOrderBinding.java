/*
 * Gives typed access to the views of the activity_completed_order layout: three buttons, a WebView
 * and a text for order details, the gift selection texts, a notification warning block with its
 * settings link, and a nested loading-view binding. inflate builds the tree and passes the root to
 * bind, which resolves eleven children one after another and only then calls the private
 * constructor, so an instance exists only when all of them were found. On the first missing id it
 * throws a NullPointerException naming it, and later ids are not checked.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ActivityCompletedOrderBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonGoToGift;

  @NonNull
  public final Button buttonGoToOrder;

  @NonNull
  public final Button buttonGoToPayment;

  @NonNull
  public final WebView completedOrderInfo;

  @NonNull
  public final TextView completedOrderInfoTwo;

  @NonNull
  public final TextView goToNotificationSettingsBtn;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final LinearLayout notificationsDisabledView;

  @NonNull
  public final TextView notificationsDisabledWarning;

  @NonNull
  public final TextView selectGiftName;

  @NonNull
  public final TextView selectGiftTitle;

  private ActivityCompletedOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonGoToGift, @NonNull Button buttonGoToOrder,
      @NonNull Button buttonGoToPayment, @NonNull WebView completedOrderInfo,
      @NonNull TextView completedOrderInfoTwo, @NonNull TextView goToNotificationSettingsBtn,
      @NonNull LoadingViewBinding loadingView, @NonNull LinearLayout notificationsDisabledView,
      @NonNull TextView notificationsDisabledWarning, @NonNull TextView selectGiftName,
      @NonNull TextView selectGiftTitle) {
    this.rootView = rootView;
    this.buttonGoToGift = buttonGoToGift;
    this.buttonGoToOrder = buttonGoToOrder;
    this.buttonGoToPayment = buttonGoToPayment;
    this.completedOrderInfo = completedOrderInfo;
    this.completedOrderInfoTwo = completedOrderInfoTwo;
    this.goToNotificationSettingsBtn = goToNotificationSettingsBtn;
    this.loadingView = loadingView;
    this.notificationsDisabledView = notificationsDisabledView;
    this.notificationsDisabledWarning = notificationsDisabledWarning;
    this.selectGiftName = selectGiftName;
    this.selectGiftTitle = selectGiftTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add getRoot to a container or window
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_completed_order, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedOrderBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.button_go_to_gift;
      Button buttonGoToGift = (Button) ViewBindings.findChildViewById(rootView, R.id.button_go_to_gift);
      if (buttonGoToGift == null) {
        break missingId;
      }

      id = R.id.button_go_to_order;
      Button buttonGoToOrder = (Button) ViewBindings.findChildViewById(rootView, R.id.button_go_to_order);
      if (buttonGoToOrder == null) {
        break missingId;
      }

      id = R.id.button_go_to_payment;
      Button buttonGoToPayment = (Button) ViewBindings.findChildViewById(rootView, R.id.button_go_to_payment);
      if (buttonGoToPayment == null) {
        break missingId;
      }

      id = R.id.completed_order_info;
      WebView completedOrderInfo = (WebView) ViewBindings.findChildViewById(rootView, R.id.completed_order_info);
      if (completedOrderInfo == null) {
        break missingId;
      }

      id = R.id.completed_order_info_2;
      TextView completedOrderInfoTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.completed_order_info_2);
      if (completedOrderInfoTwo == null) {
        break missingId;
      }

      id = R.id.go_to_notification_settings_btn;
      TextView goToNotificationSettingsBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.go_to_notification_settings_btn);
      if (goToNotificationSettingsBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }
      // The nested layout is bound right after its root is found; anything its own bind throws
      // propagates out of this method.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.notifications_disabled_view;
      LinearLayout notificationsDisabledView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.notifications_disabled_view);
      if (notificationsDisabledView == null) {
        break missingId;
      }

      id = R.id.notifications_disabled_warning;
      TextView notificationsDisabledWarning = (TextView) ViewBindings.findChildViewById(rootView, R.id.notifications_disabled_warning);
      if (notificationsDisabledWarning == null) {
        break missingId;
      }

      id = R.id.select_gift_name;
      TextView selectGiftName = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_gift_name);
      if (selectGiftName == null) {
        break missingId;
      }

      id = R.id.select_gift_title;
      TextView selectGiftTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_gift_title);
      if (selectGiftTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is cast to CoordinatorLayout
      // here, after the children, so a wrong root type surfaces as ClassCastException only once
      // every id has resolved.
      return new ActivityCompletedOrderBinding((CoordinatorLayout) rootView, buttonGoToGift,
          buttonGoToOrder, buttonGoToPayment, completedOrderInfo, completedOrderInfoTwo,
          goToNotificationSettingsBtn, binding_loadingView, notificationsDisabledView,
          notificationsDisabledWarning, selectGiftName, selectGiftTitle);
    }
    // getResourceName turns the int id back into its full name of the form package:type/entry, so
    // a missing select_gift_title yields a message ending in id/select_gift_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap: with both select_gift_name and select_gift_title absent, only
    // select_gift_name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
