/*
 * Tests the order details screen: showing an order, saving a delivery date and a delivery method,
 * and storing a rating. open builds the activity for an id passed in the "key_order_id" extra and
 * returns only once that number is shown; OrderCancelJobsTest reuses it and text, so both are
 * package-private statics. Screens this one starts are not run; their results are handed back
 * through the activity's shadow.
 */
package kz.prividex.mobile.view.order.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsJobsTest {

    private ShopServer server;
    private String token;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs("+77010000001", "secret1");
    }

    static OrderDetailsActivity open(long orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("key_order_id", orderId);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.order_id_tv);
        // Waiting for the shown number means later lookups see the loaded order rather than an
        // empty layout.
        Shop.await("the order", () -> String.valueOf(orderId).contentEquals(number.getText()));
        return activity;
    }

    static String text(Activity activity, int id) {
        // Reads a TextView's current text by id; the id must name a TextView that exists, or the
        // cast or the call fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheOrderAndADeliveryDateAndMethodAreSaved() {
        long id = Shop.placeOrder(token, 101);
        OrderDetailsActivity activity = open(id);
        assertEquals("Принят", text(activity, R.id.status_title));

        activity.findViewById(R.id.delivery_date_time_view).performClick();
        // The date picker opens as a dialog; its options sit in items_container.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.items_container);
        // The first option is clicked twice; the test then needs the label to show four digits,
        // dash, two digits, dash, two digits.
        items.getChildAt(0).performClick();
        items.getChildAt(0).performClick();
        Shop.await("the saved date", () -> text(activity, R.id.date_time_name).matches("\\d{4}-\\d\\d-\\d\\d"));

        ViewGroup rows = activity.findViewById(R.id.delivery_items_container);
        rows.getChildAt(0).performClick();
        // Clicking the first delivery row must start DeliveryMethodActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliveryMethodActivity.class.getName(), started.getComponent().getClassName());
        // That screen's answer is simulated with delivery id "2-22"; the first row should then
        // show an address containing "Достык".
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("key_delivery_id", "2-22"));
        Shop.await("the saved delivery", () -> rows.getChildCount() > 0
                && ((TextView) rows.getChildAt(0).findViewById(R.id.value)).getText().toString().contains("Достык"));
    }

    @Test
    public void aRatingFromTheOrdersRatingBlockIsStored() {
        // Opens existing order 100101 instead of placing one; the test needs that order to show
        // rate_button.
        OrderDetailsActivity activity = open(100101);
        activity.findViewById(R.id.rate_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.mark_view)).setRating(4);
        ((EditText) dialog.findViewById(R.id.comment_et)).setText("Быстро привезли");
        dialog.findViewById(R.id.send_rate).performClick();
        // Integer.valueOf(4).equals is used so that a null rating before the save counts as not
        // yet stored rather than throwing.
        Shop.await("the stored rating", () -> Integer.valueOf(4).equals(server.orderRating(100101)));
        // After a rating is saved, the rating block must be hidden (GONE).
        Shop.await("the rating block gone", () -> activity.findViewById(R.id.rate_service_view).getVisibility() == View.GONE);
    }
}
