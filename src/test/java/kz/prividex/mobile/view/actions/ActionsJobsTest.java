/*
 * Runs the promotions screen as a guest against the shop server and checks its list and its tag
 * filter. It waits for all four promotions and the "Игрушки" tag to load. Clicking that tag should
 * leave only the two toy promotions and drop the book promotion.
 */
package kz.prividex.mobile.view.actions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class ActionsJobsTest {

    @Test
    public void promotionsListAndFilterByTag() {
        Shop.loginAs(null, null);
        ActionsActivity activity = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both parts are needed: the four rows and the tag chip may arrive at different times.
        Shop.await("the promotions", () -> list.getAdapter().getItemCount() == 4 && Shop.text(root, "Игрушки") != null);
        assertNotNull(Shop.text(root, "Скидки на книги до 20%"));

        // The tag is clicked through the same text lookup, so this is the first view whose text is
        // "Игрушки".
        Shop.text(root, "Игрушки").performClick();
        Shop.await("the toy promotions", () -> list.getAdapter().getItemCount() == 2);
        assertNotNull(Shop.text(root, "Карандаши в подарок к LEGO"));
        assertNull(Shop.text(root, "Скидки на книги до 20%"));
    }
}
