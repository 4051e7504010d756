/*
 * Exercises favorites on the favorites screen against the stub server. setUp adds products 105 and
 * 330 to a new shopper's favorites and waits until both cards show. One test toggles a product's
 * heart off and on, then uses the snackbar's "Изменить" to put it into a new list and to add a
 * second product to that list. The other test removes a product in selection mode. card and view
 * look up product cards and fragment views, and after each step the server's favorites and lists
 * are checked.
 */
package kz.prividex.mobile.view.favorites.favoritesList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;

/** Favorites (J26, J27) on the favorites screen of a new shopper whose favorites are 105 and 330, with no lists. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {

    /**
     * The names of products 105 and 330 respectively, as the assertions pair them.
     */
    private static final String PRINCE = "Маленький принц", GAME = "Настольная игра «Каркассон»";
    private ShopServer server;
    private String token;
    private FavoritesActivity screen;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs(null, null);
        Shop.post(token, "favorites/addProduce", "idProduce=105");
        Shop.post(token, "favorites/addProduce", "idProduce=330");
        screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Both cards must be bound before the tests call card on them, which would otherwise
        // return null.
        Shop.await("the favorites", () -> card(PRINCE) != null && card(GAME) != null);
    }

    /** J26: the heart puts a product back into favorites; "change list" puts it into a new list, then an existing one. */
    @Test
    public void heartAddsAndChangeListMovesIntoAList() {
        View sheet = heartTwiceAndChangeList(PRINCE);
        sheet.findViewById(R.id.create_collection_btn).performClick();
        Shop.await("the new list's form", () -> view("create_collection_dialog") != null);
        RecyclerView names = view("create_collection_dialog").findViewById(R.id.name_suggestions);
        Shop.await("the suggested names", () -> names.getChildCount() > 0);
        // Tapping the first suggested name fills the name field; that text is read back and used
        // as the list's title on the server.
        names.getChildAt(0).performClick();
        String title = ((TextView) view("create_collection_dialog").findViewById(R.id.collection_name_et)).getText().toString();
        view("create_collection_dialog").findViewById(R.id.save_btn).performClick();
        // The new list holds only product 105 under that title.
        Shop.await("the list with the product", () -> List.of(105L).equals(server.collections(token).get(title)));

        RecyclerView lists = heartTwiceAndChangeList(GAME).findViewById(R.id.recycler_view);
        // The second sheet shows exactly the one list created above, and tapping it adds product
        // 330.
        Shop.await("the lists", () -> lists.getChildCount() == 1);
        lists.getChildAt(0).performClick();
        Shop.await("the second product in the list", () -> server.collections(token).get(title).size() == 2);
        // Both products end up in the single list and remain in favorites.
        assertEquals(Map.of(title, List.of(105L, 330L)), server.collections(token));
        assertEquals(Set.of(105L, 330L), server.favorites(token));
    }

    /** J27: the list pages in (lists' row, products, until an empty page ends it); a product removed leaves it and the favorites. */
    @Test
    public void listPagesAndARemovedProductLeavesIt() {
        RecyclerView.Adapter<?> shown = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        // Three items means the lists' row and the two products, with no loading row left once an
        // empty page has ended the paging.
        Shop.await("the last page, no loading row", () -> shown.getItemCount() == 3);
        screen.findViewById(R.id.select_button).performClick();
        Shop.await("the check boxes", () -> card(PRINCE).findViewById(R.id.select_product_btn).isShown());
        card(PRINCE).findViewById(R.id.select_product_btn).performClick();
        // Removal asks for confirmation, which the positive button gives.
        screen.findViewById(R.id.remove_products_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await("the list without the product", () -> card(PRINCE) == null);
        assertNotNull(card(GAME));
        // The removed product leaves the server's favorites as well as the screen.
        assertEquals(Set.of(330L), server.favorites(token));
    }

    /** Heart off, heart on (snackbar "added to favorites"), then its "change list": the lists' sheet. */
    private View heartTwiceAndChangeList(String product) {
        View heart = card(product).findViewById(R.id.add_to_favorites_btn);
        heart.performClick();
        // Waiting on the server count between taps keeps the second tap from racing the first
        // request; the count goes 2, 1, 2.
        Shop.await("the product out of favorites", () -> server.favorites(token).size() == 1);
        heart.performClick();
        Shop.await("the product back in favorites", () -> server.favorites(token).size() == 2);
        // The snackbar appears after the product is re-added; its "Изменить" action opens the
        // lists' sheet.
        Shop.await("the snackbar", () -> Shop.text(screen.getWindow().getDecorView(), "Изменить") != null);
        Shop.text(screen.getWindow().getDecorView(), "Изменить").performClick();
        Shop.await("the lists' sheet", () -> view("collections_dialog") != null);
        return view("collections_dialog");
    }

    private View view(String fragmentTag) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Returns null for a fragment that is missing or not yet added, so awaits on view(...) !=
        // null also wait for attachment.
        return f == null || !f.isAdded() ? null : f.getView();
    }

    /** The product card that shows this name, or null. */
    private View card(String name) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.name_tv);
            if (tv != null && name.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
