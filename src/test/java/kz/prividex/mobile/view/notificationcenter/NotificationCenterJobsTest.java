/*
 * Drives the notification center with synthetic touch drags and checks the unread badge on each
 * thread tag. The test logs in a new account, opens the activity and waits until both rows and the
 * tag strip are filled. swipe then plays a drag across one list row and lets the main looper run.
 * badge reads a tag's count only while it is visible. A rightward drag on the first row is
 * expected to clear its thread's badge, and a leftward drag on the second row is expected to
 * remove that row.
 */
package kz.prividex.mobile.view.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import testing.Shop;
import ui.binding.NotificationCenterActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterJobsTest {

    /**
     * Assigned inside the test before swipe or badge run; both helpers read it and would fail on
     * null if called earlier.
     */
    private NotificationCenterActivityBinding binding;

    /** Drags the row at position across the list, as a finger would. */
    private void swipe(int position, boolean left) {
        // getChildAt indexes the attached child views, not adapter positions. Here both rows are
        // on screen from the top, so index and position match.
        View row = binding.recyclerView.getChildAt(position);
        // y is the row's vertical centre, so every event of the drag stays on that row.
        float y = row.getTop() + row.getHeight() / 2f, w = binding.recyclerView.getWidth();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Splits the width less a 5 px margin at each end into ten equal steps; with w = 1000
            // a left drag runs 995, 895, …, 5, and a right drag runs the same points in reverse.
            float x = left ? w - 5 - i * (w - 10) / 10 : 5 + i * (w - 10) / 10;
            // Eleven events: DOWN at i = 0, UP at i = 10, and nine MOVEs between them.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is 16 ms after the previous one from the shared downTime t, so the drag
            // lasts 160 ms.
            binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, y, 0));
        }
        // Advances the main looper clock by a second so posted work and animations finish before
        // the caller checks the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String badge(String thread) {
        // Finds the view whose text is the thread name and takes its parent, the tag view that
        // also holds the count badge.
        View tag = (View) Shop.text(binding.tagsContainer, thread).getParent();
        TextView count = tag.findViewById(R.id.notification_count_badge);
        // A hidden badge yields null, so null means the thread has no unread count.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    @Test
    public void markReadAndDelete() {
        Shop.loginAs(null, null); // a new account: the two seeded messages, both new
        binding = NotificationCenterActivityBinding.bind(Shop.root(
                Robolectric.buildActivity(NotificationCenterActivity.class).setup().get()));
        Shop.await("list", () -> binding.recyclerView.getChildCount() == 2 && Shop.text(binding.tagsContainer, "Акции") != null);
        assertEquals("1", badge("Акции"));

        // Rightward drag on the first row; the Акции badge should clear while Сообщения still
        // counts one.
        swipe(0, false);
        Shop.await("read", () -> badge("Акции") == null);
        assertEquals("1", badge("Сообщения"));

        // Leftward drag on the second row, the welcome message; removing it also clears the
        // Сообщения badge.
        swipe(1, true);
        Shop.await("deleted", () -> binding.recyclerView.getChildCount() == 1);
        assertNull(Shop.text(binding.recyclerView, "Добро пожаловать!"));
        assertEquals(null, badge("Сообщения"));
    }
}
