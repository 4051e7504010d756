/*
 * Tests the online card payment page. The setUp step creates a fresh card-paid order for user 1.
 * The pay helper plays the WebView's part: it fetches the loaded page, finds the form that holds
 * the chosen button, requests that form's action for the order, and reports the finished URL to
 * the screen's WebViewClient. Paying marks the order paid and finishes the screen with RESULT_OK
 * and a "pay" extra. Declining leaves the order unpaid, and the order details screen then shows
 * the payment-failed dialog once it gets the result.
 */
package kz.prividex.mobile.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class PaymentWebJobsTest {

    private ShopServer server;
    private long order;

    /** A new order of user 1 to be paid online by card. */
    @Before
    public void setUp() {
        server = Shop.start();
        String token = Shop.loginAs("+77010000001", "secret1");
        for (Long id : server.cart(token).keySet()) Shop.post(token, "cart/count", "[{\"idProduce\":" + id + ",\"count\":0}]");
        Shop.post(token, "cart/count", "[{\"idProduce\":103,\"count\":1}]");
        Shop.post(token, "order/create", "deliveryMethodId=2-21&paymentMethodId=card");
        order = server.orders(token).get(0);
    }

    /** Loads the payment screen's page as its WebView would, submits the form of this button, and tells the screen where it ended. */
    private PaymentWebActivity pay(Intent intent, String button) throws IOException {
        PaymentWebActivity payment = Robolectric.buildActivity(PaymentWebActivity.class, intent).setup().get();
        WebView web = payment.findViewById(R.id.web_view);
        String page = read(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains(button));
        String form = page.substring(0, page.indexOf(button));
        String end = new URL(new URL(server.baseUrl()), form.substring(form.lastIndexOf("action=\"") + 8).split("\"")[0] + "?order=" + order).toString();
        read(end);
        // Robolectric's WebView loads nothing, so the screen's client is told by hand that the
        // final page finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, end);
        return payment;
    }

    /**
     * Reads the whole response body as UTF-8 and closes the stream.
     */
    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void payingOnlineMarksTheOrderPaid() throws IOException {
        PaymentWebActivity payment = pay(new Intent().putExtra("key_order_id", order), "Оплатить");
        assertTrue(server.orderPaid(order));
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertTrue(shadowOf(payment).getResultIntent().getBooleanExtra("pay", false));
    }

    @Test
    public void aFailedPaymentShowsTheFailureDialogOnTheOrder() throws IOException {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("key_order_id", order)).setup().get();
        // Waits until the pay button exists and is actually shown.
        Shop.await("pay button", () -> details.findViewById(R.id.pay_btn) != null && details.findViewById(R.id.pay_btn).isShown());
        details.findViewById(R.id.pay_btn).performClick();
        Intent request = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), request.getComponent().getClassName());

        PaymentWebActivity payment = pay(request, "Отказаться от оплаты");
        assertFalse(server.orderPaid(order));
        // The payment screen's result code and intent are handed back to the order details screen
        // as it would receive them.
        shadowOf(details).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Shop.await("failure dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog title is looked up by AppCompat's alertTitle id.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(details.getString(R.string.payment_failed_title), title.getText().toString());
    }
}
