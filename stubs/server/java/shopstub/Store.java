// Stand-in for the shop's server (not the real one): the in-memory state (seeded catalogue,
// sessions, accounts, orders) and the JSON the app's response classes read for products,
// categories, carts, users and locations.
package shopstub;

import static shopstub.ShopServer.arr;
import static shopstub.ShopServer.notFound;
import static shopstub.ShopServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Almaty");
    /** Order status by id: name, color (OrderStatusShort.color), state (OrderStatus.state). */
    static final String[][] STATUS = {{"", "", ""}, {"Принят", "warning", "info"}, {"Оплачен", "success", "info"},
            {"Передан в доставку", "success", "info"}, {"Выполнен", "success", "success"}, {"Отменён", "danger", "warning"}};
    private static final Set<String> FOR_SALE = Set.of("IN_STOCK", "SALE", "PRE_ORDER");

    static final class Sess {
        final String token;
        final int id;
        Acc acc;
        long city = 1;
        String cmid;
        // Set once the server has ended the session's login: a user's call is then refused as AUTHORIZATION_REQUIRED.
        boolean loginEnded;

        Sess(String token, int id, Acc acc) {
            this.token = token;
            this.id = id;
            this.acc = acc;
        }
    }

    /** A guest's or a user's state; a guest has idClient 0. */
    static final class Acc {
        long idClient;
        String name, email, phone, password, birthday, organization, avatar;
        Integer sex;
        int discount, purse;
        boolean confirm;
        String lastAddress, lastDelivery, lastPayment;
        boolean sendNews = true, sendPersonal = true;
        final LinkedHashMap<Long, Line> cart = new LinkedHashMap<>();
        final LinkedHashMap<Long, Long> favs = new LinkedHashMap<>();
        final List<Coll> colls = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final LinkedList<String> history = new LinkedList<>();
        final List<Note> notes = new ArrayList<>();
        final Set<Long> preorder = new LinkedHashSet<>();
        final Set<Long> reviewSubs = new LinkedHashSet<>();
        final Map<String, Set<String>> news = new LinkedHashMap<>();
        final Map<Long, Boolean> votes = new HashMap<>();

        boolean isUser() {
            return idClient > 0;
        }
    }

    static final class Line {
        final long id, pid, date;
        int count;
        boolean selected = true, postponed;

        Line(long id, long pid, int count, long date) {
            this.id = id;
            this.pid = pid;
            this.count = count;
            this.date = date;
        }
    }

    static final class Coll {
        final String id;
        String title;
        final List<Long> pids = new ArrayList<>();

        Coll(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    static final class Note {
        final String id, thread, title, body, url, image;
        final long date;
        boolean unread = true;

        Note(String id, String thread, String title, String body, String url, String image, long date) {
            this.id = id;
            this.thread = thread;
            this.title = title;
            this.body = body;
            this.url = url;
            this.image = image;
            this.date = date;
        }
    }

    static final class Ord {
        final long id, date;
        final Acc acc;
        int status = 1, cost, pct, purse, paidOnline;
        boolean paid;
        JsonObject address;
        String delivery, payment, promo, deliveryDate, deliveryTime, comment, rateComment;
        Integer rate;
        final List<OLine> lines = new ArrayList<>();
        final List<JsonObject> history = new ArrayList<>();

        Ord(long id, Acc acc, long date) {
            this.id = id;
            this.acc = acc;
            this.date = date;
        }
    }

    static final class OLine {
        final long id, pid;
        final int price, regular;
        int count, canceled;

        OLine(long id, long pid, int price, int regular, int count) {
            this.id = id;
            this.pid = pid;
            this.price = price;
            this.regular = regular;
            this.count = count;
        }
    }

    final String base;
    final JsonObject seed;
    final Map<Long, JsonObject> products = new LinkedHashMap<>(), cats = new LinkedHashMap<>(),
            persons = new LinkedHashMap<>(), pubs = new LinkedHashMap<>(), series = new LinkedHashMap<>(),
            comps = new LinkedHashMap<>(), actions = new LinkedHashMap<>(), cities = new LinkedHashMap<>(),
            points = new LinkedHashMap<>(), deliveries = new LinkedHashMap<>(), sizemaps = new LinkedHashMap<>(),
            reviews = new LinkedHashMap<>(), countries = new LinkedHashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    final List<Coll> recommended = new ArrayList<>();
    final Map<String, Sess> sessions = new HashMap<>();
    final List<Acc> users = new ArrayList<>();
    final Map<Long, Ord> orders = new LinkedHashMap<>();
    /** Last confirmation code by login key (digits of a phone or a lower-case e-mail). */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> shortUrls = new HashMap<>();
    final Map<Long, byte[]> avatars = new HashMap<>();
    final Random random = new Random(20240501L);
    /** Promotion dates in the seed are days relative to this moment. */
    final long startedAt = now();
    private long seq = 1000, orderSeq = 100100;
    private int sessionSeq;

    Store(String base) {
        this.base = base;
        String text;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("shopstub/seed.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        index("categories", cats, "id");
        index("persons", persons, "id");
        index("publishers", pubs, "id");
        index("series", series, "id");
        index("products", products, "id");
        index("compilations", comps, "id");
        index("actions", actions, "id");
        index("cities", cities, "id");
        index("points", points, "id");
        index("deliveries", deliveries, "id");
        index("sizemaps", sizemaps, "id");
        index("reviews", reviews, "id");
        index("countries", countries, "idCountry");
        for (JsonElement e : seed.getAsJsonArray("payments")) payments.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("recommended")) {
            JsonObject r = e.getAsJsonObject();
            Coll c = new Coll(s(r, "id"), s(r, "title"));
            for (JsonElement p : r.getAsJsonArray("products")) c.pids.add(p.getAsLong());
            recommended.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) seedUser(e.getAsJsonObject());
    }

    private void index(String key, Map<Long, JsonObject> into, String idKey) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(idKey).getAsLong(), e.getAsJsonObject());
    }

    private void seedUser(JsonObject u) {
        Acc a = newGuest();
        a.idClient = u.get("idClient").getAsLong();
        a.name = s(u, "name");
        a.email = s(u, "email");
        a.phone = s(u, "phone");
        a.password = s(u, "password");
        a.sex = i(u, "sex", 0) == 0 ? null : i(u, "sex", 0);
        a.birthday = s(u, "birthdayDate");
        a.organization = s(u, "organization");
        a.discount = i(u, "discount", 0);
        a.purse = i(u, "purse", 0);
        a.confirm = u.has("confirm") && u.get("confirm").getAsBoolean();
        users.add(a);
        if (u.has("addresses")) for (JsonElement e : u.getAsJsonArray("addresses")) {
            JsonObject f = e.getAsJsonObject();
            Map<String, String> fields = new HashMap<>();
            for (String k : f.keySet()) fields.put(k, f.get(k).getAsString());
            a.addresses.add(address(next(), fields));
        }
        if (u.has("favorites")) for (JsonElement e : u.getAsJsonArray("favorites")) a.favs.put(e.getAsLong(), now());
        if (u.has("preorder")) for (JsonElement e : u.getAsJsonArray("preorder")) a.preorder.add(e.getAsLong());
        if (u.has("reviewSubs")) for (JsonElement e : u.getAsJsonArray("reviewSubs")) a.reviewSubs.add(e.getAsLong());
        if (u.has("news")) for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("news").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) a.news.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(id.getAsString());
        }
        if (u.has("orders")) for (JsonElement e : u.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject();
            Ord o = newOrder(a, now() - i(so, "days", 0) * 86400L);
            for (JsonElement l : so.getAsJsonArray("lines")) {
                JsonObject p = product(l.getAsJsonArray().get(0).getAsLong());
                o.lines.add(new OLine(next(), id(p), price(p), regular(p), l.getAsJsonArray().get(1).getAsInt()));
            }
            o.address = a.addresses.isEmpty() ? null : a.addresses.get(0);
            o.delivery = s(so, "delivery");
            o.payment = s(so, "payment");
            o.cost = deliveryCost(o.delivery, goods(o), false);
            o.status = i(so, "status", 1);
            o.paid = so.has("paid") && so.get("paid").getAsBoolean();
            if (o.paid && "card".equals(o.payment)) o.paidOnline = (int) total(o);
            history(o, "Заказ принят");
            if (o.status > 1) history(o, STATUS[o.status][0]);
        }
    }

    // ---- ids, sessions, accounts ----

    long next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Acc newGuest() {
        Acc a = new Acc();
        long day = 86400;
        for (JsonElement e : seed.getAsJsonArray("broadcast")) {
            JsonObject b = e.getAsJsonObject();
            a.notes.add(new Note(String.valueOf(next()), s(b, "thread"), s(b, "title"), s(b, "body"), s(b, "url"),
                    b.has("img") ? img(s(b, "img")) : null, now() - i(b, "days", 0) * day));
        }
        return a;
    }

    Sess newSession(Acc a) {
        StringBuilder token = new StringBuilder();
        for (int k = 0; k < 32; k++) token.append(Integer.toHexString(random.nextInt(16)));
        Sess s = new Sess(token.toString(), ++sessionSeq, a);
        sessions.put(s.token, s);
        return s;
    }

    /** Logs the session in as user: a guest's cart, favorites and history move to the user. */
    void bind(Sess s, Acc user) {
        Acc guest = s.acc;
        if (guest != user && !guest.isUser()) {
            for (Line l : guest.cart.values()) {
                Line mine = line(user, l.pid);
                if (mine == null) user.cart.put(l.id, l);
                else mine.count = Math.min(mine.count + l.count, i(product(l.pid), "max", 10));
            }
            guest.favs.forEach(user.favs::putIfAbsent);
            for (String h : guest.history) if (!user.history.contains(h)) user.history.addLast(h);
        }
        s.acc = user;
    }

    /** The key a login is found by: the last 10 digits of a phone, or the lower-case e-mail. */
    static String loginKey(String login) {
        if (login == null) return "";
        String v = login.trim().toLowerCase();
        if (v.contains("@")) return v;
        String digits = v.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    Acc userByLogin(String login) {
        String key = loginKey(login);
        if (key.isEmpty()) return null;
        for (Acc a : users) if (key.equals(loginKey(a.phone)) || (a.email != null && key.equals(loginKey(a.email)))) return a;
        return null;
    }

    Acc userById(long id) {
        for (Acc a : users) if (a.idClient == id) return a;
        return null;
    }

    void note(Acc a, String thread, String title, String body, String url) {
        a.notes.add(new Note(String.valueOf(next()), thread, title, body, url, null, now()));
    }

    // ---- small JSON and text helpers ----

    static String s(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject j, String key, int def) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static long id(JsonObject j) {
        return j.get("id").getAsLong();
    }

    static String money(long v) {
        return Long.toString(v);
    }

    static String day(long seconds) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZONE).format(Instant.ofEpochSecond(seconds));
    }

    static String dayTime(long seconds) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZONE).format(Instant.ofEpochSecond(seconds));
    }

    static String phoneView(String phone) {
        String d = loginKey(phone);
        if (d.length() != 10) return phone;
        return "+7 (" + d.substring(0, 3) + ") " + d.substring(3, 6) + "-" + d.substring(6, 8) + "-" + d.substring(8);
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    static String hash(Object... parts) {
        return Integer.toHexString(java.util.Arrays.deepHashCode(parts));
    }

    // ---- catalogue ----

    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw notFound("Товар");
        return p;
    }

    static boolean listed(JsonObject p) {
        return !p.has("group");
    }

    List<JsonObject> variants(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (p.has("variants")) for (JsonElement e : p.getAsJsonArray("variants")) out.add(product(e.getAsLong()));
        return out;
    }

    /** The current selling price (for a product with variants the lowest one). */
    int price(JsonObject p) {
        if (!p.has("variants")) return i(p, "price", 0);
        return variants(p).stream().mapToInt(this::price).min().orElse(0);
    }

    /** The price before the discount (equals price() when there is none). */
    int regular(JsonObject p) {
        if (!p.has("variants")) return Math.max(i(p, "old", 0), i(p, "price", 0));
        return variants(p).stream().mapToInt(this::regular).min().orElse(0);
    }

    static int percent(int regular, int price) {
        return regular <= 0 || price >= regular ? 0 : Math.round((regular - price) * 100f / regular);
    }

    String availability(JsonObject p) {
        if (!p.has("variants")) return s(p, "av");
        String best = "NOT_SALE";
        for (JsonObject v : variants(p)) if (FOR_SALE.contains(s(v, "av"))) best = s(v, "av");
        return best;
    }

    /** Can go into the cart: for sale and not a product that only groups variants. */
    boolean buyable(JsonObject p) {
        return !p.has("variants") && FOR_SALE.contains(availability(p));
    }

    JsonObject parentOf(JsonObject p) {
        return p.has("group") ? product(p.get("group").getAsLong()) : p;
    }

    List<JsonObject> published(long productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reviews.values()) if (i(r, "product", 0) == productId && "PUBLISHED".equals(s(r, "status"))) out.add(r);
        return out;
    }

    float rating(JsonObject p) {
        List<JsonObject> rs = published(id(parentOf(p)));
        if (rs.isEmpty()) return parentOf(p).has("rating") ? parentOf(p).get("rating").getAsFloat() : 0f;
        return (float) rs.stream().mapToInt(r -> i(r, "rate", 0)).average().orElse(0);
    }

    Line line(Acc a, long pid) {
        for (Line l : a.cart.values()) if (l.pid == pid && !l.postponed) return l;
        return null;
    }

    List<String> nameExtra(JsonObject p) {
        List<String> out = new ArrayList<>(List.of(s(p, "name")));
        if (p.has("opt")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("opt").entrySet()) out.add(e.getValue().getAsString());
        else if (p.has("per")) for (JsonElement e : p.getAsJsonArray("per")) out.add(s(persons.get(e.getAsLong()), "name"));
        else if (p.has("pub")) out.add(s(pubs.get(p.get("pub").getAsLong()), "name"));
        return out;
    }

    JsonArray flags(JsonObject p) {
        JsonArray out = new JsonArray();
        int pct = percent(regular(p), price(p));
        if (pct > 0) out.add(o("text", "-" + pct + "%", "color", "red", "position", "vertical", "shift", "high"));
        if ("PRE_ORDER".equals(availability(p))) out.add(o("text", "Предзаказ", "color", "yellow", "position", "vertical", "shift", "medium"));
        if (p.has("new")) out.add(o("text", "Новинка", "color", "green", "position", "horizontal", "shift", "low"));
        if (p.has("flags")) for (JsonElement e : p.getAsJsonArray("flags")) {
            out.add(o("text", e.getAsJsonArray().get(0).getAsString(), "color", e.getAsJsonArray().get(1).getAsString(), "position", "horizontal", "shift", "medium"));
        }
        return out;
    }

    String productImage(JsonObject p) {
        return img("product-" + id(parentOf(p)));
    }

    JsonObject productShort(JsonObject p, Acc a) {
        String av = availability(p);
        int days = i(p.has("variants") ? variants(p).get(0) : p, "days", 0);
        JsonObject j = o("idProduce", id(p), "name", s(p, "name"), "nameExtra", nameExtra(p), "available", av,
                "rating", rating(p), "reviewsCount", published(id(parentOf(p))).size(), "imageMedium", o("url", productImage(p)),
                "flagMarkers", flags(p), "deliveryInStore", "IN_STOCK".equals(av), "inFavorites", a != null && a.favs.containsKey(id(p)),
                "showActivationDate", s(p, "start"),
                "deliveryDay", !"IN_STOCK".equals(av) && !"SALE".equals(av) ? null : days <= 1 ? "Завтра" : "Через " + days + " дн.");
        int price = price(p), regular = regular(p), pct = percent(regular, price);
        if (p.has("variants")) {
            j.addProperty("priceFrom", money(regular));
            if (pct > 0) {
                j.addProperty("priceFromDiscount", money(price));
                j.addProperty("priceFromSaving", money(regular - price));
            }
        } else if (pct > 0) {
            j.addProperty("priceDiscount", money(price));
            j.addProperty("priceSaving", money(regular - price));
        }
        j.addProperty("price", money(regular));
        j.addProperty("discount", pct);
        return j;
    }

    JsonObject productFull(JsonObject p, Acc a) {
        JsonObject j = productShort(p, a);
        JsonObject parent = parentOf(p);
        long id = id(p);
        String image = productImage(p);
        Line line = a == null ? null : line(a, id);
        j.addProperty("idParent", id(parent));
        j.addProperty("description", s(parent, "desc"));
        j.addProperty("image", image);
        j.add("imageBig", o("url", image + "?size=big"));
        j.add("imageSmall", o("url", image + "?size=small"));
        j.add("photos", arr(o("url", image + "?size=big"), o("url", img("product-" + id(parent) + "-2"))));
        JsonArray people = new JsonArray();
        if (parent.has("per")) for (JsonElement e : parent.getAsJsonArray("per")) people.add(person(persons.get(e.getAsLong())));
        j.add("persons", people);
        j.add("publishers", p.has("pub") ? arr(publisher(pubs.get(p.get("pub").getAsLong()))) : new JsonArray());
        j.add("attributes", attributes(parent));
        JsonArray cartAttrs = new JsonArray();
        if (p.has("opt")) for (String[] f : features(parent)) {
            cartAttrs.add(o("title", f[1], "values", arr(o("name", s(p.getAsJsonObject("opt"), f[0])))));
        }
        j.add("attributesCart", cartAttrs);
        if (parent.has("variants")) grouped(j, parent, p);
        j.addProperty("maximumOrder", i(p, "max", 10));
        int[] marks = new int[6];
        List<JsonObject> rs = published(id(parent));
        for (JsonObject r : rs) marks[i(r, "rate", 0)]++;
        j.add("reviewsStatistic", o("count", rs.size(), "mark1", marks[1], "mark2", marks[2], "mark3", marks[3], "mark4", marks[4], "mark5", marks[5]));
        j.addProperty("inCart", line != null);
        j.addProperty("inCartCount", line == null ? 0 : line.count);
        j.addProperty("notDiscount", false);
        j.addProperty("notDeliveredByMail", p.has("noMail"));
        if (parent.has("sizemap")) j.addProperty("idSizemap", parent.get("sizemap").getAsLong());
        j.add("misc", new JsonArray());
        j.add("contentsImages", new JsonArray());
        j.add("downsections", arr(categoryPath(i(p, "sec", 0))));
        j.add("downsectionsShortcuts", new JsonArray());
        j.addProperty("hashState", hash(price(p), availability(p), line == null ? 0 : line.count, j.get("inFavorites").getAsBoolean()));
        return j;
    }

    private List<String[]> features(JsonObject parent) {
        List<String[]> out = new ArrayList<>();
        if (parent.has("features")) for (JsonElement e : parent.getAsJsonArray("features")) {
            out.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
        }
        return out;
    }

    private void grouped(JsonObject j, JsonObject parent, JsonObject current) {
        JsonArray features = new JsonArray(), products = new JsonArray();
        List<JsonObject> vs = variants(parent);
        for (String[] f : features(parent)) {
            JsonArray values = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject v : vs) {
                String value = s(v.getAsJsonObject("opt"), f[0]);
                if (!seen.add(value)) continue;
                boolean inStock = vs.stream().anyMatch(x -> value.equals(s(x.getAsJsonObject("opt"), f[0])) && buyable(x));
                boolean selected = current.has("opt") && value.equals(s(current.getAsJsonObject("opt"), f[0]));
                values.add(o("attributeId", f[0], "id", value, "title", value, "isSelected", selected, "isEnabled", true, "isInStock", inStock));
            }
            features.add(o("attributeId", f[0], "title", f[1], "values", values));
        }
        for (JsonObject v : vs) {
            JsonArray values = new JsonArray();
            for (String[] f : features(parent)) values.add(o("attributeId", f[0], "id", s(v.getAsJsonObject("opt"), f[0])));
            products.add(o("id", id(v), "available", buyable(v), "availableHide", false, "attributes", values));
        }
        j.add("groupedAttributes", features);
        j.add("groupedProducts", products);
    }

    private JsonArray attributes(JsonObject p) {
        JsonArray out = new JsonArray();
        if (p.has("per")) {
            JsonArray values = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("per")) values.add(o("name", s(persons.get(e.getAsLong()), "name"), "url", "/descript?cat=people&id=" + e.getAsLong()));
            out.add(o("id", 1, "title", "Автор", "values", values, "hiddenDefault", false));
        }
        if (p.has("pub")) {
            out.add(o("id", 2, "title", "Издательство / бренд", "values", arr(o("name", s(pubs.get(p.get("pub").getAsLong()), "name"),
                    "url", "/descript?cat=publish&id=" + p.get("pub").getAsLong())), "hiddenDefault", false));
        }
        if (p.has("ser")) {
            out.add(o("id", 3, "title", "Серия", "values", arr(o("name", s(series.get(p.get("ser").getAsLong()), "name"),
                    "url", "/descript?cat=series&id=" + p.get("ser").getAsLong())), "hiddenDefault", false));
        }
        long n = 10;
        if (p.has("attrs")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("attrs").entrySet()) {
            out.add(o("id", n++, "title", e.getKey(), "values", arr(o("name", e.getValue().getAsString())), "hiddenDefault", n > 12));
        }
        return out;
    }

    JsonObject person(JsonObject p) {
        return o("id", id(p), "name", s(p, "name"), "image", img(s(p, "img")), "type", "Автор");
    }

    JsonObject publisher(JsonObject p) {
        return o("id", id(p), "name", s(p, "name"), "image", img(s(p, "img")), "type", "Издательство / бренд",
                "description", s(p, "descr"), "country", countries.get((long) i(p, "country", 1)));
    }

    // ---- categories ----

    List<JsonObject> children(long parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cats.values()) if (i(c, "parent", 0) == parent) out.add(c);
        return out;
    }

    /** The category and all below it. */
    Set<Long> subtree(long id) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(id);
        for (JsonObject c : children(id)) out.addAll(subtree(id(c)));
        return out;
    }

    JsonObject category(JsonObject c) {
        return o("id", id(c), "parentId", i(c, "parent", 0), "name", s(c, "name"), "image", img(s(c, "img")),
                "discount", c.has("discount"), "hasSubsections", !children(id(c)).isEmpty(), "isCalledFromBlocks", false);
    }

    /** Categories from the root down to id. */
    List<JsonObject> categoryPath(long id) {
        LinkedList<JsonObject> out = new LinkedList<>();
        for (JsonObject c = cats.get(id); c != null; c = cats.get((long) i(c, "parent", 0))) out.addFirst(category(c));
        return out;
    }

    // ---- cart ----

    JsonObject cartTotalItem(Acc a, boolean postponed) {
        int rows = 0, count = 0, selRows = 0, selCount = 0;
        long sum = 0, selSum = 0;
        List<Object> state = new ArrayList<>();
        for (Line l : a.cart.values()) {
            if (l.postponed != postponed) continue;
            JsonObject p = product(l.pid);
            long lineSum = (long) price(p) * l.count;
            rows++;
            count += l.count;
            sum += lineSum;
            if (l.selected && buyable(p)) {
                selRows++;
                selCount += l.count;
                selSum += lineSum;
            }
            state.add(l.id + ":" + l.count + ":" + l.selected + ":" + price(p));
        }
        return o("totalRows", rows, "totalCount", count, "totalPrice", money(sum), "totalSelectedRows", selRows,
                "totalSelectedCount", selCount, "totalSelectedPrice", money(selSum), "hashState", hash(state.toArray()));
    }

    JsonObject cartTotal(Acc a) {
        return o("inCart", cartTotalItem(a, false), "postPone", cartTotalItem(a, true));
    }

    JsonObject cartRow(Line l, Acc a) {
        JsonObject p = product(l.pid);
        return o("id", l.id, "idProduce", l.pid, "product", productFull(p, a), "count", l.count,
                "totalPrice", money((long) price(p) * l.count), "date", day(l.date), "isSelected", l.selected,
                "isCanSelected", buyable(p), "notDeliveredByMail", p.has("noMail"));
    }

    /** A Cart: the given rows (or none), the totals and the total count in the cart. */
    JsonObject cart(Acc a, List<Line> rows) {
        JsonArray out = new JsonArray();
        for (Line l : rows) out.add(cartRow(l, a));
        JsonObject total = cartTotal(a);
        return o("rows", out, "total", total, "totalCount", total.getAsJsonObject("inCart").get("totalCount"));
    }

    // ---- users, locations, addresses ----

    JsonObject user(Acc a) {
        if (!a.isUser()) return null;
        String birthdayView = null;
        if (a.birthday != null && a.birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            birthdayView = a.birthday.substring(8) + "." + a.birthday.substring(5, 7) + "." + a.birthday.substring(0, 4);
        }
        return o("idClient", a.idClient, "name", a.name, "email", a.email, "phone", a.phone, "phoneView", phoneView(a.phone),
                "organization", a.organization, "isOrganization", a.organization != null, "birthdayDate", a.birthday,
                "birthdayView", birthdayView, "sex", a.sex, "avatar", a.avatar, "discount", a.discount, "purse", money(a.purse));
    }

    JsonObject location(long cityId) {
        JsonObject c = cities.get(cityId);
        if (c == null) throw notFound("Город");
        JsonArray parents = new JsonArray();
        parents.add(o("id", 900, "title", "Казахстан", "parents", new JsonArray()));
        if (c.has("region")) parents.add(o("id", 900 + cityId, "title", s(c, "region"), "parents", new JsonArray()));
        return o("id", cityId, "idLocation", s(c, "code"), "title", s(c, "title"), "parents", parents);
    }

    JsonObject cityByTitle(String title) {
        for (JsonObject c : cities.values()) if (s(c, "title").equalsIgnoreCase(title == null ? "" : title.trim())) return c;
        return null;
    }

    static final String[] ADDRESS_FIELDS = {"fullName", "phone", "city", "area", "address1", "building", "flat", "entrance",
            "floor", "buzzer", "post", "legalAddress", "bin", "commentary", "organization"};

    JsonObject address(long id, Map<String, String> f) {
        JsonObject a = o("id", id);
        for (String k : ADDRESS_FIELDS) {
            String v = f.get(k);
            if (v != null && !v.isBlank()) a.addProperty(k, v.trim());
        }
        long country = f.get("country") == null || f.get("country").isBlank() ? 1 : Long.parseLong(f.get("country").trim());
        a.add("country", countries.getOrDefault(country, countries.get(1L)));
        StringBuilder view = new StringBuilder();
        for (String k : new String[]{"post", "city", "area", "address1", "building", "flat"}) {
            String v = s(a, k);
            if (v == null) continue;
            if (view.length() > 0) view.append(", ");
            view.append(k.equals("building") ? "д. " : k.equals("flat") ? "кв. " : "").append(v);
        }
        a.addProperty("fullView", view.toString());
        return a;
    }

    // ---- orders ----

    Ord newOrder(Acc a, long date) {
        Ord o = new Ord(++orderSeq, a, date);
        orders.put(o.id, o);
        return o;
    }

    void history(Ord o, String status) {
        long t = o.history.isEmpty() ? o.date : now();
        o.history.add(o("type", "status", "status", status, "date", t, "dateView", dayTime(t), "history", true));
    }

    static long goods(Ord o) {
        long sum = 0;
        for (OLine l : o.lines) sum += (long) l.price * l.count;
        return sum;
    }

    static long total(Ord o) {
        long goods = goods(o);
        return goods == 0 ? 0 : goods - goods * o.pct / 100 + o.cost;
    }

    static long toPay(Ord o) {
        return Math.max(0, total(o) - o.purse - o.paidOnline);
    }

    /** Records the payment of what is left to pay; a new order moves on to "paid". */
    void pay(Ord o) {
        o.paidOnline += (int) toPay(o);
        o.paid = true;
        if (o.status == 1) o.status = 2;
        history(o, STATUS[2][0]);
        note(o.acc, "orders", "Заказ № " + o.id + " оплачен", "Оплата получена, спасибо!", "/order?id=" + o.id);
    }

    /** Delivery price for a delivery id ("1" or "2-21") and a goods sum. */
    int deliveryCost(String deliveryId, long goods, boolean free) {
        JsonObject m = deliveryId == null ? null : deliveries.get(Long.parseLong(deliveryId.split("-")[0]));
        if (m == null || free) return 0;
        return m.has("freeFrom") && goods >= i(m, "freeFrom", 0) ? 0 : i(m, "summa", 0);
    }
}
