/*
 * Checks that starting the application registers the default notification channel and makes the
 * application reachable through FlipApplication.getAppContext(). It then writes a session and a
 * profile straight into the "flip_shared_pref" preferences under key_session and key_profile, and
 * checks that SessionStore and UserProfileStore read them back, with the profile parsed from JSON.
 * Last, it checks that FlipApplication.clearUserData leaves both stores returning null.
 */
package kz.prividex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.SessionStore;
import app.storage.UserProfileStore;

@RunWith(RobolectricTestRunner.class)
public class FlipApplicationTest {

    @Test
    public void onCreateSetsUpTheChannelAndTheStoresReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FlipApplication);
        assertEquals(app, FlipApplication.getAppContext());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        // commit() writes synchronously, so the getInstance reads that follow already see both
        // values.
        app.getSharedPreferences("flip_shared_pref", Context.MODE_PRIVATE).edit()
                .putString("key_session", "token-1")
                .putString("key_profile", "{\"idClient\":7,\"name\":\"Aida\"}")
                .commit();
        assertEquals("token-1", SessionStore.getInstance(app).getSession());
        assertEquals("Aida", UserProfileStore.getInstance(app).getProfile().getName());
        // The JSON number 7 comes back as a Long, so it is compared with Long.valueOf(7) rather
        // than the int 7.
        assertEquals(Long.valueOf(7), UserProfileStore.getInstance(app).getProfile().getIdClient());

        FlipApplication.clearUserData(app);
        assertEquals(null, SessionStore.getInstance(app).getSession());
        assertEquals(null, UserProfileStore.getInstance(app).getProfile());
    }
}
