/*
 * Tests the delivery and payment pickers and the order-placed screen on their own, outside the
 * checkout. Each picker is built directly with the extras the checkout would send, and rows are
 * clicked through tap. The result each picker sets is then read from its shadow. OrderPlaced
 * subclasses the completion screen only to capture the task stack it starts. Before each test,
 * setUp starts the stub server and logs in a known shopper.
 */
package kz.prividex.mobile.view.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodActivity;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodMapFragment;
import kz.prividex.mobile.view.checkout.payment.PaymentMethodActivity2;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class PickersAndOrderPlacedTest {

    /** Keeps the task stack the screen starts, which Robolectric does not record. */
    public static class OrderPlaced extends CheckoutCompleteActivity {
        /**
         * Intents from the last startActivitiesAsUser call; null until such a call happens.
         */
        Intent[] stack;

        @Override
        public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
            stack = intents;
            return 0;
        }
    }

    @Before
    public void setUp() {
        Shop.start();
        Shop.loginAs("+77010000001", "secret1");
    }

    /** Taps the list row that shows this text. */
    private static void tap(Activity screen, String text) {
        // android.R.id.content holds the activity's layout, so the search also covers fragments
        // placed inside it.
        View root = screen.findViewById(android.R.id.content);
        Shop.await(text, () -> Shop.text(root, text) != null);
        View row = Shop.text(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Idling runs the work the click posted, such as setting a result or swapping a fragment,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The delivery picker showing the pick-up points that onMethodDetails opened. */
    private static DeliveryMethodActivity pickUpPoints() {
        DeliveryMethodActivity picker = Robolectric.buildActivity(DeliveryMethodActivity.class,
                new Intent().putExtra("key_order_id", 0L)).setup().get();
        // One second of main-looper time lets the picker's delayed startup work run before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Choosing the pick-up method adds a fragment tagged DeliveryMethodMapFragment that lists
        // the points.
        tap(picker, "Пункт выдачи");
        return picker;
    }

    @Test
    public void theDeliveryPickerReturnsTheChosenPickUpPoint() {
        DeliveryMethodActivity picker = pickUpPoints();
        tap(picker, "ПВЗ в ТРЦ «Достык»");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2-22", shadowOf(picker).getResultIntent().getStringExtra("key_delivery_id"));

        // The map screen, which onMethodDetails opens with the same arguments where Play services are there.
        DeliveryMethodActivity onMap = pickUpPoints();
        // A new map fragment takes the arguments of the fragment already under that tag and
        // replaces it with commitNow. Because the commit is synchronous, its views exist when the
        // next lines look for them.
        DeliveryMethodMapFragment map = new DeliveryMethodMapFragment();
        map.setArguments(onMap.getSupportFragmentManager().findFragmentByTag("DeliveryMethodMapFragment").getArguments());
        onMap.getSupportFragmentManager().beginTransaction().replace(R.id.delivery_method_container, map, "DeliveryMethodMapFragment").commitNow();
        // With all points shown there is no back button; tapping a point reveals the select
        // button, which returns the same delivery id as the list picker.
        onMap.findViewById(R.id.show_all_points_btn).performClick();
        assertFalse(onMap.findViewById(R.id.back_btn).isShown());
        tap(onMap, "ПВЗ в ТРЦ «Достык»");
        View select = onMap.findViewById(R.id.select_btn);
        assertTrue(select.isShown());
        select.performClick();
        assertEquals("2-22", shadowOf(onMap).getResultIntent().getStringExtra("key_delivery_id"));
    }

    @Test
    public void thePaymentPickerReturnsTheChosenMethodAndRefusesOneTheDeliveryRulesOut() {
        PaymentMethodActivity2 picker = Robolectric.buildActivity(PaymentMethodActivity2.class,
                new Intent().putExtra("key_delivery_id", "3")).setup().get();
        View root = picker.findViewById(android.R.id.content);
        Shop.await("methods", () -> Shop.text(root, "Недоступно для выбранного способа доставки") != null);
        tap(picker, "Наличными при получении");
        // Tapping an unavailable method leaves the picker open with no result, while an available
        // method finishes it with RESULT_OK and its id.
        assertFalse(picker.isFinishing());
        tap(picker, "Банковской картой онлайн");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("card", shadowOf(picker).getResultIntent().getStringExtra("key_payment_id"));
    }

    @Test
    public void theOrderPlacedScreenOpensTheOrder() {
        OrderPlaced done = Robolectric.buildActivity(OrderPlaced.class, new Intent()
                .putExtra("key_order_id", 100102L).putExtra("key_complete_message", "Заказ № 100102 успешно оформлен")
                .putExtra("key_pay_online", true).putExtra("key_pay_btn_hint", "Оплатить 13185 ₸")).setup().get();
        // The screen sets key_ask_for_review to false in its preferences after asking for a
        // review; the default of true keeps the wait going until then.
        Shop.await("the in-app review asked for once", () -> !done.getSharedPreferences("flip_shared_pref", 0).getBoolean("key_ask_for_review", true));
        TextView pay = done.findViewById(R.id.button_go_to_payment);
        // The pay button shows the hint from the intent unchanged.
        assertEquals("Оплатить 13185 ₸", pay.getText().toString());
        done.findViewById(R.id.button_go_to_order).performClick();
        // Going to the order starts a three-intent stack; the third intent, on top, opens the
        // order details with the same order id.
        assertEquals(3, done.stack.length);
        Intent order = done.stack[2];
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(100102L, order.getLongExtra("key_order_id", 0));
    }
}
