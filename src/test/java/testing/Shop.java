package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.storage.SessionStore;
import kz.prividex.mobile.FlipApplication;
import shopstub.ShopServer;

/**
 * For the screens' tests: one shop server stand-in per test sandbox, the app's URL settings pointed at it, a clean
 * session, and waiting for the app's background calls.
 */
public final class Shop {

    private static ShopServer server;

    private Shop() {
    }

    /** The server (started once), with the app's settings pointed at it and the stored session and profile wiped. */
    public static synchronized ShopServer start() {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("speller.base.url", server.baseUrl());
        System.setProperty("site.base.url", server.baseUrl());
        FlipApplication.initServices(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Logs in as a seeded user without the login screen: the server's session token is stored as the app would. */
    public static String loginAs(String login, String password) {
        Context app = RuntimeEnvironment.getApplication();
        String token = start().newSession(login, password);
        SessionStore.getInstance(app).saveSession(token, null);
        return token;
    }

    /** Runs the main looper until the condition holds (the app's calls answer on it), failing after 10 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
