/*
 * Keeps the session string in memory, backed by the flip_shared_pref preferences file, while the
 * user id is kept in memory only. saveSession writes both and passes the id to AnalyticsTracker,
 * getSession loads the stored string when the cache is empty, and clearSession empties both.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import util.AnalyticsTracker;

public class SessionStore {

    private static SessionStore instance;

    private final SharedPreferences prefs;

    private String session;
    private Integer userId;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences("flip_shared_pref", Context.MODE_PRIVATE);
    }

    public static SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    public void clearSession() {
        session = null;
        userId = null;
        prefs.edit().remove("key_session").apply();
    }

    public String getSession() {
        // A null cache means either not yet read or cleared, so when no session is stored the read
        // repeats on every call.
        if (session == null) {
            session = prefs.getString("key_session", null);
        }
        return session;
    }

    public void saveSession(String session, Integer userId) {
        this.session = session;
        this.userId = userId;
        prefs.edit().putString("key_session", session).apply();
        AnalyticsTracker.getInstance().setUserId(userId);
    }

}
