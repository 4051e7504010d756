/*
 * Exercises the checkout screen end to end against the stub shop server. setUp empties the
 * logged-in shopper's cart, puts one product 101 in it and builds CheckoutActivity. The tests then
 * answer the delivery, address and payment pickers, apply promo codes, place orders and compare
 * what the server records. pick and next turn "tap a row, capture the started intent, feed back a
 * result" into single calls, and awaitText waits on text in the content view. OpenOrder subclasses
 * the activity only to capture the task stack it starts when an order is chosen.
 */
package kz.prividex.mobile.view.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.address.list.AddressListActivity;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodActivity;
import kz.prividex.mobile.view.checkout.payment.PaymentMethodActivity2;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /** Keeps the task stack the checkout starts, which Robolectric does not record. */
    public static class OpenOrder extends CheckoutActivity {
        /**
         * Intents from the last startActivitiesAsUser call; they stay null until the checkout
         * starts a stack, which the test polls for.
         */
        Intent[] stack;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must come before super.onCreate, so that anything reading the theme during creation
            // sees it.
            setTheme(R.style.Theme_App_NoActionBar); // the manifest's theme for CheckoutActivity
            super.onCreate(savedInstanceState);
        }

        @Override
        public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
            // Recording the intents instead of calling super keeps the stack visible to the test;
            // the method returns 0 without starting anything.
            stack = intents;
            return 0;
        }
    }

    private ShopServer server;
    private String token;
    private CheckoutActivity checkout;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs("+77010000001", "secret1");
        // Setting each product's count to zero clears whatever the server session already holds,
        // so each test starts from product 101 at count 1.
        for (Long id : server.cart(token).keySet()) Shop.post(token, "cart/count", "[{\"idProduce\":" + id + ",\"count\":0}]");
        Shop.post(token, "cart/count", "[{\"idProduce\":101,\"count\":1}]");
        // Built after the cart is set, so the first preview the checkout loads reflects that cart.
        checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
    }

    /** Taps the delivery row with this title, checks the picker it opens, and answers it with the extra. */
    private Intent pick(String title, Class<?> picker, String key, String value) {
        View content = checkout.findViewById(R.id.content_view);
        // Pending main-thread work is drained first, so a preview triggered by an earlier result
        // has been handled before the row is sought.
        shadowOf(Looper.getMainLooper()).idle();
        Shop.await(title, () -> Shop.text(content, title) != null); // hidden while a preview loads
        ((View) Shop.text(content, title).getParent()).performClick();
        Intent request = next();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        // receiveResult delivers onActivityResult as if the picker had finished with RESULT_OK and
        // the given extra. The request is returned so callers can check what the checkout sent to
        // the picker.
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, value));
        return request;
    }

    /** The next screen the checkout starts (the location permission request left aside). */
    private Intent next() {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        Shop.await("a screen started", () -> {
            Intent started = shadowOf(checkout).getNextStartedActivity();
            // Started intents without a component, such as the permission request, are skipped and
            // polling goes on to the next one.
            if (started != null && started.getComponent() != null) next[0] = started;
            return next[0] != null;
        });
        return next[0];
    }

    private void awaitText(String text) {
        Shop.await(text, () -> Shop.text(checkout.findViewById(R.id.content_view), text) != null);
    }

    @Test
    public void anAddressADeliveryAndAPaymentMethodPlaceAnOrderTheServerLists() {
        // The address picker is answered with the id the view model already holds, so the address
        // itself stays the same.
        pick("Адрес доставки", AddressListActivity.class, "key_address_id",
                new ViewModelProvider(checkout).get(CheckoutViewModel.class).getAddressId());
        Intent delivery = pick("Способ доставки", DeliveryMethodActivity.class, "key_delivery_id", "2-22");
        // The checkout passes the address on to the delivery picker.
        assertTrue(delivery.getStringExtra("key_address_id") != null);
        awaitText("Пункт выдачи: ПВЗ в ТРЦ «Достык»");
        Intent payment = pick("Способ оплаты", PaymentMethodActivity2.class, "key_payment_id", "card");
        // The payment picker receives the chosen delivery id.
        assertEquals("2-22", payment.getStringExtra("key_delivery_id"));
        awaitText("Банковской картой онлайн");

        checkout.findViewById(R.id.proceed_order_btn_floating).performClick();
        Intent done = next();
        assertEquals(CheckoutCompleteActivity.class.getName(), done.getComponent().getClassName());
        // The completion screen gets the id of the first order the server lists for this shopper,
        // and placing the order leaves the server cart empty.
        assertEquals(server.orders(token).get(0), (Long) done.getLongExtra("key_order_id", 0));
        assertTrue(done.getBooleanExtra("key_pay_online", false));
        assertTrue(server.cart(token).isEmpty());
    }

    @Test
    public void aPromoCodeAppliesAndAWrongOneShowsTheServersError() {
        TextView total = checkout.findViewById(R.id.order_total_cost);
        Shop.await("preview", () -> total.getText().length() > 0);
        // Only the digits are kept, so spaces and the currency sign don't break parsing.
        int before = Integer.parseInt(total.getText().toString().replaceAll("\\D", ""));
        checkout.findViewById(R.id.add_promo_button).performClick();
        TextView input = checkout.findViewById(R.id.promo_code_input);
        input.setText("NOPE");
        checkout.findViewById(R.id.apply_promo_code).performClick();
        // A code the server rejects shows its error message naming that code.
        awaitText("Промокод «NOPE» не найден");

        input.setText("KITAP10");
        checkout.findViewById(R.id.apply_promo_code).performClick();
        Shop.await("promo applied", () -> checkout.findViewById(R.id.promo_code_text).getVisibility() == View.VISIBLE);
        assertEquals("KITAP10", ((TextView) checkout.findViewById(R.id.promo_code_text)).getText().toString());
        // The earlier error is hidden again. The next assertion expects the total to be 349 lower:
        // 3490*15/100 = 523 less 3490*5/100 = 174, in integer arithmetic.
        assertEquals(View.GONE, checkout.findViewById(R.id.promo_code_error).getVisibility());
        // 3490 less 15% (the user's 5% and the code's 10%) instead of 5%
        assertEquals(before - (3490 * 15 / 100 - 3490 * 5 / 100), Integer.parseInt(total.getText().toString().replaceAll("\\D", "")));
    }

    @Test
    public void placingAnOrderWhoseCartWasEmptiedClosesTheCheckout() {
        TextView total = checkout.findViewById(R.id.order_total_cost);
        Shop.await("preview", () -> total.getText().length() > 0);
        // The order count is taken before the cart is emptied behind the checkout's back, so the
        // last assertion proves that no order was created.
        int orders = server.orders(token).size();
        // The cart is cleared on the server directly, leaving the checkout's preview stale when
        // the order is placed.
        Shop.post(token, "cart/count", "[{\"idProduce\":101,\"count\":0}]");
        checkout.findViewById(R.id.proceed_order_btn_floating).performClick();
        Shop.await("checkout closed", () -> checkout.isFinishing());
        assertEquals(orders, server.orders(token).size());
    }

    @Test
    public void theCartGoesIntoAnOpenOrderWhenOneIsChosen() {
        // An order with product 105 gives an open order to add to. Product 101 is posted again so
        // the cart holds it, whatever placing the order did to the cart.
        long open = Shop.placeOrder(token, 105);
        Shop.post(token, "cart/count", "[{\"idProduce\":101,\"count\":1}]");
        // The order id extra makes the checkout add the cart to that order. OpenOrder is used
        // because the result is shown through a task stack.
        OpenOrder checkout = Robolectric.buildActivity(OpenOrder.class, new Intent().putExtra("key_order_id", open)).setup().get();
        // Rebinds the field, so the helpers look at this activity rather than the one setUp built.
        this.checkout = checkout;
        Shop.await("products to add", () -> checkout.findViewById(R.id.recycler_product_to_add) != null);
        checkout.findViewById(R.id.proceed_order_btn_floating).performClick();
        Shop.await("order details opened", () -> checkout.stack != null);
        // The last intent in the stack is the screen on top; the ones before it form the back
        // stack beneath.
        Intent shown = checkout.stack[checkout.stack.length - 1];
        assertEquals(OrderDetailsActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(open, shown.getLongExtra("key_order_id", 0));
        // The server now lists product 101 among the open order's products.
        assertTrue(server.orderProducts(open).containsKey(101L));
    }
}
