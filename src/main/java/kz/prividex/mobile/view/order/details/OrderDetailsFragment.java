/*
 * Shows one order and lets the user pay, cancel or split goods, rate the service and change
 * delivery settings. onViewCreated gets a view model shared with the host activity, observes its
 * order, config, cancel, split and action data, then asks it to load the current order. Each order
 * emission goes through renderOrder, which rebuilds every section and a fresh product adapter.
 * Other screens (payment, address, delivery method, payment method) start through result launchers
 * registered in onViewCreated, and their results go back to the view model. The delivery sheet
 * goes from a date list to that date's hours and saves through the view model once an hour is
 * tapped.
 */
package kz.prividex.mobile.view.order.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import util.CommonUtils;
import util.SimpleTextWatcher;
import util.TextHelper;

import ui.binding.DeliveryCommentItemBinding;
import ui.binding.DeliveryDateSheetBinding;
import ui.binding.DeliveryItemBinding;
import ui.binding.FragmentOrderHistoryDialogBinding;
import ui.binding.ListItemOrderHistoryBinding;
import ui.binding.OrderDetailsBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ActionMessage;
import kz.prividex.mobile.model.entities.CarrierInfo;
import kz.prividex.mobile.model.entities.DeliveryDate;
import kz.prividex.mobile.model.entities.DeliveryItem;
import kz.prividex.mobile.model.entities.DeliveryOptions;
import kz.prividex.mobile.model.entities.DeliveryTime;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderHistory;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;
import kz.prividex.mobile.model.entities.OrderRating;
import kz.prividex.mobile.model.entities.OrderStatus;
import kz.prividex.mobile.model.entities.OrderStatusItem;
import kz.prividex.mobile.model.entities.OrderStatusShort;
import kz.prividex.mobile.model.entities.PayStatus;
import kz.prividex.mobile.model.entities.PayWithAccount;
import kz.prividex.mobile.view.address.list.AddressListActivity;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodActivity;
import kz.prividex.mobile.view.checkout.payment.PaymentMethodActivity2;
import kz.prividex.mobile.view.web.FlipWebViewActivity;
import kz.prividex.mobile.view.web.PaymentWebActivity;

import base.BaseFragment;

import image.ImageLoader;

import decoration.DividerDecoration;

/**
 * Serves as the click listener for the buttons dispatched in onClick and as the product adapter's
 * selection listener, which enables the bulk cancel and split buttons and forwards product taps.
 */
public class OrderDetailsFragment extends BaseFragment
        implements View.OnClickListener, OrderSelectionAdapter.SelectionListener {

    /**
     * Copied from the order on every render; resetEditState reads it to bring back the
     * cancel-goods entry button without re-reading the order.
     */
    private boolean canCancelGoods;
    /**
     * True when hasSplittableProducts found at least one splittable product on the last render.
     * Together with canCancelGoods it decides whether the divider between the two entry buttons
     * shows, which is only when both show.
     */
    private boolean canSplitGoods;
    private OrderDetailsBinding viewBinding;
    /**
     * Binding of the delivery sheet opened most recently, replaced on each showDeliveryDatePicker
     * call. fillDeliveryDates, fillDeliveryTimes and backToDeliveryDates all write into it, so
     * they run only after a sheet has been opened.
     */
    private DeliveryDateSheetBinding deliveryDateBinding;
    /**
     * This and the three launchers below stay null until registerResultLaunchers runs at the end
     * of onViewCreated; every launch site checks for null first.
     */
    private ActivityResultLauncher<Intent> payLauncher;
    private ActivityResultLauncher<Intent> addressLauncher;
    private ActivityResultLauncher<Intent> deliveryLauncher;
    private ActivityResultLauncher<Intent> paymentResultLauncher;
    /**
     * Taken from the activity's ViewModelProvider, so its state is shared with the host activity
     * and outlives this fragment's view.
     */
    private OrderDetailsViewModel viewModel;
    /**
     * Recreated on every renderOrder, which drops any selection. The edit-mode methods call into
     * it and so rely on at least one render having happened.
     */
    private OrderSelectionAdapter productAdapter;
    /**
     * Dismissed by selectDeliveryTime after the chosen hour has been saved.
     */
    private BottomSheetDialog deliveryDateSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment returns the root and the framework adds it to
        // the container.
        viewBinding = OrderDetailsBinding.inflate(inflater, container, false);
        return viewBinding.getRootView();
    }

    /**
     * Observer for the view model's order data. Each call redraws the whole screen from the given
     * order, and most branches set both visibility and click listener, so a refresh or a reload
     * after payment replaces what an earlier order left behind.
     */
    public void renderOrder(Order order) {
        // Ends the loading overlay that onViewCreated shows before the first load.
        hideLoading();

        // Stops the pull-to-refresh spinner that refreshOrder leaves running.
        viewBinding.swipeContainer.setRefreshing(false);

        OrderRating rating = order.getOrderRating();
        if (rating != null) {
            // The rating gets its order id before fillRating can hand it to the view model, either
            // at once or later from the rate button.
            rating.setOrderId(order.getId());
            fillRating(rating);
        }

        CarrierInfo carrier = order.getCurrierInfo();
        if (carrier != null) {
            viewBinding.courierView.setVisibility(View.VISIBLE);
            viewBinding.courierName.setText(carrier.getName());
            viewBinding.courierPhone.setText(carrier.getPhone());
            // The courier photo is loaded at 40 by 40 pixels, with a placeholder shown until it
            // arrives.
            ImageLoader.with(this)
                    .load(carrier.getImage())
                    .placeholder(R.drawable.no_photo)
                    .override(40, 40)
                    .into(viewBinding.courierPhoto);

        } else {
            viewBinding.courierView.setVisibility(View.GONE);
        }

        // Both bulk-action buttons are hidden on each render, together with the floating bar
        // below. A reload therefore leaves any cancel or split mode the user was in, and the new
        // adapter starts without a mode.
        viewBinding.cancelProductsButton.setVisibility(View.GONE);
        viewBinding.splitProductsButton.setVisibility(View.GONE);

        if (order.getPayOnline()) {
            // A blank label from the order keeps whatever text the button already has.
            if (!TextHelper.isBlank(order.getPayOnlineButton())) {
                viewBinding.payButton.setText(order.getPayOnlineButton());
            }

            viewBinding.payButton.setVisibility(View.VISIBLE);
            viewBinding.payButton.setOnClickListener(this);
        } else {
            viewBinding.payButton.setVisibility(View.GONE);
            viewBinding.payButton.setOnClickListener(null);
        }

        // Paying from the account balance is offered only when the order carries this object. The
        // text and the checkbox both open the same confirmation dialog.
        final PayWithAccount payWithAccount = order.getPayMethodChunkClientPurse();
        if (payWithAccount != null) {
            // The available balance is formatted into the string resource with MessageFormat.
            viewBinding.payWithAccountText.setText(
                    MessageFormat.format(getString(R.string.checkout_pay_with_account_checkbox_text),
                            payWithAccount.getAvailable())
            );

            viewBinding.payWithAccountText.setOnClickListener(
                    v -> onPayAccountTextClick(payWithAccount, v)
            );
            viewBinding.payWithAccountCheckbox.setOnClickListener(
                    v -> onPayAccountCheckboxClick(payWithAccount, v)
            );

            viewBinding.payWithAccountCheckbox.setVisibility(View.VISIBLE);
            viewBinding.payWithAccountText.setVisibility(View.VISIBLE);
        } else {
            viewBinding.payWithAccountText.setVisibility(View.GONE);
            viewBinding.payWithAccountCheckbox.setVisibility(View.GONE);
        }

        // Set on each render, but the button is only visible while a cancel or split mode is
        // active.
        viewBinding.disableProductsEditButton.setOnClickListener(this);

        // Cancelling goods depends only on the order's own flag, while splitting depends on the
        // products themselves.
        if (order.canCancelGoods()) {
            canCancelGoods = true;
            viewBinding.enableProductsCancelButton.setVisibility(View.VISIBLE);
            viewBinding.enableProductsCancelButton.setOnClickListener(this);
        } else {
            canCancelGoods = false;
            viewBinding.enableProductsCancelButton.setVisibility(View.GONE);
        }

        // The floating bar and its spacer stay hidden until one of the edit modes is entered.
        viewBinding.floatingViewPocket.setVisibility(View.GONE);
        viewBinding.floatingView.setVisibility(View.GONE);
        if (hasSplittableProducts(order)) {
            canSplitGoods = true;
            viewBinding.enableProductsSplitButton.setVisibility(View.VISIBLE);
            viewBinding.enableProductsSplitButton.setOnClickListener(this);
        } else {
            canSplitGoods = false;
            viewBinding.enableProductsSplitButton.setVisibility(View.GONE);
        }

        viewBinding.dividerCancelSplit.setVisibility(
                (canCancelGoods && canSplitGoods) ? View.VISIBLE : View.GONE);

        // Each message overwrites the same text view, so only the last message in the list remains
        // visible, and the gift button ends up in the state chosen for that last message. With an
        // empty list, neither the message view nor the gift button is changed.
        if (order.getActions() != null && order.getActions().getActionsMessages() != null) {
            for (ActionMessage actionMessage : order.getActions().getActionsMessages()) {
                viewBinding.actionMessage.setText(actionMessage.getText());
                viewBinding.actionMessage.setVisibility(View.VISIBLE);
                if (actionMessage.getResult() != null &&
                        actionMessage.getResult().getType().equals("gifts-produces-by-produce")) {
                    viewBinding.selectGiftButton.setVisibility(View.VISIBLE);
                    viewBinding.selectGiftButton.setOnClickListener(
                            v -> openGiftsLink(actionMessage, v)
                    );
                } else {
                    viewBinding.selectGiftButton.setVisibility(View.GONE);
                    viewBinding.selectGiftButton.setOnClickListener(null);
                }
            }
        } else {
            viewBinding.selectGiftButton.setVisibility(View.GONE);
            viewBinding.selectGiftButton.setOnClickListener(null);
        }

        viewBinding.orderIdText.setText(order.getOrderView());

        // Cleared first because the loop below only adds views; without it, each render would
        // append duplicates.
        viewBinding.additionalItems.removeAllViews();
        if (CommonUtils.isNotEmptyArray(order.getAdditionalItems())) {
            for (OrderStatusItem item : order.getAdditionalItems()) {
                TextView textView = (TextView) getLayoutInflater().inflate(
                        R.layout.list_item_order_status_additional, viewBinding.additionalItems, false
                );
                textView.setText(item.getValue());

                // Only items with help text react to taps, showing that text in a balloon under
                // the tapped row.
                if (item.getValueHelp() != null) {
                    textView.setOnClickListener(v -> showItemHelp(item, textView, v));
                }

                viewBinding.additionalItems.addView(textView);
            }

            viewBinding.additionalItems.setVisibility(View.VISIBLE);
        } else {
            viewBinding.additionalItems.setVisibility(View.GONE);
        }

        // A full status takes precedence. The short status is shown only when there is no full
        // status. With neither, the full card and both short views are hidden.
        if (order.getStatusFull() != null) {
            viewBinding.statusShortTitle.setVisibility(View.GONE);
            viewBinding.statusShortDescription.setVisibility(View.GONE);
            fillFullStatus(order.getStatusFull());
        } else if (order.getStatus() != null) {
            viewBinding.fullStatusView.setVisibility(View.GONE);
            fillShortStatus(order.getStatus());
        } else {
            viewBinding.fullStatusView.setVisibility(View.GONE);
            viewBinding.statusShortTitle.setVisibility(View.GONE);
            viewBinding.statusShortDescription.setVisibility(View.GONE);
        }

        // renderConfig also refills this container, so whichever of order or config arrived last
        // decides what it shows.
        fillDeliveryItems(order.getDeliveryItems());

        // With no options object, nothing here changes the date and time section, which keeps its
        // current visibility.
        if (order.getDeliveryTimesOptions() != null) {
            fillDeliveryOptions(order.getDeliveryTimesOptions());
        }

        viewBinding.orderDateText.setText(
                MessageFormat.format(getString(R.string.order_date_template), order.getOrderDateView())
        );

        // The cancel section has three states. When cancelling is allowed, only the button shows.
        // When it is not allowed but a hint exists, only the HTML hint shows. Otherwise the whole
        // section is hidden.
        if (order.getCanBeCancelled()) {
            viewBinding.cancelOrderButton.setOnClickListener(this);
            viewBinding.cancelOrderButton.setVisibility(View.VISIBLE);
            viewBinding.cancelNotAvailableHint.setVisibility(View.GONE);
            viewBinding.cancelOrderView.setVisibility(View.VISIBLE);
        } else if (order.getCancelNotAvailableHint() != null) {
            viewBinding.cancelOrderButton.setVisibility(View.GONE);

            // Links in the hint are opened by the app instead of inside the WebView.
            viewBinding.cancelNotAvailableHint.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    openUrl(request.getUrl().toString());
                    return true;
                }
            });

            viewBinding.cancelNotAvailableHint.setScrollContainer(false);
            // The hint HTML is wrapped into a page by TextHelper and loaded with the app's base
            // URL, so relative links resolve against it. Those links are then caught by the client
            // set above.
            viewBinding.cancelNotAvailableHint.loadDataWithBaseURL(
                    CommonUtils.getBaseUrl(),
                    TextHelper.buildHtmlPage(requireContext(), order.getCancelNotAvailableHint()),
                    "text/html",
                    "utf-8",
                    null
            );

            viewBinding.cancelNotAvailableHint.setVisibility(View.VISIBLE);
            viewBinding.cancelOrderView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.cancelNotAvailableHint.setVisibility(View.GONE);
            viewBinding.cancelOrderView.setVisibility(View.GONE);
            viewBinding.cancelOrderButton.setOnClickListener(null);
        }

        // The amount already covered from the account is shown only when the order supplies a
        // non-blank value.
        if (!TextHelper.isBlank(order.getSummaClientPay())) {
            viewBinding.payWithAccountSum.setText(
                    TextHelper.priceText(requireContext(),
                            getString(R.string.checkout_pay_with_account_sum_2),
                            order.getSummaClientPay(), 0)
            );
            viewBinding.payWithAccountSum.setVisibility(View.VISIBLE);
        } else {
            viewBinding.payWithAccountSum.setVisibility(View.GONE);
        }

        // The product, delivery and total lines all use the same TextHelper.priceText call, each
        // with its own template.
        viewBinding.productCost.setText(
                TextHelper.priceText(requireContext(),
                        getString(R.string.order_products_total_price_template_1),
                        order.getSummaProducts(), 0)
        );

        viewBinding.deliveryCost.setText(
                TextHelper.priceText(requireContext(),
                        getString(R.string.order_delivery_cost_template_1),
                        order.getCostDelivery(), 0)
        );

        viewBinding.totalCost.setText(
                TextHelper.priceText(requireContext(),
                        getString(R.string.order_total_price_template_1),
                        order.getSumma(), 0)
        );

        // The payment status color maps "success", "danger" and "warning" to matching colors. Any
        // other value falls back to dispatch_other, so a new server value still gets a color.
        final PayStatus payStatus = order.getPayStatus();
        if (payStatus != null) {
            viewBinding.paymentStatusValue.setText(payStatus.getValue());
            switch (payStatus.getColor()) {
                case "success":
                    viewBinding.paymentStatusValue.setTextColor(ContextCompat
                            .getColor(requireContext(), R.color.dispatch_success));
                    break;
                case "danger":
                    viewBinding.paymentStatusValue.setTextColor(ContextCompat
                            .getColor(requireContext(), R.color.dispatch_danger));
                    break;
                case "warning":
                    viewBinding.paymentStatusValue.setTextColor(ContextCompat
                            .getColor(requireContext(), R.color.dispatch_warning));
                    break;
                default:
                    viewBinding.paymentStatusValue.setTextColor(ContextCompat
                            .getColor(requireContext(), R.color.dispatch_other));
                    break;
            }

            // When help text exists, a help icon is drawn at the end of the status and tapping the
            // status opens a balloon. Without help text, both the icon and the listener are
            // cleared, so a previous render's icon does not stay behind.
            if (payStatus.getValueHelp() != null) {
                viewBinding.paymentStatusValue.setVisibility(View.VISIBLE);
                viewBinding.paymentStatusTitle.setVisibility(View.VISIBLE);
                viewBinding.paymentStatusValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_help_circle, 0
                );
                viewBinding.paymentStatusValue.setOnClickListener(
                        v -> showPayStatusHelp(payStatus, v)
                );
            } else {
                viewBinding.paymentStatusValue.setVisibility(View.VISIBLE);
                viewBinding.paymentStatusTitle.setVisibility(View.VISIBLE);
                viewBinding.paymentStatusValue.setOnClickListener(null);
                viewBinding.paymentStatusValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                );
            }

        } else {
            viewBinding.paymentStatusValue.setVisibility(View.GONE);
            viewBinding.paymentStatusTitle.setVisibility(View.GONE);
        }

        OrderProduct[] products = order.getProducts();
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view of the array;
        // the adapter gets a list that can change size.
        ArrayList<OrderProduct> productList = new ArrayList<>(Arrays.asList(products));

        // A new adapter per render means the list always reflects the latest order, and any
        // selection from the previous one is gone.
        productAdapter = new OrderSelectionAdapter(productList, this);
        viewBinding.productsRecyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext())
        );
        viewBinding.productsRecyclerView.setAdapter(productAdapter);
        viewBinding.productsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves with the enclosing scrolling layout
        // instead of scrolling on its own.
        viewBinding.productsRecyclerView.setNestedScrollingEnabled(false);

        // Cleared here because fillOrderHistory only appends, and it returns early on a null
        // history.
        viewBinding.orderHistoryContainer.removeAllViews();
        fillOrderHistory(order.getHistory());
    }

    /**
     * Observer for the config data that confirmPayWithAccount asks the view model to reload. Only
     * the delivery rows are refreshed from it.
     */
    public void renderConfig(OrderConfig orderConfig) {
        hideLoading();

        fillDeliveryItems(orderConfig.getDeliveryItems());
    }

    /**
     * Returns true at the first non-null product that allows splitting. For example, products
     * [null, not splittable, splittable] give true on the third entry. A null order or an empty or
     * null product array gives false.
     */
    private boolean hasSplittableProducts(Order order) {
        if (order != null && CommonUtils.isNotEmptyArray(order.getProducts())) {
            for (OrderProduct product : order.getProducts()) {
                if (product != null && product.isCanBeSplitted()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds the full status card: title, a side stripe colored by state, optional description
     * and image, then one view per item, chosen by the item's type. The card is made visible at
     * the end. A null state leaves the stripe with its previous color.
     */
    private void fillFullStatus(OrderStatus statusFull) {
        viewBinding.statusItemsContainer.removeAllViews();

        viewBinding.statusTitle.setText(statusFull.getTitle());
        if (statusFull.getState() != null) {
            switch (statusFull.getState()) {
                case "info":
                    viewBinding.statusSideDecoration.setBackgroundColor(
                            ContextCompat
                                    .getColor(requireContext(), R.color.color_status_yellow)
                    );
                    break;
                case "success":
                    viewBinding.statusSideDecoration.setBackgroundColor(
                            ContextCompat
                                    .getColor(requireContext(), R.color.color_status_green)
                    );
                    break;
                case "warning":
                    viewBinding.statusSideDecoration.setBackgroundColor(
                            ContextCompat
                                    .getColor(requireContext(), R.color.color_status_red)
                    );
                    break;
                default:
                    viewBinding.statusSideDecoration.setBackgroundColor(
                            ContextCompat
                                    .getColor(requireContext(), R.color.color_status_gray)
                    );
            }
        }
        if (statusFull.getDescription() != null) {
            viewBinding.statusDescription.setText(statusFull.getDescription());
            viewBinding.statusDescription.setVisibility(View.VISIBLE);
        } else {
            viewBinding.statusDescription.setVisibility(View.GONE);
        }
        if (statusFull.getImage() != null) {
            Glide.with(this)
                    .load(statusFull.getImage())
                    .placeholder(R.drawable.no_photo)
                    .into(viewBinding.statusImage);

            viewBinding.statusImage.setVisibility(View.VISIBLE);
        } else {
            viewBinding.statusImage.setVisibility(View.GONE);
        }

        // Types "text" and "text-small" become plain text, "phone" dials, "link" opens a URL from
        // text, and "link-btn" opens a URL from a button. Items of any other type are skipped
        // without a view.
        for (final OrderStatusItem statusItem : statusFull.getItems()) {
            switch (statusItem.getType()) {
                case "text":
                    TextView textView = (TextView) getLayoutInflater().inflate(
                            R.layout.list_item_order_status_text, viewBinding.statusItemsContainer, false
                    );
                    textView.setText(statusItem.getValue());
                    viewBinding.statusItemsContainer.addView(textView);
                    break;

                case "text-small":
                    TextView smallTextView = (TextView) getLayoutInflater().inflate(
                            R.layout.list_item_order_status_text_small, viewBinding.statusItemsContainer, false
                    );
                    smallTextView.setText(statusItem.getValue());
                    viewBinding.statusItemsContainer.addView(smallTextView);
                    break;

                case "phone":
                    TextView phoneTextView = (TextView) getLayoutInflater().inflate(
                            R.layout.list_item_order_status_text_link, viewBinding.statusItemsContainer, false
                    );
                    phoneTextView.setText(statusItem.getValue());
                    phoneTextView.setOnClickListener(
                            v -> dialPhone(statusItem, v)
                    );
                    viewBinding.statusItemsContainer.addView(phoneTextView);
                    break;

                case "link":
                    TextView linkTextView = (TextView) getLayoutInflater().inflate(
                            R.layout.list_item_order_status_text_link, viewBinding.statusItemsContainer, false
                    );
                    linkTextView.setOnClickListener(
                            v -> openStatusLink(statusItem, v)
                    );
                    linkTextView.setText(statusItem.getValue());
                    viewBinding.statusItemsContainer.addView(linkTextView);
                    break;

                case "link-btn":
                    Button button = (Button) getLayoutInflater().inflate(
                            R.layout.list_item_order_status_btn, viewBinding.statusItemsContainer, false
                    );
                    button.setText(statusItem.getValue());
                    button.setOnClickListener(
                            v -> openStatusButtonLink(statusItem, v)
                    );
                    viewBinding.statusItemsContainer.addView(button);
                    break;
            }
        }

        viewBinding.fullStatusView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the value after TextHelper.digitsOnly, prefixed with a plus sign, as a tel: URI.
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. A null
     * result skips the intent.
     */
    private void dialPhone(final OrderStatusItem statusItem, View v) {
        final String phoneNumber = TextHelper.digitsOnly(statusItem.getValue());
        if (phoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:+" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * With more than three entries, only indexes 0 to 2 are shown inline, and the button opens a
     * dialog with all of them. For example, five entries show three rows and the button, while
     * exactly three show all three and hide the button. A null history returns before the button
     * is touched, so it keeps its previous state.
     */
    private void fillOrderHistory(OrderHistory[] history) {
        if (history == null) {
            return;
        }

        // Only the first three entries are shown inline; the rest is in the dialog.
        if (history.length > 3) {
            for (int i = 0; i < 3; i++) {
                ListItemOrderHistoryBinding binding = ListItemOrderHistoryBinding.inflate(
                        getLayoutInflater(), viewBinding.orderHistoryContainer, false
                );
                binding.historyDateText.setText(history[i].getDateView());
                binding.historyDescriptionText.setText(history[i].getStatus());

                viewBinding.orderHistoryContainer.addView(binding.getRoot());
            }

            viewBinding.showHistoryButton.setVisibility(View.VISIBLE);
            viewBinding.showHistoryButton.setOnClickListener(
                    view -> showHistoryDialog(history, view)
            );
        } else {
            for (OrderHistory orderHistory : history) {
                ListItemOrderHistoryBinding binding = ListItemOrderHistoryBinding.inflate(
                        getLayoutInflater(), viewBinding.orderHistoryContainer, false
                );
                binding.historyDateText.setText(orderHistory.getDateView());
                binding.historyDescriptionText.setText(orderHistory.getStatus());

                viewBinding.orderHistoryContainer.addView(binding.getRoot());
            }

            viewBinding.showHistoryButton.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog lists every entry, including the three already shown inline, in the dialog
     * layout's own container. Title and button text are fixed Russian strings, not resources.
     */
    private void showHistoryDialog(OrderHistory[] history, View view) {
        FragmentOrderHistoryDialogBinding binding = FragmentOrderHistoryDialogBinding.inflate(
                getLayoutInflater(), null, false
        );

        for (OrderHistory orderHistory : history) {
            ListItemOrderHistoryBinding item = ListItemOrderHistoryBinding.inflate(
                    getLayoutInflater(), viewBinding.orderHistoryContainer, false
            );
            item.historyDateText.setText(orderHistory.getDateView());
            item.historyDescriptionText.setText(orderHistory.getStatus());

            binding.orderHistoryContainer.addView(item.getRoot());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("История заказа")
                .setView(binding.getRoot())
                .setPositiveButton("Закрыть", OrderDetailsFragment::closeHistoryDialog);

        builder.create().show();
    }

    /**
     * Static because it only dismisses the dialog it is given.
     */
    private static void closeHistoryDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Shows the available balance and asks for confirmation. Confirming asks the view model to
     * reload the config, and the negative button only closes the dialog.
     */
    private void showPayWithAccountDialog(PayWithAccount payWithAccount) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(MessageFormat.format(getString(R.string.order_pay_with_account_hint), payWithAccount.getAvailable()))
                .setPositiveButton(R.string.label_confirm, this::confirmPayWithAccount)
                .setNegativeButton(R.string.title_cancel, OrderDetailsFragment::cancelPayWithAccount).create()
                .show();
    }

    /**
     * The outcome comes back asynchronously through the config observer, renderConfig.
     */
    private void confirmPayWithAccount(DialogInterface dialog, int which) {
        viewModel.reloadOrderConfig();
    }

    private static void cancelPayWithAccount(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The rating card shows only when the server allows adding a rating; otherwise it is hidden.
     */
    private void fillRating(OrderRating orderRating) {
        if (orderRating.getMaybeAdd()) {
            // The rating is pushed to the view model here only while its rate-on-open flag is set. After
            // that, only the rate button passes it on.
            if (viewModel.isRateOnOpen()) {
                viewModel.setRating(orderRating);
            }

            viewBinding.rateServiceView.setVisibility(View.VISIBLE);
            viewBinding.rateButton.setOnClickListener(
                    v -> rateOrder(orderRating, v)
            );

            // Title and name are joined on two lines in one text view.
            viewBinding.servedByName.setText(
                    orderRating.getTitle() + "\n" + orderRating.getName()
            );

            // Without an image URL, the photo view keeps whatever it last showed.
            if (orderRating.getImage() != null) {
                ImageLoader.with(this)
                        .load(orderRating.getImage())
                        .override(120, 120)
                        .placeholder(R.drawable.no_photo)
                        .into(viewBinding.servingPhoto);
            }
        } else {
            viewBinding.rateServiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the short status name and optional commentary. Both colors are reset to the secondary
     * text color before the switch, so a null color, or an unknown one through the default branch,
     * ends up with that neutral color.
     */
    private void fillShortStatus(OrderStatusShort status) {
        if (status != null) {
            viewBinding.statusShortTitle.setVisibility(View.VISIBLE);
            viewBinding.statusShortTitle.setText(status.getName());

            if (status.getCommentary() != null) {
                viewBinding.statusShortDescription.setText(status.getCommentary());
                viewBinding.statusShortDescription.setVisibility(View.VISIBLE);
            } else {
                // Text is cleared as well as hidden, so earlier commentary is not kept in the
                // view.
                viewBinding.statusShortDescription.setText("");
                viewBinding.statusShortDescription.setVisibility(View.GONE);
            }

            viewBinding.statusShortTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
            );
            viewBinding.statusShortDescription.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
            );

            if (status.getColor() != null) {
                switch (status.getColor()) {
                    case "warning":
                        viewBinding.statusShortTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_warning)
                        );
                        viewBinding.statusShortDescription.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_warning)
                        );
                        break;
                    case "success":
                        viewBinding.statusShortTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_success)
                        );
                        viewBinding.statusShortDescription.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_success)
                        );
                        break;
                    case "danger":
                        viewBinding.statusShortTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_error)
                        );
                        viewBinding.statusShortDescription.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.status_color_error)
                        );
                        break;
                    default:
                        viewBinding.statusShortTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
                        );
                        viewBinding.statusShortDescription.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
                        );
                        break;
                }
            }
        }
    }

    /**
     * The loading overlay is a separate included layout whose root is toggled.
     */
    private void showLoading() {
        viewBinding.loadingViewBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        viewBinding.loadingViewBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Single dispatch for the buttons that register the fragment itself as listener. The order is
     * read from the view model at click time, not captured when the button was set up.
     */
    @Override
    public void onClick(View view) {
        final Order order = viewModel.getOrder();

        switch (view.getId()) {
            case R.id.pay_btn:
                // The payment screen gets the order id, and its result comes back through
                // handlePaymentResult.
                final Intent payIntent = new Intent(requireActivity(), PaymentWebActivity.class);
                payIntent.putExtra("key_order_id", order.getId());
                if (payLauncher != null) {
                    payLauncher.launch(payIntent);
                }
                break;

            case R.id.enable_products_cancel_btn:
                enterCancelProductsMode();
                break;

            case R.id.enable_products_split_btn:
                enterSplitProductsMode();
                break;

            case R.id.disable_products_edit_btn:
                resetEditState();
                break;

            case R.id.cancel_order_btn:
                // Cancelling the whole order is handled by a separate destination in the
                // navigation graph.
                NavHostFragment.findNavController(this).navigate(R.id.order_cancel_fragment);
                break;
        }
    }

    /**
     * Enters split mode: hides the cancel-order section and both entry buttons, and shows the
     * floating bar with the split button and the exit button. The split button starts with the
     * disabled tint until onSelectionChanged reports a selection, and submitSplitProducts also
     * ignores an empty selection.
     */
    private void enterSplitProductsMode() {
        viewBinding.cancelOrderView.setVisibility(View.GONE);
        viewBinding.floatingView.setVisibility(View.VISIBLE);
        viewBinding.floatingViewPocket.setVisibility(View.VISIBLE);
        viewBinding.enableProductsSplitButton.setVisibility(View.GONE);
        viewBinding.enableProductsCancelButton.setVisibility(View.GONE);
        viewBinding.dividerCancelSplit.setVisibility(View.GONE);
        viewBinding.disableProductsEditButton.setVisibility(View.VISIBLE);

        viewBinding.splitProductsButton.setVisibility(View.VISIBLE);
        viewBinding.splitProductsButton
                .setBackgroundTintList(ContextCompat
                        .getColorStateList(requireContext(), R.color.disabledButton));

        productAdapter.startSplitMode();

        viewBinding.splitProductsButton.setOnClickListener(
                this::submitSplitProducts
        );
    }

    /**
     * Same layout steps as split mode but for cancelling; the adapter switches to cancel mode and
     * the cancel button submits the selection.
     */
    private void enterCancelProductsMode() {
        viewBinding.cancelOrderView.setVisibility(View.GONE);
        viewBinding.floatingView.setVisibility(View.VISIBLE);
        viewBinding.floatingViewPocket.setVisibility(View.VISIBLE);
        viewBinding.enableProductsSplitButton.setVisibility(View.GONE);
        viewBinding.enableProductsCancelButton.setVisibility(View.GONE);
        viewBinding.dividerCancelSplit.setVisibility(View.GONE);
        viewBinding.disableProductsEditButton.setVisibility(View.VISIBLE);

        viewBinding.cancelProductsButton.setVisibility(View.VISIBLE);
        viewBinding.cancelProductsButton
                .setBackgroundTintList(ContextCompat
                        .getColorStateList(requireContext(), R.color.disabledButton));

        productAdapter.startCancelMode();
        viewBinding.cancelProductsButton.setOnClickListener(
                this::cancelSelectedProducts
        );
    }

    /**
     * Leaves either edit mode. The entry buttons and the divider come back from the flags stored
     * at the last render, the adapter drops its mode, and both submit buttons lose their listeners
     * so a hidden button cannot submit.
     */
    private void resetEditState() {
        // Runs first because both edit modes hid the cancel-order section, and this method decides
        // from the current order whether it comes back.
        updateCancelButton();

        viewBinding.floatingView.setVisibility(View.GONE);
        viewBinding.floatingViewPocket.setVisibility(View.GONE);
        viewBinding.enableProductsSplitButton.setVisibility(
                canSplitGoods ? View.VISIBLE : View.GONE);
        viewBinding.enableProductsCancelButton.setVisibility(
                canCancelGoods ? View.VISIBLE : View.GONE);
        viewBinding.dividerCancelSplit.setVisibility(
                (canCancelGoods && canSplitGoods) ? View.VISIBLE : View.GONE);
        viewBinding.disableProductsEditButton.setVisibility(View.GONE);

        viewBinding.cancelProductsButton.setVisibility(View.GONE);
        viewBinding.splitProductsButton.setVisibility(View.GONE);

        productAdapter.resetModes();

        viewBinding.cancelProductsButton.setOnClickListener(null);
        viewBinding.splitProductsButton.setOnClickListener(null);
    }

    /**
     * Restores the cancel-order section after an edit mode. With cancelling allowed, the section
     * and button listener come back. Otherwise the section shows only if a hint exists, and the
     * button listener is cleared. A null order changes nothing.
     */
    private void updateCancelButton() {
        Order order = viewModel.getOrder();
        if (order != null) {
            if (order.getCanBeCancelled()) {
                viewBinding.cancelOrderButton.setOnClickListener(this);
                viewBinding.cancelOrderView.setVisibility(View.VISIBLE);
            } else {
                viewBinding.cancelOrderView.setVisibility(
                        order.getCancelNotAvailableHint() != null ? View.VISIBLE : View.GONE);
                viewBinding.cancelOrderButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Does nothing for an empty selection. Otherwise it stores the chosen products in the view
     * model and starts the request, whose response arrives through onCancelGoodsDone.
     */
    private void cancelSelectedProducts(View v) {
        List<OrderProductToCancel> list = productAdapter.getProductsToCancel();
        if (CommonUtils.isNotEmptyList(list)) {
            viewModel.setProductsToCancel(list);
            viewModel.cancelProducts(null, false);
        }
    }

    /**
     * Like cancelSelectedProducts, but for splitting; the response arrives through onSplitDone.
     */
    private void submitSplitProducts(View v) {
        List<OrderProductToSplit> list = productAdapter.getProductsToSplit();
        if (CommonUtils.isNotEmptyList(list)) {
            viewModel.setProductsToSplit(list);
            viewModel.splitProducts(false);
        }
    }

    /**
     * The response object is not read here; the next destination is reached by navigation alone.
     */
    private void onCancelGoodsDone(OrderProductsCancelResponse response) {
        NavHostFragment.findNavController(this).navigate(R.id.order_cancel_goods_fragment);
    }

    private void onSplitDone(OrderProductsSplitResponse response) {
        NavHostFragment.findNavController(this).navigate(R.id.order_products_split_fragment);
    }

    /**
     * Both submit buttons are enabled and tinted together. Only the one for the active mode is
     * visible, so one listener covers both modes.
     */
    @Override
    public void onSelectionChanged(boolean changed) {
        viewBinding.cancelProductsButton.setEnabled(changed);
        viewBinding.splitProductsButton.setEnabled(changed);

        if (changed) {
            viewBinding.cancelProductsButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.colorSecondary)
            );
            viewBinding.splitProductsButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.colorSecondary)
            );
        } else {
            viewBinding.cancelProductsButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.disabledButton)
            );
            viewBinding.splitProductsButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.disabledButton)
            );
        }
    }

    /**
     * Runs in this order: show loading, wire the toolbar, attach to the shared view model and
     * observe its data, set up refresh and list decoration, request the order, and finally
     * register the result launchers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showLoading();

        final NavController navController = NavHostFragment.findNavController(this);

        NavigationUI.setupWithNavController(viewBinding.toolbar, navController);

        // Set after NavigationUI so this icon and listener replace the ones setupWithNavController
        // installed; the toolbar keeps only the last listener.
        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        viewBinding.toolbar.setNavigationOnClickListener(this::onNavigateBack);

        viewModel = new ViewModelProvider(requireActivity()).get(OrderDetailsViewModel.class);
        // Called before any observer is attached to the activity-scoped view model.
        viewModel.resetLiveData();
        viewModel.getOrderData().observe(getViewLifecycleOwner(), this::renderOrder);
        viewModel.getOrderConfigData().observe(getViewLifecycleOwner(), this::renderConfig);
        viewModel.getCancelProductsData().observe(getViewLifecycleOwner(), this::onCancelGoodsDone);
        viewModel.getSplitProductsData().observe(getViewLifecycleOwner(), this::onSplitDone);
        viewModel.getOrderActionData().observe(getViewLifecycleOwner(), this::handleSaveStatus);

        viewBinding.swipeContainer.setOnRefreshListener(
                this::refreshOrder
        );
        viewBinding.productsRecyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.custom_divider)
        ));

        // The loaded order reaches renderOrder through the observer above, which also ends the
        // loading overlay.
        viewModel.loadCurrentOrder();

        // Activity result launchers must be registered before the fragment is started, and
        // onViewCreated runs before that.
        registerResultLaunchers();
    }

    /**
     * Only SAVED and SAVE_FAILED are handled, each showing a short message; any other action value
     * is ignored here.
     */
    private void handleSaveStatus(OrderDetailsViewModel.OrderAction orderAction) {
        switch (orderAction) {
            case SAVE_FAILED:
                onSaveFailed();
                break;

            case SAVED:
                onChangesSaved();
                break;
        }
    }

    /**
     * The spinner keeps running until the reloaded order reaches renderOrder.
     */
    private void refreshOrder() {
        viewModel.reloadOrder();
    }

    private void onNavigateBack(View view) {
        requireActivity().onBackPressed();
    }

    private static void dismissPaymentFailedDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Each launcher starts an activity for a result and passes that result to its own handler
     * below.
     */
    private void registerResultLaunchers() {
        payLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handlePaymentResult
        );

        addressLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleAddressResult
        );

        deliveryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleDeliveryResult
        );

        paymentResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handlePaymentMethodResult
        );
    }

    /**
     * Closes the failure dialog, then opens the web page activity with a page type extra.
     */
    private void openPaymentHelpPage(DialogInterface dialog, int which) {
        dialog.dismiss();
        final Intent intent = new Intent(requireActivity(), FlipWebViewActivity.class);
        intent.putExtra("key_page_type", 2);
        startActivity(intent);
    }

    /**
     * Only an OK result with data is handled. A false "pay" extra, the default when it is missing,
     * shows a non-cancelable failure dialog with a help button. A true value reloads the order so
     * the payment status updates.
     */
    private void handlePaymentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (!result.getData().getBooleanExtra("pay", false)) {
                new AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.payment_failed_title)
                        .setMessage(R.string.payment_failed_hint_1)
                        .setCancelable(false)
                        .setPositiveButton(R.string.payment_failed_hint_2, this::openPaymentHelpPage)
                        .setNeutralButton(R.string.label_close, OrderDetailsFragment::dismissPaymentFailedDialog).create()
                        .show();
            } else {
                viewModel.loadCurrentOrder();
            }

        }
    }

    /**
     * The chosen address id is passed to the view model; a missing extra passes null.
     */
    private void handleAddressResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final String addressId = result.getData().getStringExtra("key_address_id");

            viewModel.setAddressId(addressId);
        }
    }

    /**
     * The chosen delivery method id goes to the view model, where openDeliveryEditor later reads
     * it for the payment screen.
     */
    private void handleDeliveryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final String deliveryId = result.getData().getStringExtra("key_delivery_id");

            viewModel.setDeliveryMethodId(deliveryId);
        }
    }

    /**
     * The chosen payment method id is passed to the view model for saving.
     */
    private void handlePaymentMethodResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final String paymentId = result.getData().getStringExtra("key_payment_id");

            viewModel.setPaymentMethodId(paymentId);
        }
    }

    /**
     * Rebuilds the delivery rows from scratch. Null entries are skipped, and each row shows only
     * the title, value and hint that exist. Editable rows get an arrow and open the matching
     * editor, while other rows are disabled. The value color follows the same mapping as the
     * payment status; a null color leaves the layout's default.
     */
    private void fillDeliveryItems(DeliveryItem[] deliveryItems) {
        viewBinding.deliveryItemsContainer.removeAllViews();
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            viewBinding.deliveryItemsContainer.setVisibility(View.VISIBLE);

            for (final DeliveryItem deliveryItem : deliveryItems) {
                if (deliveryItem == null) {
                    continue;
                }

                // Inflated without a parent; the row is added to the container at the end of this
                // loop iteration.
                DeliveryItemBinding binding = DeliveryItemBinding.inflate(getLayoutInflater());
                binding.title.setVisibility(deliveryItem.getTitle() != null ? View.VISIBLE : View.GONE);
                binding.title.setText(deliveryItem.getTitle());
                binding.value.setVisibility(deliveryItem.getValue() != null ? View.VISIBLE : View.GONE);
                binding.value.setText(deliveryItem.getValue());
                binding.valueHint.setVisibility(deliveryItem.getValueHelp() != null ? View.VISIBLE : View.GONE);
                binding.valueHint.setText(deliveryItem.getValueHelp());
                binding.decorativeArrow.setVisibility(deliveryItem.isEdit() ? View.VISIBLE : View.GONE);
                if (deliveryItem.isEdit()) {
                    binding.getRoot().setOnClickListener(
                            v -> editDeliveryItem(deliveryItem, v)
                    );
                } else {
                    binding.getRoot().setEnabled(false);
                    binding.getRoot().setOnClickListener(null);
                }

                if (deliveryItem.getValueColor() != null) {
                    switch (deliveryItem.getValueColor()) {
                        case "success":
                            binding.value.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_success));
                            binding.valueHint.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_success));
                            break;
                        case "danger":
                            binding.value.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_danger));
                            binding.valueHint.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_danger));
                            break;
                        case "warning":
                            binding.value.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_warning));
                            binding.valueHint.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_warning));
                            break;
                        default:
                            binding.value.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_other));
                            binding.valueHint.setTextColor(ContextCompat
                                    .getColor(requireContext(), R.color.dispatch_other));
                            break;
                    }
                }

                viewBinding.deliveryItemsContainer.addView(binding.getRoot());
            }
        } else {
            viewBinding.deliveryItemsContainer.setVisibility(View.GONE);
        }
    }

    private void editDeliveryItem(DeliveryItem deliveryItem, View v) {
        openDeliveryEditor(deliveryItem);
    }

    /**
     * Picks the screen from the row type. The address list gets only a request code extra. The
     * delivery method screen gets the order and address ids, and the payment method screen also
     * gets the delivery id. Any other type opens nothing.
     */
    private void openDeliveryEditor(DeliveryItem deliveryItem) {
        switch (deliveryItem.getType()) {
            case "address":
                final Intent addressIntent = new Intent(requireActivity(), AddressListActivity.class);
                addressIntent.putExtra("requestCode", 1);
                if (addressLauncher != null) {
                    addressLauncher.launch(addressIntent);
                }
                break;

            case "delivery":
                final Intent deliveryIntent = new Intent(requireActivity(), DeliveryMethodActivity.class);
                deliveryIntent.putExtra("key_order_id", viewModel.getOrderId());
                deliveryIntent.putExtra("key_address_id", viewModel.getAddressId());
                if (deliveryLauncher != null) {
                    deliveryLauncher.launch(deliveryIntent);
                }
                break;

            case "payment":
                final Intent paymentIntent = new Intent(requireActivity(), PaymentMethodActivity2.class);
                paymentIntent.putExtra("key_order_id", viewModel.getOrderId());
                paymentIntent.putExtra("key_address_id", viewModel.getAddressId());
                paymentIntent.putExtra("key_delivery_id", viewModel.getDeliveryMethodId());

                if (paymentResultLauncher != null) {
                    paymentResultLauncher.launch(paymentIntent);
                }
                break;
        }
    }

    private void fillDeliveryOptions(DeliveryOptions deliveryTimesOptions) {
        viewBinding.deliveryDateTimeView.setVisibility(View.VISIBLE);
        // Dates can be chosen only when the options carry a date list. Without one, the edit icon
        // is hidden and taps on the section do nothing.
        final boolean canSelectDate = deliveryTimesOptions.getDeliveryDates() != null;
        viewBinding.editDateTimeIcon.setVisibility(canSelectDate ? View.VISIBLE : View.GONE);

        viewBinding.deliveryDateTimeView.setOnClickListener(
                v -> onDeliveryDateToggle(canSelectDate, v)
        );

        if (deliveryTimesOptions.getDeliveryComment() != null) {
            viewBinding.dateTimeComment.setVisibility(View.VISIBLE);
            viewBinding.dateTimeComment.setText(deliveryTimesOptions.getDeliveryComment());
        } else {
            viewBinding.dateTimeComment.setVisibility(View.GONE);
        }

        // Without a chosen date, the line shows a hint string instead.
        if (deliveryTimesOptions.getDeliveryDate() != null) {
            viewBinding.dateTimeName.setText(deliveryTimesOptions.getDeliveryDate());
        } else {
            viewBinding.dateTimeName.setText(getString(R.string.checkout_date_time_hint));
        }

        // During a render the picker reopens only while the view model's select-time-on-open flag is set.
        // selectDeliveryTime clears that flag.
        if (canSelectDate && viewModel.isSelectTimeOnOpen()) {
            // Opened automatically so a screen that arrives asking for a time shows the picker
            // right after the order renders.
            showDeliveryDatePicker();
        }
    }

    /**
     * Tapping the section opens the picker only when dates exist.
     */
    private void onDeliveryDateToggle(boolean canSelectDate, View v) {
        if (canSelectDate) {
            showDeliveryDatePicker();
        }
    }

    /**
     * Reads the options from the view model rather than from the render that set up the tap. A new
     * sheet and binding are made on each call, and a null options object opens nothing.
     */
    private void showDeliveryDatePicker() {
        final DeliveryOptions options = viewModel.getDeliveryOptions();
        if (options != null) {
            deliveryDateSheet = new BottomSheetDialog(requireActivity());
            deliveryDateBinding = DeliveryDateSheetBinding.inflate(getLayoutInflater());
            fillDeliveryDates();

            deliveryDateSheet.setContentView(deliveryDateBinding.getRoot());
            deliveryDateSheet.show();
        }
    }

    /**
     * Lists the dates, each followed by a divider. A date titled "Tuesday" with description
     * "tomorrow" reads "Tuesday (tomorrow)". Without a description it reads "Tuesday " with a
     * trailing space, because the second argument is an empty string. The currently selected date
     * gets a check icon.
     */
    private void fillDeliveryDates() {
        final DeliveryOptions options = viewModel.getDeliveryOptions();
        deliveryDateBinding.titleText.setText(getString(R.string.order_details_date_hint));
        deliveryDateBinding.itemsContainer.removeAllViews();
        for (final DeliveryDate deliveryDate : options.getDeliveryDates()) {
            final TextView item = (TextView) getLayoutInflater().inflate(
                    R.layout.list_item_delivery_date, deliveryDateBinding.itemsContainer, false
            );
            final String description = deliveryDate.getDescription() != null ? MessageFormat.format("({0})", deliveryDate.getDescription()) : "";
            item.setText(MessageFormat.format("{0} {1}", deliveryDate.getTitle(), description));

            item.setOnClickListener(
                    v -> selectDeliveryDate(deliveryDate, v)
            );

            if (deliveryDate.isSelected()) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_18, 0);
            }

            deliveryDateBinding.itemsContainer.addView(item);
            final View divider = getLayoutInflater().inflate(R.layout.view_divider, deliveryDateBinding.itemsContainer, false);
            deliveryDateBinding.itemsContainer.addView(divider);
        }
    }

    /**
     * Only stores the date in the pending request. Nothing is saved until an hour is chosen in the
     * list that replaces the dates.
     */
    private void selectDeliveryDate(DeliveryDate deliveryDate, View view) {
        viewModel.getDeliveryOptionsRequest().setDeliveryDate(deliveryDate.getValue());

        fillDeliveryTimes(deliveryDate);
    }

    /**
     * Replaces the date list in the same sheet with that date's hours, a back button, and, when
     * comments are allowed, a comment field after the hours. The comment binding is made once per
     * date and captured by every hour's click handler, so the chosen hour saves whatever comment
     * is typed at that moment.
     */
    private void fillDeliveryTimes(final DeliveryDate deliveryDate) {
        final DeliveryCommentItemBinding commentBinding = DeliveryCommentItemBinding.inflate(
                getLayoutInflater(),
                deliveryDateBinding.getRoot(),
                false
        );
        deliveryDateBinding.backButton.setVisibility(View.VISIBLE);
        deliveryDateBinding.backButton.setOnClickListener(this::backToDeliveryDates);

        if (deliveryDate.getDescription() != null) {
            deliveryDateBinding.titleText.setText(
                    MessageFormat.format(
                            "{0} ({1})",
                            deliveryDate.getTitle(), deliveryDate.getDescription()
                    )
            );
        } else {
            deliveryDateBinding.titleText.setText(deliveryDate.getTitle());
        }

        deliveryDateBinding.itemsContainer.removeAllViews();
        for (final DeliveryTime deliveryTime : deliveryDate.getHours()) {
            final TextView item = (TextView) getLayoutInflater().inflate(
                    R.layout.list_item_delivery_time, deliveryDateBinding.itemsContainer, false
            );
            // Each hour reads as a Russian "from … to" range, for example "с 10:00 до 14:00" for
            // from "10:00" and to "14:00".
            item.setText(MessageFormat.format("с {0} до {1}", deliveryTime.getFrom(), deliveryTime.getTo()));

            item.setOnClickListener(
                    v -> selectDeliveryTime(deliveryTime, commentBinding, v)
            );

            if (deliveryTime.isSelected()) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_18, 0);
            }

            deliveryDateBinding.itemsContainer.addView(item);
            final View divider = getLayoutInflater().inflate(R.layout.view_divider, deliveryDateBinding.itemsContainer, false);
            deliveryDateBinding.itemsContainer.addView(divider);
        }

        // The clear button only empties the field; the text watcher below then hides the button.
        commentBinding.clearBtn.setOnClickListener(
                v -> clearDeliveryComment(commentBinding, v)
        );

        final DeliveryOptions options = viewModel.getDeliveryOptions();
        // When comments are not allowed, the field is never added or filled. Its text stays empty,
        // so selectDeliveryTime sends an empty comment.
        if (options.isCanAddComment()) {
            if (options.getDeliveryComment() != null) {
                // An existing comment is filled in with the clear button shown. Without one, the
                // button keeps its layout visibility until the watcher first runs.
                commentBinding.commentEdit.setText(options.getDeliveryComment());
                commentBinding.clearBtn.setVisibility(View.VISIBLE);
            }

            deliveryDateBinding.itemsContainer.addView(commentBinding.getRoot());

            commentBinding.commentEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(String text) {
                    if (text.length() > 0) {
                        commentBinding.clearBtn.setVisibility(View.VISIBLE);
                    } else {
                        commentBinding.clearBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Static because it only touches the binding it is given.
     */
    private static void clearDeliveryComment(DeliveryCommentItemBinding commentBinding, View v) {
        commentBinding.commentEdit.setText("");
    }

    /**
     * Hides the back button and redraws the date list, which also resets the sheet title.
     */
    private void backToDeliveryDates(View view) {
        deliveryDateBinding.backButton.setVisibility(View.GONE);
        fillDeliveryDates();
    }

    /**
     * By now the request holds the date, the time and the trimmed comment. Saving goes through the
     * view model. The select-time-on-open flag is then cleared so the picker does not reopen on the next
     * render, and the sheet closes.
     */
    private void selectDeliveryTime(DeliveryTime deliveryTime, DeliveryCommentItemBinding commentBinding, View view) {
        viewModel.getDeliveryOptionsRequest().setDeliveryTime(deliveryTime.getValue());
        // Surrounding spaces are dropped, so "  leave at door " is sent as "leave at door".
        viewModel.getDeliveryOptionsRequest().setComment(commentBinding.commentEdit.getText().toString().trim());
        viewModel.saveDeliveryOptions();
        viewModel.setSelectTimeOnOpen(false);
        deliveryDateSheet.dismiss();
    }

    /**
     * Link rows and link buttons both open the item's URL through openUrl.
     */
    private void openStatusLink(final OrderStatusItem statusItem, View v) {
        openUrl(statusItem.getUrl());
    }

    private void openStatusButtonLink(final OrderStatusItem statusItem, View v) {
        openUrl(statusItem.getUrl());
    }

    /**
     * The balloon is tied to the fragment's lifecycle and appears under the payment status value.
     */
    private void showPayStatusHelp(PayStatus status, View v) {
        final Balloon balloon = new Balloon.Builder(requireContext())
                .setIsVisibleArrow(false)
                .setPadding(8)
                .setTextSize(14.0F)
                .setCornerRadius(4.0F)
                .setText(status.getValueHelp())
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))
                .setBalloonAnimation(BalloonAnimation.NONE)
                .setLifecycleOwner(this)
                .build();
        balloon.showAlignBottom(viewBinding.paymentStatusValue);
    }

    /**
     * Unlike the payment help, this balloon is tied to the view's lifecycle and appears under the
     * row that was tapped.
     */
    private void showItemHelp(final OrderStatusItem statusItem, TextView textView, View view) {
        final Balloon balloon = new Balloon.Builder(requireContext())
                .setIsVisibleArrow(false)
                .setPadding(8)
                .setTextSize(14.0F)
                .setCornerRadius(4.0F)
                .setText(statusItem.getValueHelp())
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))
                .setBalloonAnimation(BalloonAnimation.NONE)
                .setLifecycleOwner(getViewLifecycleOwner())
                .build();
        balloon.showAlignBottom(textView);
    }

    /**
     * Only reachable through the gift button, which renderOrder sets up just when the message has
     * a non-null result.
     */
    private void openGiftsLink(final ActionMessage actionMessage, View v) {
        openUrl(actionMessage.getResult().getUrl());
    }

    private void onPayAccountTextClick(PayWithAccount payWithAccount, View v) {
        showPayWithAccountDialog(payWithAccount);
    }

    private void onPayAccountCheckboxClick(PayWithAccount payWithAccount, View v) {
        showPayWithAccountDialog(payWithAccount);
    }

    /**
     * Sends the rating, which already carries the order id set in renderOrder, to the view model.
     */
    private void rateOrder(OrderRating orderRating, View v) {
        viewModel.setRating(orderRating);
    }

    /**
     * Message texts are fixed Russian strings passed to the base fragment's showMessage.
     */
    public void onChangesSaved() {
        showMessage("Изменения сохранены");
    }

    public void onSaveFailed() {
        showMessage("При редактировании произошла ошибка");
    }

    /**
     * Quick add only passes the product id to the view model.
     */
    @Override
    public void onQuickAddClick(Long productId) {
        viewModel.loadProduct(productId);
    }

    /**
     * Casts the host activity to OrderDetailsActivity, so this fragment must be hosted by that
     * activity or the cast throws a ClassCastException.
     */
    @Override
    public void onProductOpen(Long productId) {
        ((OrderDetailsActivity) requireActivity()).openProductPage(productId);
    }

}
