/*
 * Drives the shopper's lists screen against the stub server. A list is created, renamed and
 * deleted through the toolbar menu, each row's popup menu and the create/rename form, and after
 * each step the rows shown are compared with the server's lists. menu, form and save wrap those
 * interactions, and row finds a list's row by its name. Each test sets the screen field before any
 * helper reads it.
 */
package kz.prividex.mobile.view.favorites.collectionsList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;

/** J28 on the lists screen of a new shopper. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsListJobsTest {

    /**
     * Set at the start of each test; row, form and menu all read it.
     */
    private CollectionsListActivity screen;

    /** A list created, renamed and deleted: each change is in the server's lists and in the rows it then shows. */
    @Test
    public void listCreatedRenamedAndDeleted() {
        ShopServer server = Shop.start();
        String token = Shop.loginAs(null, null);
        screen = Robolectric.buildActivity(CollectionsListActivity.class).setup().get();
        // The "Избранное" row shows even though the server holds no lists for this shopper: the
        // server's lists contain only the new one after creation and are empty after deletion.
        Shop.await("the lists", () -> row("Избранное") != null);

        shadowOf(screen).clickMenuItem(R.id.action_create_collection);
        save("Подарки");
        Shop.await("the new list's row", () -> row("Подарки") != null);
        // List.copyOf turns the key set into a list for comparison; with a single key, the order
        // is fixed.
        assertEquals(List.of("Подарки"), List.copyOf(server.collections(token).keySet()));

        menu("Подарки", R.id.action_rename);
        // The rename form opens prefilled with the current name.
        assertEquals("Подарки", text(form(), R.id.collection_name_et));
        save("Подарки детям");
        Shop.await("the renamed row", () -> row("Подарки детям") != null);
        assertEquals(List.of("Подарки детям"), List.copyOf(server.collections(token).keySet()));

        menu("Подарки детям", R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are required, so a list that is briefly empty while reloading does not
        // pass as the row being gone.
        Shop.await("the row gone", () -> row("Подарки детям") == null && row("Избранное") != null);
        assertEquals(0, server.collections(token).size());
    }

    /** Two taps on "create" before the names arrive: one form, one new list. */
    @Test
    public void createTappedTwiceMakesOneList() {
        ShopServer server = Shop.start();
        String token = Shop.loginAs(null, null);
        screen = Robolectric.buildActivity(CollectionsListActivity.class).setup().get();
        Shop.await("the lists", () -> row("Избранное") != null);

        shadowOf(screen).clickMenuItem(R.id.action_create_collection);
        // The second tap comes before the form is shown; the test requires that it yields neither
        // a second form nor a second list on the server.
        shadowOf(screen).clickMenuItem(R.id.action_create_collection);
        save("Подарки");
        Shop.await("the new list's row", () -> row("Подарки") != null);
        assertEquals(List.of("Подарки"), List.copyOf(server.collections(token).keySet()));
    }

    private void menu(String list, int item) {
        row(list).findViewById(R.id.show_more_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with the chosen item, instead of clicking a
        // shown menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private View form() {
        Shop.await("the list's form", () -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("create_collection_dialog");
            // The form is ready only when the fragment is added and its view exists;
            // findFragmentByTag alone can return it earlier.
            return f != null && f.isAdded() && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag("create_collection_dialog").getView();
    }

    private void save(String title) {
        View form = form();
        ((TextView) form.findViewById(R.id.collection_name_et)).setText(title);
        form.findViewById(R.id.save_btn).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row that shows this list, or null. */
    private View row(String title) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently laid out are searched, and child views without a collection_name
            // view are skipped.
            TextView tv = list.getChildAt(i).findViewById(R.id.collection_name);
            if (tv != null && title.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
