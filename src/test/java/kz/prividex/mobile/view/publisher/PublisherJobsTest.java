/*
 * Opens the page of publisher "4" with category type "publish", waits for one of its product
 * blocks and checks that the title reads "LEGO". It then taps the "Популярное" heading.
 * Robolectric records the started intent instead of launching it, so the test builds a second
 * PublisherDetailsActivity from that intent, which carries key_filter_show true. The second
 * screen's recycler view must fill to three items and be visible.
 */
package kz.prividex.mobile.view.publisher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kz.prividex.mobile.R;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class PublisherJobsTest {

    @Test
    public void aPublisherPageListsItsProducts() {
        Shop.loginAs(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublisherDetailsActivity.class)
                .putExtra("key_publish_id", "4").putExtra("key_cat_type", "publish");
        Activity activity = Robolectric.buildActivity(PublisherDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Shop.await("the publisher's blocks", () -> Shop.text(root, "LEGO City «Пожарная станция»") != null);
        assertEquals("LEGO", activity.getTitle().toString());

        Shop.text(root, "Популярное").performClick();
        // The tap only records the intent; nothing is launched until the test builds the next
        // screen from it.
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(true, all.getBooleanExtra("key_filter_show", false));
        RecyclerView list = Robolectric.buildActivity(PublisherDetailsActivity.class, all).setup().get().findViewById(R.id.recycler_view);
        // The adapter is checked for null first because it may not be set when the first poll
        // runs.
        Shop.await("the whole list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
