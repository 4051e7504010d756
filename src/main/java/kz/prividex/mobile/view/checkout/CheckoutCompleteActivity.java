/*
 * Shows the order-completed screen. It reads the order id, an HTML message, a pay-online flag and
 * optional action messages from the launching intent. The message is rendered in a WebView, and
 * the buttons that lead on from here are set up. The go-to-order and pay buttons rebuild the back
 * stack with TaskStackBuilder, so back from the new screen walks through the order list to the
 * main screen. A banner appears only while the app's notifications are off and opens the system
 * settings. When setup ends, an in-app review is requested until one launch flow succeeds, tracked
 * by a flag in shared preferences.
 */
package kz.prividex.mobile.view.checkout;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import com.google.android.gms.tasks.Task;

import ui.binding.ActivityCompletedOrderBinding;

import util.CommonUtils;
import util.TextHelper;

import java.util.Arrays;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ActionMessage;
import kz.prividex.mobile.view.base.BaseActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import kz.prividex.mobile.view.order.list.OrderListActivity;
import kz.prividex.mobile.view.web.PaymentWebActivity;

public class CheckoutCompleteActivity extends BaseActivity {

    /**
     * MIME type and charset passed to loadDataWithBaseURL together with the HTML page built from
     * the message.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";

    private ActivityCompletedOrderBinding binding;

    //ask for review
    private ReviewInfo reviewInfo;
    /**
     * Replaced on each requestReview call and kept as a field, so that onReviewFlowStarted
     * launches the flow with the same manager that produced the ReviewInfo.
     */
    private ReviewManager reviewManager;

    /**
     * Runs the default back handling first, then starts the main screen in a new task; NEW_TASK
     * with CLEAR_TASK drops every activity of the old task, so back never returns to checkout.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    /**
     * The key_ask_for_review preference defaults to true, so the review is requested until
     * clearReviewPrompt stores false; a new manager is created on each call.
     */
    private void requestReview() {

        // Without Google Play the review library's fake manager stands in (it answers as Play would).
        reviewManager = CommonUtils.isGooglePlayAvailable(this) ? ReviewManagerFactory.create(this) : new FakeReviewManager(this);
        SharedPreferences sp = getSharedPreferences("flip_shared_pref", MODE_PRIVATE);
        if (sp.getBoolean("key_ask_for_review", true)) {
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewFlowStarted(sp, task));
        }
    }

    /**
     * Called when the launch flow completes. Only a successful task turns the flag off, so after a
     * failed launch the next time this screen opens it asks again.
     */
    private static void clearReviewPrompt(SharedPreferences sp, Task task) {
        if (task.isSuccessful()) {
            sp.edit().putBoolean("key_ask_for_review", false).apply();
        }
    }

    /**
     * Completion callback of requestReviewFlow. A successful request yields the ReviewInfo that
     * launchReviewFlow needs; on failure the stored info is dropped and nothing is launched.
     */
    private void onReviewFlowStarted(SharedPreferences sp, Task request) {
        if (request.isSuccessful()) {
            reviewInfo = (ReviewInfo) request.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(task -> clearReviewPrompt(sp, task));
        } else {
            reviewInfo = null;
        }
    }

    /**
     * From Android O the package name goes in the platform EXTRA_APP_PACKAGE extra; older releases
     * get the same action with app_package and app_uid extras instead.
     */
    private void openNotificationSettings(View v){
        Intent i = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        }else {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra("app_package", getPackageName())
                    .putExtra("app_uid", getApplicationInfo().uid);
        }

        startActivity(i);
    }

    /**
     * Stack order is main (in a cleared new task), then order list, then the details of orderId,
     * so back from details leads to the list and then to main, not to this screen.
     */
    private void openOrderDetails(Long orderId, View view) {

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent orderListIntent = new Intent(this, OrderListActivity.class);
        Intent orderDetailsIntent = new Intent(this, OrderDetailsActivity.class);
        orderDetailsIntent.putExtra("key_order_id", orderId);

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent)
                .addNextIntent(orderListIntent)
                .addNextIntent(orderDetailsIntent)
                .startActivities();
    }

    /**
     * Same stack as openOrderDetails with the payment page on top; the details and payment screens
     * both receive orderId under key_order_id.
     */
    private void openOrderPayment(Long orderId, View view) {

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent orderListIntent = new Intent(this, OrderListActivity.class);
        Intent orderDetailsIntent = new Intent(this, OrderDetailsActivity.class);
        orderDetailsIntent.putExtra("key_order_id", orderId);
        Intent orderPaymentIntent = new Intent(this, PaymentWebActivity.class);
        orderPaymentIntent.putExtra("key_order_id", orderId);

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent)
                .addNextIntent(orderListIntent)
                .addNextIntent(orderDetailsIntent)
                .addNextIntent(orderPaymentIntent)
                .startActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        binding = ActivityCompletedOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(getString(R.string.order_completed_title));

        Intent incomingIntent = getIntent();
        // A missing key_order_id yields -1, which is still handed on to the order screens by the
        // buttons.
        Long orderId = incomingIntent.getLongExtra("key_order_id", -1);
        String completeMessage = incomingIntent.getStringExtra("key_complete_message");

        WebView webView = binding.completedOrderInfo;
        // A transparent WebView background lets the layout behind it show through the message.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            // Every link tapped in the message goes to openLink, and returning true stops the
            // WebView from navigating itself, so it keeps showing the built message.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openLink(request.getUrl().toString());
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();

        webView.setScrollContainer(false);

        // Both proportional and fixed default font sizes are set to 8; JavaScript is enabled for
        // the built page.
        webSettings.setDefaultFontSize(8);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFixedFontSize(8);

        // TextHelper wraps the message into a full HTML page, loaded with a base URL so relative
        // references resolve; the loading overlay stays until onPageFinished.
        webView.loadDataWithBaseURL("https://www.store.example", TextHelper.buildHtmlPage(this, completeMessage), mimeType, encoding, null);

        // The banner is shown and made clickable only while notifications are disabled; otherwise
        // it is hidden.
        if (!NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()){

            binding.notificationsDisabledView.setVisibility(View.VISIBLE);

            binding.notificationsDisabledView.setOnClickListener(this::openNotificationSettings);
        }else {
            binding.notificationsDisabledView.setVisibility(View.GONE);
        }

        binding.buttonGoToOrder.setOnClickListener(v -> openOrderDetails(orderId, v));

        // The pay button is shown only when key_pay_online is true; a non-blank key_pay_btn_hint
        // replaces its default label.
        if (incomingIntent.getBooleanExtra("key_pay_online", false)) {

            binding.buttonGoToPayment.setVisibility(View.VISIBLE);
            binding.buttonGoToPayment.setOnClickListener(v -> openOrderPayment(orderId, v));

            String payBtnHint = incomingIntent.getStringExtra("key_pay_btn_hint");
            if (!TextHelper.isBlank(payBtnHint)){
                binding.buttonGoToPayment.setText(payBtnHint);
            }
        } else {
            binding.buttonGoToPayment.setVisibility(View.GONE);
        }

        Parcelable[] actions = incomingIntent.getParcelableArrayExtra("key_action");
        // Arrays.copyOf with ActionMessage[].class turns the Parcelable array into a typed one; an
        // element of another type would raise ArrayStoreException. A missing extra leaves null and
        // hides the gift button.
        ActionMessage[] actionMessages = actions != null ? Arrays.copyOf(actions, actions.length, ActionMessage[].class) : null;

        if (actionMessages != null) {
            // Each message writes into the same gift views, so with several messages the last one
            // decides the text, the button and its listener. For example, if the second of two
            // messages has no result, the button ends hidden.
            for (ActionMessage actionMessage : actionMessages) {
                binding.selectGiftName.setText(actionMessage.getText());
                binding.selectGiftName.setVisibility(View.VISIBLE);
                binding.selectGiftTitle.setVisibility(View.VISIBLE);
                // The gift button appears only when the result type equals
                // gifts-produces-by-produce; the lambda captures this message so that its result
                // URL is opened.
                if (actionMessage.getResult() != null && actionMessage.getResult().getType().equals("gifts-produces-by-produce")) {
                    binding.buttonGoToGift.setVisibility(View.VISIBLE);
                    binding.buttonGoToGift.setOnClickListener(v -> openActionUrl(actionMessage, v));
                } else {
                    binding.buttonGoToGift.setVisibility(View.GONE);
                    binding.buttonGoToGift.setOnClickListener(null);
                }
            }
        } else {
            binding.buttonGoToGift.setVisibility(View.GONE);
            binding.buttonGoToGift.setOnClickListener(null);
        }

        // Called last, after all views are set; the review request completes asynchronously
        // through its listeners.
        requestReview();
    }

    /**
     * Called from onPageFinished to remove the loading overlay once the message is rendered.
     */
    private void hideProgress() {

        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Wired only for messages whose result is non-null, so getResult is not null here.
     */
    private void openActionUrl(ActionMessage actionMessage, View view) {
        openLink(actionMessage.getResult().getUrl());
    }
}
