/*
 * Drives the address list and the address editor through the shop server for a logged-in user,
 * checking each step against the server's own address map. The list asks for an editor through an
 * intent. edit() builds that editor from the intent, runs the given changes, saves, and returns
 * the editor's result code to the list. The first test adds an address from a street suggestion,
 * edits its room, picks it from the list opened in picking mode, and deletes it. The second test
 * creates an address on the server, edits it, and checks that the street and building stay as they
 * were.
 */
package kz.prividex.mobile.view.address.list;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.address.edit.AddressEditActivity2;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /** The list's rows, laid out. */
    private static RecyclerView rows(Activity list) {
        // RecyclerView creates child views only during layout, so without measure and layout
        // getChildAt would return null.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A 0 spec means UNSPECIFIED; the fixed 1000 by 3000 layout below leaves room for all the
        // rows these tests create.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    /** Types into the search sheet and lets it settle open and the typing pause pass. */
    private static void type(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.search_et)).setText(text);
        // Moves the looper clock 1000 ms ahead, so anything the text change posted with a delay,
        // up to that long, has run on return.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    /** Opens the editor the list asked for, lets the edit run, saves, and hands its result back to the list. */
    private static void edit(AddressListActivity list, Consumer<AddressEditActivity2> edit) {
        // getNextStartedActivity also removes the intent from the queue, so each call to edit
        // consumes exactly one started editor.
        Intent started = shadowOf(list).getNextStartedActivity();
        AddressEditActivity2 editor = Robolectric.buildActivity(AddressEditActivity2.class, started).setup().get();
        // The editor fills its fields asynchronously; a non-empty city field is the sign that
        // loading is done.
        Shop.await("the address", () -> ((TextView) editor.findViewById(R.id.city_et)).length() > 0);
        edit.accept(editor);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        Shop.await("the saved address", editor::isFinishing);
        // Only the result code goes back; the data intent is null, so the list must react to the
        // code alone.
        shadowOf(list).receiveResult(started, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void anAddressIsAddedEditedPickedAndDeleted() {
        ShopServer server = Shop.start();
        String token = Shop.loginAs("+77010000001", "secret1");
        // The user may already have addresses from other tests, so every count and row index below
        // is relative to this number.
        int had = server.addresses(token).size();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Shop.await("the addresses", () -> rows(list).getAdapter().getItemCount() == had);
        // With rows, adding is the menu's: the empty view's button is not on screen.
        assertFalse(list.findViewById(R.id.add_new_address_btn).isShown());

        shadowOf(list).clickMenuItem(R.id.action_add);
        edit(list, editor -> {
            // The address field opens the search sheet instead of accepting typing directly; the
            // building field below works the same way.
            editor.findViewById(R.id.address_et).performClick();
            type(editor, "Дост");
            RecyclerView suggestions = editor.findViewById(R.id.suggestions_rv);
            Shop.await("the suggestions", () -> suggestions.getAdapter().getItemCount() > 0);
            // The suggestion rows also need a layout pass before the first one can be clicked.
            suggestions.measure(0, 0);
            suggestions.layout(0, 0, 1000, 2000);
            suggestions.getChildAt(0).performClick();
            editor.findViewById(R.id.building_et).performClick();
            type(editor, "5");
            shadowOf(editor).clickMenuItem(R.id.action_save);
        });
        Shop.await("the new row", () -> rows(list).getAdapter().getItemCount() == had + 1);
        // Takes the last key in the map's iteration order as the address just added.
        long id = server.addresses(token).keySet().stream().reduce((a, b) -> b).get();
        // The message is the stored address itself, so a failure shows what the server actually
        // saved.
        assertTrue(server.addresses(token).get(id), server.addresses(token).get(id).contains("пр. Достык, д. 5"));

        // Rows are 0-based and the new address is appended, so with had = 2 the old ones are rows
        // 0 and 1 and the new one is row 2.
        rows(list).getChildAt(had).findViewById(R.id.edit_btn).performClick();
        edit(list, editor -> ((EditText) editor.findViewById(R.id.room_et)).setText("7"));
        // The room is added at the end of the formatted address as "кв. 7", after the building "д.
        // 5".
        Shop.await("the edited address", () -> server.addresses(token).get(id).endsWith("д. 5, кв. 7"));

        // A requestCode extra opens the list for choosing an address; choosing finishes with
        // RESULT_OK and the address id as a string extra.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("requestCode", 1);
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        Shop.await("the addresses to pick", () -> rows(picker).getAdapter().getItemCount() == had + 1);
        rows(picker).getChildAt(had).findViewById(R.id.select_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(String.valueOf(id), shadowOf(picker).getResultIntent().getStringExtra("key_address_id"));

        // Deleting asks for confirmation first; nothing reaches the server until the dialog's
        // positive button is clicked.
        rows(list).getChildAt(had).findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is checked first, then the row count, because the row only goes away after
        // the server reply.
        Shop.await("the address deleted", () -> !server.addresses(token).containsKey(id));
        Shop.await("the row gone", () -> rows(list).getAdapter().getItemCount() == had);
    }

    @Test
    public void editingAnAddressWithoutFieldSearchKeepsItsStreetAndBuilding() throws Exception {
        ShopServer server = Shop.start();
        String token = Shop.loginAs("+77010000002", "secret2");
        int had = server.addresses(token).size();
        // The form body is URL-encoded: %2B is the "+" of the phone, and the Cyrillic city and
        // street are encoded as UTF-8.
        Shop.post(token, "address/create", "country=2&fullName=D&phone=%2B77010000002&post=101000&city="
                + URLEncoder.encode("Москва", "UTF-8") + "&address1=" + URLEncoder.encode("ул. Тверская", "UTF-8") + "&building=7");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Shop.await("the address", () -> rows(list).getAdapter().getItemCount() == had + 1);
        rows(list).getChildAt(had).findViewById(R.id.edit_btn).performClick();
        edit(list, editor -> {
            // Both checks run inside the editor before saving; they show that the stored street
            // and building load into fields that are filled through search in the first test.
            assertEquals("ул. Тверская", ((TextView) editor.findViewById(R.id.address_et)).getText().toString());
            assertEquals("7", ((TextView) editor.findViewById(R.id.building_et)).getText().toString());
            ((EditText) editor.findViewById(R.id.room_et)).setText("3");
        });
        // The server's values are read in order, so index had is the address created above; the
        // expected string shows the layout postcode, city, street, "д." building, "кв." room.
        assertEquals("101000, Москва, ул. Тверская, д. 7, кв. 3", server.addresses(token).values().toArray()[had]);
    }
}
