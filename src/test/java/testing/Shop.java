package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        FlipApplication.clearUserData(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Logs in as a seeded user without the login screen: the server's session token is stored as the app would. */
    public static String loginAs(String login, String password) {
        Context app = RuntimeEnvironment.getApplication();
        String token = start().newSession(login, password);
        SessionStore.getInstance(app).saveSession(token, null);
        return token;
    }

    /** Places an order for a session as checkout would (courier, card) from these products; returns its id. */
    public static long placeOrder(String token, long... productIds) {
        for (long id : productIds) {
            post(token, "cart/addProduct", "idProduct=" + id);
        }
        post(token, "order/create", "deliveryMethodId=1&paymentMethodId=card");
        return server.orders(token).get(0);
    }

    /** A form (or, starting with "[", JSON) POST to the stand-in under a session token, as the app would send it; fails unless answered 200. */
    public static void post(String token, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("x-api-token", token);
            c.setRequestProperty("Content-Type", form.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            assertEquals(path, 200, c.getResponseCode());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The root view of an activity's layout, for its binding's bind(..). */
    public static android.view.View root(android.app.Activity activity) {
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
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

    /** The first shown TextView under root (depth first) whose text is exactly text, or null. */
    public static android.widget.TextView text(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
