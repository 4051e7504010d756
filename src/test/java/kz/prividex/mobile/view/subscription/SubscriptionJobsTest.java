package kz.prividex.mobile.view.subscription;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import testing.Shop;
import util.TextHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    @Test
    public void unsubscribeFromASeries() {
        Shop.loginAs("+77010000001", "secret1");
        SubscriptionManagementActivity activity = Robolectric.buildActivity(SubscriptionManagementActivity.class).setup().get();
        Shop.await("groups", () -> activity.findViewById(R.id.new_series_summary) != null);
        assertEquals(TextHelper.subscriptionCountText(activity, 1),
                ((TextView) activity.findViewById(R.id.new_series_summary)).getText().toString());

        activity.findViewById(R.id.pref_series_news).performClick();
        Shop.await("series list", () -> activity.findViewById(R.id.remove_subscription) != null);
        activity.findViewById(R.id.remove_subscription).performClick();
        Shop.await("groups again", () -> activity.findViewById(R.id.new_series_summary) != null);
        assertEquals("Нет подписок", ((TextView) activity.findViewById(R.id.new_series_summary)).getText().toString());
    }
}
