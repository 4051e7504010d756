/*
 * Drives the categories screen against the stub shop server under Robolectric. One test walks the
 * category tree by clicking names until it reaches a leaf, one opens the screen at a given parent
 * id, and one checks that a stored session is renewed. Each test first logs in or starts the
 * server, then builds the activity. It then waits with Shop.await for the server's answers to
 * reach the views, because loading happens asynchronously.
 */
package kz.prividex.mobile.view.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.SessionStore;
import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class CategoriesJobsTest {

    @Test
    public void browseTheTreeToACategoryAndOpenItsResults() {
        Shop.loginAs(null, null);
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each level loads asynchronously, so its row is awaited before it is clicked; clicking
        // before then would dereference a null view.
        Shop.await("top categories", () -> Shop.text(root, "Книги") != null);
        Shop.text(root, "Книги").performClick();
        Shop.await("children of Книги", () -> Shop.text(root, "Детские книги") != null);
        Shop.text(root, "Детские книги").performClick();
        Shop.await("children of Детские книги", () -> Shop.text(root, "Сказки") != null);
        // After the descent only the clicked category's children are listed, so a name from a
        // sibling branch must be absent.
        assertNull(Shop.text(root, "Бизнес-литература"));
        Shop.text(root, "Сказки").performClick();

        // Clicking a leaf starts the results screen instead of showing another level. The started
        // intent is taken from the shadow and fed to a fresh SearchResultActivity to check that
        // the category it carries loads products.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(Long.valueOf(121), ((CategoryShort) results.getParcelableExtra("key_category_short")).getId());
        View screen = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get().getWindow().getDecorView();
        Shop.await("products of Сказки", () -> Shop.text(screen, "Казахские народные сказки") != null);
    }

    @Test
    public void openedAtACategoryShowsItsPathAndChildren() {
        Shop.loginAs(null, null);
        // Opened at a parent id, the list shows the path from the root down to that category plus
        // its children, which gives four rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class).putExtra("key_category_parent_id", 12L);
        RecyclerView list = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        Shop.await("the tree", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount()); // the root, Книги, Детские книги, Сказки
    }

    @Test
    public void aStaleStoredSessionIsRenewedAndTheCategoriesStillLoad() {
        Shop.start();
        // The server rejects this token, so the screen loads only if a new session is obtained and
        // stored. The final assertion checks that the stored token changed.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).saveSession("stale", 1); // unknown to the server: 401
        View root = Robolectric.buildActivity(CategoriesActivity.class).setup().get().getWindow().getDecorView();
        Shop.await("top categories", () -> Shop.text(root, "Книги") != null);
        assertNotEquals("stale", SessionStore.getInstance(RuntimeEnvironment.getApplication()).getSession());
    }
}
