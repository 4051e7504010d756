// Stand-in for the shop's server (not the real one): the shop API, the spell checker and a few web
// pages, served on 127.0.0.1 from in-memory data for tests and local runs of the app.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ShopServer {
    /** Error message for a user's call on a session whose login has ended; equals the app string AUTHORIZATION_REQUIRED. */
    public static final String AUTHORIZATION_REQUIRED = "Authorization required";
    /** Error message, shown by the screen, for a user's call on a guest session that never logged in. */
    public static final String LOGIN_REQUIRED = "Войдите, чтобы продолжить";
    /** Error message for a wrong login or password; equals the app string WRONG_CREDENTIALS. */
    public static final String WRONG_CREDENTIALS = "Wrong login or password";

    static final Gson GSON = new Gson();
    private static final Gson GSON_NULLS = new GsonBuilder().serializeNulls().create();
    private static volatile boolean verbose;

    enum Access { OPEN, SESSION, USER }

    interface Handler { Object handle(Call c) throws Exception; }

    private record Route(Access access, boolean signed, Handler handler) { }

    /** A failed call: HTTP 400 (or another status) with the error body the app parses. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body = new JsonObject();

        Fail(int status, JsonObject error, JsonArray validation, JsonObject extra) {
            super(null, null, false, false);
            this.status = status;
            body.add("error", error == null ? JsonNull.INSTANCE : error);
            body.add("validation_errors", validation == null ? JsonNull.INSTANCE : validation);
            body.add("extra", extra == null ? JsonNull.INSTANCE : extra);
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "shopstub");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Route> routes = new HashMap<>();
    private final Pages pages;

    private ShopServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrl());
        this.pages = new Pages(store);
        OrderRoutes orders = new OrderRoutes(store);
        orders.register(this);
        new UserRoutes(store, orders).register(this);
        new CatalogRoutes(store).register(this);
        new CartRoutes(store).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ShopServer server = new ShopServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server on its own: optional port argument (default 8080); prints the base URL. */
    public static void main(String[] args) {
        verbose = true;
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- accessors for callers in the same JVM (tests) ----

    /** A new session token; logged in when login is given (null when the password is wrong). */
    public String newSession(String login, String password) {
        synchronized (store) {
            Store.Sess s = store.newSession(store.newGuest());
            if (login == null) return s.token;
            Store.Acc user = store.userByLogin(login);
            if (user == null || !user.password.equals(password)) return null;
            store.bind(s, user);
            return s.token;
        }
    }

    /** Ends the login of a session token, as when the server lets it expire: the session goes on as a guest's. */
    public void endLogin(String token) {
        synchronized (store) {
            Store.Sess s = store.sessions.get(token);
            s.acc = store.newGuest();
            s.loginEnded = true;
        }
    }

    /** The logged-in user's idClient for a session token, or null for a guest or unknown token. */
    public Long userId(String token) {
        synchronized (store) {
            Store.Sess s = store.sessions.get(token);
            return s == null || !s.acc.isUser() ? null : s.acc.idClient;
        }
    }

    /** The avatar image uploaded for a session token's user, or null when none. */
    public byte[] avatar(String token) {
        synchronized (store) {
            Store.Sess s = store.sessions.get(token);
            return s == null ? null : store.avatars.get(s.acc.idClient);
        }
    }

    /** Product id to count of the cart lines (not postponed) of a session token. */
    public Map<Long, Integer> cart(String token) {
        synchronized (store) {
            Map<Long, Integer> out = new LinkedHashMap<>();
            Store.Sess s = store.sessions.get(token);
            if (s != null) for (Store.Line l : s.acc.cart.values()) if (!l.postponed) out.put(l.pid, l.count);
            return out;
        }
    }

    /** Favorite product ids of a session token. */
    public Set<Long> favorites(String token) {
        synchronized (store) {
            Store.Sess s = store.sessions.get(token);
            return s == null ? Set.of() : new LinkedHashSet<>(s.acc.favs.keySet());
        }
    }

    /** The own lists (collections) of a session token: title to product ids, in the order made. */
    public Map<String, List<Long>> collections(String token) {
        synchronized (store) {
            Map<String, List<Long>> out = new LinkedHashMap<>();
            Store.Sess s = store.sessions.get(token);
            if (s != null) for (Store.Coll c : s.acc.colls) out.put(c.title, new ArrayList<>(c.pids));
            return out;
        }
    }

    /** Order ids of a session token's account, newest first. */
    public List<Long> orders(String token) {
        synchronized (store) {
            List<Long> out = new ArrayList<>();
            Store.Sess s = store.sessions.get(token);
            if (s != null) for (Store.Ord o : store.orders.values()) if (o.acc == s.acc) out.add(0, o.id);
            return out;
        }
    }

    /** Product id to count of an order's lines that are not canceled (empty for an unknown order). */
    public Map<Long, Integer> orderProducts(long orderId) {
        synchronized (store) {
            Map<Long, Integer> out = new LinkedHashMap<>();
            Store.Ord o = store.orders.get(orderId);
            if (o != null) for (Store.OLine l : o.lines) if (l.count > 0) out.merge(l.pid, l.count, Integer::sum);
            return out;
        }
    }

    /** The rating (1-5) given to an order, or null. */
    public Integer orderRating(long orderId) {
        synchronized (store) {
            Store.Ord o = store.orders.get(orderId);
            return o == null ? null : o.rate;
        }
    }

    /** Address id to full view of the saved addresses of a session token's account, in the order kept. */
    public Map<Long, String> addresses(String token) {
        synchronized (store) {
            Map<Long, String> out = new LinkedHashMap<>();
            Store.Sess s = store.sessions.get(token);
            if (s != null) for (JsonObject a : s.acc.addresses) out.put(a.get("id").getAsLong(), Store.s(a, "fullView"));
            return out;
        }
    }

    /** The city (location id) chosen for a session token, or null for an unknown token. */
    public Long city(String token) {
        synchronized (store) {
            Store.Sess s = store.sessions.get(token);
            return s == null ? null : s.city;
        }
    }

    /** Status name of an order ("Принят", "Оплачен", "Выполнен", "Отменён", ...), or null. */
    public String orderStatus(long orderId) {
        synchronized (store) {
            Store.Ord o = store.orders.get(orderId);
            return o == null ? null : Store.STATUS[o.status][0];
        }
    }

    public boolean orderPaid(long orderId) {
        synchronized (store) {
            Store.Ord o = store.orders.get(orderId);
            return o != null && o.paid;
        }
    }

    /** The last confirmation code sent to a phone or e-mail (as the app sent it), or null. */
    public String lastCode(String value) {
        synchronized (store) {
            return store.codes.get(Store.loginKey(value));
        }
    }

    // ---- routing ----

    void on(String method, String path, Access access, Handler handler) {
        routes.put(method + " " + norm(path), new Route(access, false, handler));
    }

    void signed(String method, String path, Access access, Handler handler) {
        routes.put(method + " " + norm(path), new Route(access, true, handler));
    }

    private static String norm(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private void serve(HttpExchange ex) {
        int status = 500;
        try {
            Call c = new Call(ex);
            Route r = routes.get(c.method + " " + norm(c.path));
            if (r == null) {
                status = pages.serve(c, ex);
                if (status == 0) status = reply(ex, 404, err(44, "Not found: " + c.path).body);
                return;
            }
            Object data;
            synchronized (store) {
                c.s = store.sessions.get(c.header("x-api-token"));
                if (r.access != Access.OPEN && c.s == null) {
                    status = reply(ex, 401, new Fail(401, o("code", 401, "message", "Unknown session"), null, null).body);
                    return;
                }
                if (r.signed) checkSignature(c);
                if (r.access == Access.USER && !c.s.acc.isUser()) throw err(40, c.s.loginEnded ? AUTHORIZATION_REQUIRED : LOGIN_REQUIRED);
                data = r.handler.handle(c);
            }
            JsonObject envelope = new JsonObject();
            envelope.add("data", tree(data));
            status = reply(ex, 200, envelope);
        } catch (Fail f) {
            status = reply(ex, f.status, f.body);
        } catch (Exception e) {
            e.printStackTrace();
            status = reply(ex, 500, err(500, "Internal error: " + e).body);
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private static int reply(HttpExchange ex, int status, JsonObject body) {
        send(ex, status, "application/json; charset=utf-8", GSON_NULLS.toJson(body).getBytes(StandardCharsets.UTF_8));
        return status;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- request signing, as util.RequestSigner does it ----

    private static void checkSignature(Call c) {
        String date = c.header("x-api-date");
        String signature = c.header("x-api-request-signature");
        String path = c.path.startsWith("/") ? c.path.substring(1) : c.path;
        if (date == null || signature == null
                || !MessageDigest.isEqual(sign(path, date, c.form).getBytes(StandardCharsets.UTF_8),
                signature.trim().toLowerCase().getBytes(StandardCharsets.UTF_8))) {
            throw err(10, "Invalid request signature");
        }
    }

    /** Lowercase hex HMAC-SHA256 of path + "|" + date + "|" + the params sorted by key as k=v joined by "&". */
    static String sign(String path, String date, Map<String, String> params) {
        StringBuilder message = new StringBuilder(path).append('|').append(date).append('|');
        String sep = "";
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            message.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = System.getProperty("api.sign.key", "dev-signing-key");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON and error helpers shared by the route classes ----

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Object... items) {
        return (JsonArray) tree(Arrays.asList(items));
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            for (Object x : it) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** HTTP 400 with {"error":{"code":code,"message":message}}. */
    static Fail err(int code, String message) {
        return new Fail(400, o("code", code, "message", message), null, null);
    }

    /** HTTP 400 with one entry in validation_errors. */
    static Fail invalid(String field, String error, String message) {
        return new Fail(400, null, arr(o("field", field, "error", error, "errorMessage", message)), null);
    }

    static Fail notFound(String what) {
        return err(44, what + " не найден");
    }
}
