/*
 * Checks the subscription management screen for user 1. The first test opens the series list from
 * the groups view, removes the only subscription and expects the summary to read "Нет подписок".
 * The second test switches news off with a real touch sequence and then builds a second screen to
 * show the setting was saved. The open helper waits until the group summary view exists before
 * handing the screen back.
 */
package kz.prividex.mobile.view.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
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

    /**
     * Builds the screen and waits for the new-series summary view to appear.
     */
    private static SubscriptionManagementActivity open() {
        SubscriptionManagementActivity activity = Robolectric.buildActivity(SubscriptionManagementActivity.class).setup().get();
        Shop.await("groups", () -> activity.findViewById(R.id.new_series_summary) != null);
        return activity;
    }

    /** A finger's tap on the middle of the view, sent through the window as the screen would get it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void unsubscribeFromASeries() {
        Shop.loginAs("+77010000001", "secret1");
        SubscriptionManagementActivity activity = open();
        // With one series subscription, the summary must equal the helper's text for a count of 1.
        assertEquals(TextHelper.subscriptionCountText(activity, 1),
                ((TextView) activity.findViewById(R.id.new_series_summary)).getText().toString());

        activity.findViewById(R.id.pref_series_news).performClick();
        // The groups view is replaced by the series list, detected by its remove button appearing.
        Shop.await("series list", () -> activity.findViewById(R.id.remove_subscription) != null);
        activity.findViewById(R.id.remove_subscription).performClick();
        Shop.await("groups again", () -> activity.findViewById(R.id.new_series_summary) != null);
        assertEquals("Нет подписок", ((TextView) activity.findViewById(R.id.new_series_summary)).getText().toString());
    }

    @Test
    public void aTapOnTheNewsSwitchIsKeptByTheServer() {
        Shop.loginAs("+77010000001", "secret1");
        SubscriptionManagementActivity activity = open();
        assertTrue(((CompoundButton) activity.findViewById(R.id.news_switch)).isChecked());
        // A touch sequence rather than performClick, so the switch receives the input as a real
        // tap.
        tap(activity.findViewById(R.id.news_switch));
        Shop.await("news off", () -> !((CompoundButton) activity.findViewById(R.id.news_switch)).isChecked());
        // A newly built screen must show news off too, so the state came back from the server.
        assertFalse(((CompoundButton) open().findViewById(R.id.news_switch)).isChecked());
    }
}
