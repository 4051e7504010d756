/*
 * Tests cancelling a whole order and splitting or cancelling single products from the order
 * details screen, and checks each result on the server side. setUp starts a ShopServer and logs in
 * one customer; each test places its own order with that token and opens it through
 * OrderDetailsJobsTest.open. confirmWithFirstReason and pickFirstProduct hold the click sequences
 * the cancel and edit flows share. The second test runs the split and the cancel on the same
 * activity, and compares product maps captured between the steps.
 */
package kz.prividex.mobile.view.order.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelJobsTest {

    /**
     * Queried for order status, order contents and order ids after the UI acts.
     */
    private ShopServer server;
    /**
     * Session token of the logged-in customer, used to place and list orders.
     */
    private String token;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs("+77010000001", "secret1");
    }

    /** Checks the first reason once the cancel screen shows its reasons, then confirms. */
    private static void confirmWithFirstReason(Activity activity) {
        // Reasons appear after the cancel screen does, so this waits for a non-empty group;
        // otherwise getChildAt(0) would return null.
        Shop.await("the reasons", () -> {
            ViewGroup reasons = activity.findViewById(R.id.reasons_radio_group);
            return reasons != null && reasons.getChildCount() > 0;
        });
        ((ViewGroup) activity.findViewById(R.id.reasons_radio_group)).getChildAt(0).performClick();
        // Confirm is pressed only after a reason is checked, which is the path that goes through.
        activity.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void cancellingAnOrderNeedsAReasonThenCancelsIt() {
        long id = Shop.placeOrder(token, 101);
        OrderDetailsActivity activity = OrderDetailsJobsTest.open(id);
        activity.findViewById(R.id.cancel_order_btn).performClick();
        // Waits only for the confirm button, not the reasons, because the next click must be made
        // with no reason selected.
        Shop.await("the reasons", () -> activity.findViewById(R.id.confirm_btn) != null);

        // With nothing selected, confirm must show the reason toast and leave the order in its
        // first status.
        activity.findViewById(R.id.confirm_btn).performClick();
        assertEquals("Необходимо выбрать причину", ShadowToast.getTextOfLatestToast());
        assertEquals("Принят", server.orderStatus(id));

        confirmWithFirstReason(activity);
        // The details activity finishing is the sign that the cancel went through; its result code
        // must then be RESULT_OK.
        Shop.await("the order closed", activity::isFinishing);
        assertEquals("Отменён", server.orderStatus(id));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Enters an edit mode with the entry button, ticks the first product row and submits. */
    private static void pickFirstProduct(Activity activity, int modeButton, int submitButton) {
        activity.findViewById(modeButton).performClick();
        RecyclerView products = activity.findViewById(R.id.recycler_view_product);
        // A measure and layout pass makes the RecyclerView bind rows, so getChildAt(0) returns a
        // product row.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 3000);
        products.getChildAt(0).performClick();
        activity.findViewById(submitButton).performClick();
    }

    @Test
    public void splittingAndCancellingProductsChangeTheOrder() {
        // Three products: one moves out in the split and one is cancelled, so the original order
        // should keep one (3 → 2 → 1, each product counted once).
        long id = Shop.placeOrder(token, 101, 102, 105);
        OrderDetailsActivity activity = OrderDetailsJobsTest.open(id);
        Map<Long, Integer> before = server.orderProducts(id);

        pickFirstProduct(activity, R.id.enable_products_split_btn, R.id.split_products_btn);
        // The preview is ready when its first order number matches the original id.
        Shop.await("the split preview", () -> activity.findViewById(R.id.order_1_num) != null
                && String.valueOf(id).equals(OrderDetailsJobsTest.text(activity, R.id.order_1_num)));
        activity.findViewById(R.id.confirm_btn).performClick();
        // The split counts as done once the first id in server.orders differs from id; that first
        // entry is then read as the new order.
        Shop.await("the new order", () -> server.orders(token).get(0) != id);
        Map<Long, Integer> moved = server.orderProducts(server.orders(token).get(0));
        assertEquals(1, moved.size());
        // The single moved product must no longer be in the original order.
        assertFalse(server.orderProducts(id).containsKey(moved.keySet().iterator().next()));

        // Contents after the split, used as the baseline for the cancel step.
        Map<Long, Integer> left = server.orderProducts(id);
        // After the split the screen reloads; the cancel-mode button is used only once it is
        // visible again.
        Shop.await("the order again", () -> activity.findViewById(R.id.enable_products_cancel_btn) != null
                && activity.findViewById(R.id.enable_products_cancel_btn).getVisibility() == View.VISIBLE);
        pickFirstProduct(activity, R.id.enable_products_cancel_btn, R.id.cancel_products_btn);
        confirmWithFirstReason(activity);
        // The cancel screen closing (confirm gone) and one fewer product on the server mark the
        // end of the cancel.
        Shop.await("the order again, less a product", () -> activity.findViewById(R.id.confirm_btn) == null
                && server.orderProducts(id).size() == left.size() - 1);
        assertTrue(before.size() > left.size());
    }
}
