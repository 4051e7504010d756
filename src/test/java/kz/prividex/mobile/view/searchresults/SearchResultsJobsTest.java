/*
 * Drives SearchResultActivity against the stub server with different intent extras: the full
 * filter view, a category, a misspelt query and a promotion. The setUp step starts the server and
 * signs in anonymously, keeping the server and token for cart checks. The open helper builds the
 * screen and keeps its recycler view, and shown reads the products from that view's adapter. Every
 * wait is expressed through shown or through visible text, because results arrive asynchronously.
 */
package kz.prividex.mobile.view.searchresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.ProductShort;
import kz.prividex.mobile.view.actions.ActionsActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsJobsTest {

    /**
     * Set by open and read by shown and the assertions; each test calls open before using these
     * fields.
     */
    private SearchResultActivity activity;
    private RecyclerView list;
    private ShopServer server;
    private String token;

    @Before
    public void setUp() {
        server = Shop.start();
        // Anonymous sign-in; the token is kept to post to the cart and read it back from the
        // server.
        token = Shop.loginAs(null, null);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    /** The products the list holds, in order. */
    private List<ProductShort> shown() {
        List<ProductShort> out = new ArrayList<>();
        ProductSearchAdapter adapter = (ProductSearchAdapter) list.getAdapter();
        if (adapter != null && adapter.getCurrentList() != null) {
            for (ProductSearchItem item : adapter.getCurrentList()) if (item.getProductShort() != null) out.add(item.getProductShort());
        }
        return out;
    }

    @Test
    public void filterSortAndPageTheResults() {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key_filter_show", true));
        // The first page holds 20 products; scrolling to position 20 loads a second page that
        // brings the total to 22.
        Shop.await("the first page", () -> shown().size() == 20);
        list.scrollToPosition(20);
        Shop.await("the next page", () -> shown().size() == 22);

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        Shop.await("sorted by price", () -> shown().size() > 0 && shown().get(0).getIdProduce() == 340L);

        ViewGroup filters = activity.findViewById(R.id.filters_container);
        // Clicks each checkbox whose label starts with "Со скидкой"; other filters are left alone.
        for (int i = 0; i < filters.getChildCount(); i++) {
            View box = filters.getChildAt(i);
            if (box instanceof CheckBox && ((CheckBox) box).getText().toString().startsWith("Со скидкой")) box.performClick();
        }
        Shop.await("discounted only", () -> shown().size() > 0 && shown().get(0).getIdProduce() == 341L);
        // The product name is the failure message, so a failing assertion names the undiscounted
        // product.
        for (ProductShort p : shown()) assertTrue(p.getName(), p.getDiscount() > 0);
        // One active filter shows as "1" on the filter badge.
        assertEquals("1", ((TextView) activity.findViewById(R.id.filter_button_badge)).getText().toString());
    }

    /** A category's view-mode button tapped before the server answers: its products still come. */
    @Test
    public void viewModeTappedBeforeTheResults() {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key_category_short", new CategoryShort(121L, "Сказки")));
        // Tapped straight after setup, before the category's results have arrived.
        activity.findViewById(R.id.view_type_button).performClick();
        Shop.await("products of Сказки", () -> Shop.text(activity.getWindow().getDecorView(), "Казахские народные сказки") != null);
    }

    @Test
    public void aMisspeltQueryOffersTheCorrection() {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key_search_query", "кракассон"));
        TextView hint = activity.findViewById(R.id.no_results_hint);
        // Lower-cased before comparing, so the letter case of the hint does not matter.
        Shop.await("the correction", () -> hint.getText().toString().toLowerCase().endsWith("каркассон"));
        hint.performClick();
        Shop.await("the corrected results", () -> shown().size() == 1 && shown().get(0).getIdProduce() == 330L);
    }

    @Test
    public void chooseTheGiftOfAPromotion() {
        // Product 320 is put in the cart before the promotion 2 screen opens.
        Shop.post(token, "cart/addProduct", "idProduct=320");
        open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key_action_id", 2L));
        // One product is shown, yet a view exists at position 1, so the list holds another row
        // besides it; that row holds the gift button.
        Shop.await("the gifts", () -> shown().size() == 1 && list.getLayoutManager().findViewByPosition(1) != null);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.select_as_gift_button).performClick();
        Shop.await("the gift in the cart", () -> server.cart(token).containsKey(341L));
        // Peek waits without consuming the intent; the next line then takes it and checks its
        // target.
        Shop.await("back to the promotion", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
