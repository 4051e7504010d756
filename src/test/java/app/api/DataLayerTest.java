/*
 * Each test sets canned replies in the shared server, calls a BlocksApi method with a callback and
 * an error sink, pumps the main looper until one of them fires, and then checks both what the
 * server recorded and what the app received. The static maps are written by the server's thread
 * and read by the test thread, which is why they are concurrent collections. They are reset before
 * every test. Instance fields start fresh because JUnit builds a new instance per test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.BlocksApi;
import app.storage.AppPrefs;
import app.storage.SessionStore;
import kz.prividex.mobile.model.entities.SearchBlocksResponse;
import kz.prividex.mobile.model.exceptions.FlipException;
import kz.prividex.mobile.model.exceptions.FlipResponseException;
import kz.prividex.mobile.model.serialization.GsonProvider;
import kz.prividex.mobile.view.base.BaseViewModel;
import retrofit2.HttpException;
import state.ScreenState;

/**
 * The data layer end to end: a repository (BlocksApi) through ServiceFactory's client, its
 * interceptors and converters, against a local HTTP server started here. The app keeps its clients
 * in static fields, so the class asks for its own sandbox (the extra instrumented package) and
 * shares one server between its tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "api.")
public class DataLayerTest {

    /**
     * Created once per class in startServer and stopped in stopServer; every test talks to this
     * same instance.
     */
    private static HttpServer server;
    /** Status and body to answer per path; other paths get 404. */
    private static final Map<String, String[]> replies = new ConcurrentHashMap<>();
    /**
     * One entry per request as {method, path, body}, in arrival order, so index 0 is the first
     * call of the test.
     */
    private static final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by path, so a second request to the same path replaces the first one's headers.
     */
    private static final Map<String, Headers> headers = new ConcurrentHashMap<>();

    /**
     * Filled by the error sink passed to BlocksApi.getInstance; await loops watch it to stop early
     * on failure.
     */
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();
    /**
     * Set by the callbacks, so tests can check which thread ran them.
     */
    private final AtomicReference<Thread> callbackThread = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, read back below, so parallel runs do not collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[]{exchange.getRequestMethod(), path, body});
            // The handler keeps every request before choosing a reply, so unmatched paths
            // answering 404 are still visible to assertions.
            headers.put(path, exchange.getRequestHeaders());
            String[] reply = replies.getOrDefault(path, new String[]{"404", "{}"});
            byte[] out = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The byte count is passed as the length. For an empty body that is 0, which
            // HttpServer treats as a chunked reply with no data rather than as no body.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Publishes the chosen port as api.base.url with a trailing slash, so the repository's
        // relative paths such as "search/blocks/" resolve against this server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("api.base.url");
    }

    @Before
    public void clear() {
        // The maps are static and survive between tests, so leftover replies or recorded requests
        // would leak into the next test.
        replies.clear();
        requests.clear();
        headers.clear();
    }

    @Test
    public void sessionHeadersReachTheServerAndDataReachesTheCallbackOnTheMainLooper() {
        // Stores the session that should come back as the x-api-token header below; 7 is the
        // session id argument.
        SessionStore.getInstance(app()).saveSession("token-1", 7);
        replies.put("/search/blocks/", new String[]{"200",
                "{\"data\": {\"history\": [{\"type\": \"keyword\", \"value\": \"knitting\"}], \"popular\": []}}"});

        AtomicReference<SearchBlocksResponse> result = new AtomicReference<>();
        BlocksApi.getInstance(errors::add).getSearchBlocks(response -> {
            callbackThread.set(Thread.currentThread());
            result.set(response);
        });
        // Stops on either outcome, so a failed call ends the wait at once instead of running out
        // the 10 seconds.
        await(() -> result.get() != null || !errors.isEmpty());

        // Compared with an empty list, not isEmpty, so a failure prints the actual errors.
        assertEquals(List.of(), errors);
        assertEquals("knitting", result.get().getHistory()[0].getValue());
        assertEquals(0, result.get().getRecommendations().length);
        // Only the main looper, pumped by await, runs the callback; this shows the result is
        // posted there rather than delivered on the network thread.
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        Headers sent = headers.get("/search/blocks/");
        assertEquals("POST", requests.get(0)[0]);
        assertEquals("token-1", sent.getFirst("x-api-token"));
        assertEquals("23093", sent.getFirst("x-api-version"));
        assertEquals("android", sent.getFirst("x-api-platform"));
        assertEquals("android_app/23093/2.14.16/production/release", sent.getFirst("User-Agent"));
    }

    @Test
    public void errorBodiesBecomeTheAppsErrorObjects() throws Exception {
        replies.put("/search/cleanHistory/", new String[]{"400", "{\"error\": {\"code\": 40, \"message\": \"WRONG_DATA\","
                + " \"messageText\": \"Check the form\"}, \"validation_errors\": [{\"field\": \"phone\","
                + " \"error\": \"USER_ALREADY_EXIST\", \"errorMessage\": \"Phone is taken\"}]}"});
        BlocksApi.getInstance(this::onError).clearSearchHistory(cleared -> { });
        await(() -> !errors.isEmpty());

        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        // A non-2xx status reaches the error sink as Retrofit's HttpException, with the raw
        // response still attached.
        HttpException httpError = (HttpException) errors.get(0);
        assertEquals(400, httpError.code());
        // Read the way BaseViewModel.handleError reads a 400 body.
        FlipException parsed = GsonProvider.createGsonWithOrderConfig()
                .fromJson(httpError.response().errorBody().string(), FlipException.class);
        assertEquals(40, parsed.getResponseError().getCode());
        assertEquals("WRONG_DATA", parsed.getResponseError().getMessage());
        assertEquals("Check the form", parsed.getResponseError().getMessageText());
        assertEquals("phone", parsed.getValidationErrors()[0].getField());
        assertEquals("USER_ALREADY_EXIST", parsed.getValidationErrors()[0].getError());
        assertEquals("Phone is taken", parsed.getValidationErrors()[0].getErrorMessage());

        // An error in a 200 envelope is turned into the same error object by the converter.
        errors.clear();
        // Same path, now a 200 whose envelope holds an error. The errors list was cleared just
        // before, so the next await waits for this call's error, not the previous one.
        replies.put("/search/cleanHistory/", new String[]{"200", "{\"data\": null, \"error\": {\"code\": 10, \"message\": \"DENIED\"}}"});
        BlocksApi.getInstance(this::onError).clearSearchHistory(cleared -> { });
        await(() -> !errors.isEmpty());
        FlipResponseException envelopeError = (FlipResponseException) errors.get(0);
        assertEquals(10, envelopeError.getError().getCode());
        assertEquals("DENIED", envelopeError.getError().getMessage());
    }

    @Test
    public void aBadRequestWithAnEmptyBodyIsAServiceErrorForTheViewModel() {
        // An empty 400 body: the test expects handleError to fall back to a generic service error,
        // because there is no JSON to parse.
        replies.put("/search/cleanHistory/", new String[]{"400", ""});
        BlocksApi.getInstance(errors::add).clearSearchHistory(cleared -> { });
        await(() -> !errors.isEmpty());

        // Handed to a view model's handler as the screens do (OrderListActivity calls it itself).
        BaseViewModel model = new BaseViewModel(RuntimeEnvironment.getApplication()) { };
        // Feeds the exact Throwable the repository produced, so the mapping under test covers the
        // real exception type.
        model.handleError(errors.get(0));
        // The state LiveData is read through reflection; its value is set synchronously here, so
        // no looper pumping is needed.
        LiveData<ScreenState> state = ReflectionHelpers.callInstanceMethod(BaseViewModel.class, model, "getStateEvent");
        assertEquals(ScreenState.SERVICE_ERROR, state.getValue());
    }

    @Test
    public void unauthorizedMakesTheAuthenticatorRenewTheSession() {
        // "expired" is the token the server will reject with 401, and the renewal request should
        // still carry it.
        SessionStore.getInstance(app()).saveSession("expired", 1);
        // The stored FCM token is expected in the renewal form as cmid.
        AppPrefs.getInstance(app()).setFcmToken("fcm-1");
        replies.put("/search/blocks/", new String[]{"401", "{}"});
        replies.put("/user/session/", new String[]{"200", "{\"data\": {\"session\": \"token-2\", \"idSessions\": 8}}"});

        BlocksApi.getInstance(errors::add).getSearchBlocks(response -> { });
        // Waits for both the 401 reaching the sink and the new session being saved. The renewal
        // runs alongside the failing call, so either may finish first.
        await(() -> !errors.isEmpty() && "token-2".equals(SessionStore.getInstance(app()).getSession()));

        assertEquals(401, ((HttpException) errors.get(0)).code());
        Headers sent = headers.get("/user/session/");
        assertNotNull(sent.getFirst("x-api-request-signature"));
        assertNotNull(sent.getFirst("x-api-date"));
        // The renewal request is signed (signature and date headers) and still identifies itself
        // with the old token.
        assertEquals("expired", sent.getFirst("x-api-token"));
        String form = requests.stream().filter(r -> r[1].equals("/user/session/")).findFirst().get()[2];
        // The form is passed as the failure message, so a mismatch shows the whole body sent.
        assertTrue(form, form.startsWith("cmid=fcm-1&cmidDisabled="));
    }

    private void onError(Throwable error) {
        callbackThread.set(Thread.currentThread());
        errors.add(error);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    private static void await(BooleanSupplier condition) {
        // A 10-second wall-clock limit; each pass runs queued main-thread work and then sleeps 10
        // ms so the network threads can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs everything already posted to the main looper, which is where repository
            // callbacks land; without this they would never run in a Robolectric test.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Re-checks after the loop, so a condition that became true on the last pass still passes
        // while a timeout fails.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
