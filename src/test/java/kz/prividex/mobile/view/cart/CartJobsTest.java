/*
 * Runs the cart screen for user 1 against the shop server. Before each test every product already
 * in the server cart is set to count 0. openCartWith101And102 then adds one each of products 101
 * and 102 on the server before the activity loads. row finds a list row by a text it shows, and
 * sheet waits for a bottom sheet to be showing. The tests check totals, count changes, removal and
 * selection against the server, and that proceeding goes through login to an order sheet and then
 * checkout.
 */
package kz.prividex.mobile.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.checkout.CheckoutActivity;
import kz.prividex.mobile.view.auth.login.LoginActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    private ShopServer server;
    private String token;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs("+77010000001", "secret1");
        // Counts are set over the same cart/count call the app uses, one request per product
        // found.
        for (Long id : server.cart(token).keySet()) Shop.post(token, "cart/count", "[{\"idProduce\":" + id + ",\"count\":0}]");
    }

    private CartActivity openCartWith101And102() {
        // Posted before the activity is built, so its first load already contains both products.
        Shop.post(token, "cart/count", "[{\"idProduce\":101,\"count\":1},{\"idProduce\":102,\"count\":1}]");
        return Robolectric.buildActivity(CartActivity.class).setup().get();
    }

    private static String text(CartActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /** The row of the cart list that shows this text (the select-all row is the first). */
    private static View row(CartActivity cart, String text) {
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        Shop.await(text + " in the list", () -> Shop.text(list, text) != null);
        View view = Shop.text(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** The shown view of the bottom sheet with this tag. */
    private static View sheet(CartActivity cart, String tag) {
        Shop.await(tag, () -> {
            DialogFragment sheet = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(tag);
            // All three checks are needed: the fragment is added before its dialog exists, and the
            // dialog exists before it shows.
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
        });
        return ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void showsTheServersItemsAndTotalsAndACountChangeOrRemovalChangesThem() {
        CartActivity cart = openCartWith101And102();
        View row = row(cart, "Путь Абая. Книга первая");
        // 9480 is 3490 for product 101 plus 5990 for product 102, one of each.
        Shop.await("totals", () -> text(cart, R.id.cart_total_tv).equals("9480"));

        row.findViewById(R.id.count_select).performClick();
        ((View) Shop.text(sheet(cart, "cart_count_select_fragment"), "3").getParent()).performClick();
        Shop.await("count 3 on the server", () -> Integer.valueOf(3).equals(server.cart(token).get(102L)));
        // 3490 + 3 × 5990 = 21460.
        Shop.await("new totals", () -> text(cart, R.id.cart_total_tv).equals(String.valueOf(3490 + 3 * 5990)));

        row(cart, "Слова назидания").findViewById(R.id.remove_btn).performClick();
        Shop.await("removed on the server", () -> !server.cart(token).containsKey(101L));
        // With 101 gone only 3 × 5990 = 17970 is left.
        Shop.await("totals after removal", () -> text(cart, R.id.cart_total_tv).equals(String.valueOf(3 * 5990)));
    }

    @Test
    public void selectAllThenProceedLogsInAndOffersTheOpenOrderOrANewOne() {
        // An order for product 105 is placed first, so the user has an open order for the sheet to
        // offer later.
        long open = Shop.placeOrder(token, 105);
        CartActivity cart = openCartWith101And102();
        View proceed = cart.findViewById(R.id.proceed_order_btn);
        row(cart, "Путь Абая. Книга первая");
        // Every row starts selected, so proceeding is enabled once the list loads.
        Shop.await("all selected", proceed::isEnabled);

        // With every row selected, this checkbox deselects them all.
        row(cart, "Выбрать все").findViewById(R.id.select_checkbox).performClick();
        Shop.await("none selected", () -> cart.findViewById(R.id.no_items_selected).getVisibility() == View.VISIBLE);
        assertFalse(proceed.isEnabled());
        row(cart, "Слова назидания").findViewById(R.id.select_checkbox).performClick();
        // Moves the looper clock 700 ms ahead, so work the click posted with a delay of up to that
        // long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Only 101 is selected, so the total is its 3490.
        Shop.await("one selected", () -> text(cart, R.id.cart_total_tv).equals("3490") && proceed.isEnabled());
        row(cart, "Выбрать все").findViewById(R.id.select_checkbox).performClick();
        Shop.await("all selected again", () -> text(cart, R.id.cart_total_tv).equals("9480"));

        proceed.performClick();
        // Proceeding opens the login screen, and the test answers it with RESULT_OK in place of a
        // real login.
        Intent login = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null);

        View sheetView = sheet(cart, "Custom Bottom Sheet");
        // The sheet shows the open order's id.
        assertTrue(((TextView) sheetView.findViewById(R.id.order_id)).getText().toString().contains(String.valueOf(open)));
        sheetView.findViewById(R.id.proceed_order_btn).performClick();

        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The default is 0, so a missing extra fails here instead of passing; -1 rather than the
        // open order's id is what the sheet's proceed button sends.
        assertEquals(-1L, checkout.getLongExtra("key_order_id", 0));
    }
}
