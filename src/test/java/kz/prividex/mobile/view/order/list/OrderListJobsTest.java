/*
 * Checks that the order list loads past its first page of ten and that the status filter narrows
 * it. The test tops the customer up to at least twelve orders, takes the total and the completed
 * count from the server, and compares the adapter's item count with each.
 */
package kz.prividex.mobile.view.order.list;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = Shop.start();
    }

    @Test
    public void listPagesPastTheFirstTenAndFiltersByStatus() {
        String token = Shop.loginAs("+77010000001", "secret1");
        // At least twelve orders, so the list needs more than one page of ten.
        while (server.orders(token).size() < 12) {
            Shop.placeOrder(token, 105);
        }
        int all = server.orders(token).size();
        // Expected count once the list is filtered to orders in status "Выполнен".
        long completed = server.orders(token).stream().filter(id -> "Выполнен".equals(server.orderStatus(id))).count();

        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page holds ten or more items.
        Shop.await("the first page", () -> list.getAdapter().getItemCount() >= 10);
        Shop.await("all pages", () -> {
            // Each check scrolls to the last loaded item and lays the list out again, which loads
            // the next page; this repeats until the count equals all.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.layout(0, 0, 1000, 2000);
            return list.getAdapter().getItemCount() == all;
        });

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(3);
        // Selection index 3 is taken to be the completed filter; the int count is compared against
        // the long from the stream.
        Shop.await("the completed orders", () -> list.getAdapter().getItemCount() == completed);
    }
}
