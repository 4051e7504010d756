package kz.prividex.mobile.view.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.binding.ActivityWebPaymentBinding;

import util.CommonUtils;

import kz.prividex.mobile.view.base.BaseActivityNew;

/**
 * Online payment of an order. It loads "key_payment_link", or for "key_order_id" the shop's payment
 * page of that order, and closes with RESULT_OK and the boolean extra "pay" (true = paid) once a
 * page ends on the success or failure address. Leaving earlier gives RESULT_CANCELED.
 */
public class PaymentWebActivity extends BaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebPaymentBinding binding = ActivityWebPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();

        String url = getIntent().getStringExtra("key_payment_link");
        if (url == null) {
            url = CommonUtils.getBaseUrl() + "/payment/?order=" + getIntent().getLongExtra("key_order_id", 0L);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded(url);
            }
        });
        binding.webView.loadUrl(url);
    }

    /**
     * The paths ".../payment/success" and ".../payment/fail" end the payment, whatever the query.
     */
    private void onPageLoaded(String url) {
        String path = Uri.parse(url).getPath();
        if (path != null && (path.endsWith("/payment/success") || path.endsWith("/payment/fail"))) {
            Intent result = new Intent();
            result.putExtra("pay", path.endsWith("/payment/success"));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
