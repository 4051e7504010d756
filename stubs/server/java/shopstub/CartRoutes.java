// Stand-in for the shop's server (not the real one): the cart, favorites and their lists,
// subscriptions and the notification center.
package shopstub;

import static shopstub.ShopServer.err;
import static shopstub.ShopServer.invalid;
import static shopstub.ShopServer.notFound;
import static shopstub.ShopServer.o;
import static shopstub.ShopServer.Access.SESSION;
import static shopstub.ShopServer.Access.USER;
import static shopstub.Store.i;
import static shopstub.Store.id;
import static shopstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CartRoutes {
    private static final String FAVORITES = "favorites";
    private static final String[] NEWS = {"series", "person", "publisher", "section"};

    private final Store st;

    CartRoutes(Store st) {
        this.st = st;
    }

    void register(ShopServer s) {
        s.on("GET", "/cart/products/", SESSION, this::cartPage);
        s.on("GET", "/cart/total/", SESSION, c -> st.cartTotal(c.acc()));
        s.on("POST", "/cart/addProduct", SESSION, this::addProduct);
        s.on("POST", "/cart/addProducts", SESSION, this::addProducts);
        s.on("POST", "/cart/count", SESSION, this::count);
        s.on("POST", "/cart/remove", SESSION, this::remove);
        s.on("POST", "/cart/select", SESSION, this::select);
        s.on("POST", "/cart/selectAll", SESSION, c -> {
            for (Store.Line l : c.acc().cart.values()) if (!l.postponed) l.selected = c.bool("selected");
            return st.cartTotal(c.acc());
        });

        s.on("POST", "/favorites/addProduce", SESSION, c -> addFavorites(c.acc(), List.of(c.needLong("idProduce")), FAVORITES));
        s.on("POST", "/favorites/addProduceToCollection", SESSION, c -> addFavorites(c.acc(), List.of(c.needLong("idProduce")), c.need("idCollection")));
        s.on("POST", "/favorites/addProducesToCollection", SESSION, c -> addFavorites(c.acc(), c.ids("idProduces"), c.need("idCollection")));
        s.on("POST", "/favorites/removeProduce", SESSION, c -> removeFavorites(c.acc(), c.ids("idProduce"), FAVORITES));
        s.on("POST", "/favorites/removeProduceFromCollection", SESSION, c -> removeFavorites(c.acc(), c.ids("idProduce"), c.need("idCollection")));
        s.on("POST", "/favorites/moveProducesToCollection", SESSION, this::moveFavorites);
        s.on("POST", "/favorites/createCollection", SESSION, this::createCollection);
        s.on("POST", "/favorites/editCollection", SESSION, this::editCollection);
        s.on("POST", "/favorites/addCollectionToList", SESSION, this::copyCollection);
        s.on("POST", "/favorites/removeCollection", SESSION, this::removeCollection);
        s.on("GET", "/favorites/getAllCollections/", SESSION, c -> o("title", "Мои списки", "rows", own(c.acc())));
        s.on("GET", "/favorites/getAllCollectionsByBlocks/", SESSION, this::collectionBlocks);
        s.on("GET", "/favorites/createCollectionTitleSuggested/", SESSION, this::titleSuggestions);
        s.on("GET", "/favorites/produces/", SESSION, this::favoriteProducts);

        s.on("GET", "/subscribe/alllist/", USER, this::subscriptions);
        s.on("POST", "/subscribe/settings/", USER, this::subscribeSettings);
        s.on("POST", "/subscribe/delnew", USER, c -> {
            Set<String> set = c.acc().news.get(c.need("type"));
            if (set != null) for (Long id : c.ids("ids")) set.remove(String.valueOf(id));
            return true;
        });
        s.on("POST", "/subscribe/delpreorder", USER, c -> c.acc().preorder.removeAll(c.ids("ids")) || true);
        s.on("POST", "/subscribe/delreviews", USER, c -> c.acc().reviewSubs.removeAll(c.ids("ids")) || true);
        s.on("POST", "/subscribe/addreviews", USER, c -> c.acc().reviewSubs.add(id(st.parentOf(st.product(c.needLong("ids"))))) || true);

        s.on("GET", "/notifications/list/", SESSION, this::notifications);
        s.on("GET", "/notifications/mainList/", SESSION, this::mainNotifications);
        s.on("POST", "/notifications/view/", SESSION, c -> {
            Set<String> ids = idSet(c.text("ids"));
            for (Store.Note n : c.acc().notes) if (ids.contains(n.id)) n.unread = false;
            return true;
        });
        s.on("POST", "/notifications/delete/", SESSION, c -> {
            Set<String> ids = idSet(c.text("ids"));
            c.acc().notes.removeIf(n -> ids.contains(n.id));
            return true;
        });
    }

    // ---- cart ----

    private Object cartPage(Call c) {
        boolean postponed = c.bool("postPone");
        List<Store.Line> lines = new ArrayList<>();
        for (Store.Line l : c.acc().cart.values()) if (l.postponed == postponed) lines.add(l);
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 50));
        return st.cart(c.acc(), lines.subList(Math.min(offset, lines.size()), Math.min(lines.size(), offset + limit)));
    }

    private void checkBuyable(JsonObject p, int count) {
        if (p.has("variants")) throw invalid("idProduct", "PRODUCT_OPTIONS_REQUIRED", "Выберите вариант товара");
        if (!st.buyable(p)) throw invalid("idProduct", "CART_PRODUCT_IS_NOT_FOR_SALE", "Товар недоступен для заказа");
        if (count > i(p, "max", 10)) throw invalid("count", "MAXIMUM_ORDER_EXCEEDED", "Можно заказать не больше " + i(p, "max", 10) + " шт.");
    }

    /** Sets a product's count in the cart (0 removes it); returns the line. */
    private Store.Line put(Store.Acc a, Store.Line line, long pid, int count) {
        JsonObject p = st.product(pid);
        if (count <= 0) {
            if (line != null) a.cart.remove(line.id);
            return new Store.Line(line == null ? 0 : line.id, pid, 0, Store.now());
        }
        checkBuyable(p, count);
        if (line == null) {
            line = new Store.Line(st.next(), pid, count, Store.now());
            a.cart.put(line.id, line);
        }
        line.count = count;
        return line;
    }

    private Object addProduct(Call c) {
        Store.Acc a = c.acc();
        long pid = c.needLong("idProduct");
        Store.Line line = st.line(a, pid);
        return st.cart(a, List.of(put(a, line, pid, line == null ? 1 : line.count + 1)));
    }

    private Object addProducts(Call c) {
        Store.Acc a = c.acc();
        List<Store.Line> added = new ArrayList<>();
        for (Long pid : c.ids("idProducts")) {
            JsonObject p = st.product(pid);
            if (!st.buyable(p)) continue;
            Store.Line line = st.line(a, pid);
            added.add(line != null ? line : put(a, null, pid, 1));
        }
        if (added.isEmpty()) throw invalid("idProducts", "CART_PRODUCT_IS_NOT_FOR_SALE", "Эти товары недоступны для заказа");
        return st.cart(a, added);
    }

    private Object count(Call c) {
        Store.Acc a = c.acc();
        if (c.json == null || !c.json.isJsonArray() || c.json.getAsJsonArray().isEmpty()) throw err(11, "Пустой запрос");
        List<Store.Line> changed = new ArrayList<>();
        for (JsonElement e : c.json.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int count = i(item, "count", 0);
            Store.Line line = null;
            if (item.has("id") && !item.get("id").isJsonNull()) {
                line = a.cart.get(item.get("id").getAsLong());
                if (line == null) throw notFound("Товар в корзине");
            } else if (item.has("idProduce") && !item.get("idProduce").isJsonNull()) {
                line = st.line(a, item.get("idProduce").getAsLong());
            } else {
                throw err(11, "Не указан товар");
            }
            changed.add(put(a, line, line != null ? line.pid : item.get("idProduce").getAsLong(), count));
        }
        return st.cart(a, changed);
    }

    private Object remove(Call c) {
        Store.Acc a = c.acc();
        long id = c.needLong("id");
        Store.Line line = a.cart.get(id);
        if (line == null) throw notFound("Товар в корзине");
        if (c.bool("postPone") && !line.postponed) line.postponed = true;
        else a.cart.remove(id);
        return o("id", id, "total", st.cartTotalItem(a, false));
    }

    private Object select(Call c) {
        Store.Acc a = c.acc();
        if (c.json != null && c.json.isJsonArray()) for (JsonElement e : c.json.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Store.Line line = a.cart.get(item.get("id").getAsLong());
            if (line != null) line.selected = item.has("selected") && item.get("selected").getAsBoolean();
        }
        return st.cartTotal(a);
    }

    // ---- favorites ----

    private JsonObject defaultCollection(Store.Acc a) {
        return o("idCollection", FAVORITES, "title", "Избранное", "countProduces", a.favs.size(), "isDefault", true, "isEditable", false,
                "isRecommended", false, "canBeShared", true, "canBeSharedEdit", false, "canBeAddedToList", false);
    }

    private static JsonObject collection(Store.Coll coll, boolean recommended) {
        return o("idCollection", coll.id, "title", coll.title, "countProduces", coll.pids.size(), "isDefault", false, "isEditable", !recommended,
                "isRecommended", recommended, "canBeShared", true, "canBeSharedEdit", !recommended, "canBeAddedToList", recommended);
    }

    private JsonArray own(Store.Acc a) {
        JsonArray out = new JsonArray();
        for (Store.Coll coll : a.colls) out.add(collection(coll, false));
        return out;
    }

    private Store.Coll ownCollection(Store.Acc a, String id) {
        for (Store.Coll coll : a.colls) if (coll.id.equals(id)) return coll;
        throw notFound("Список");
    }

    private JsonObject addFavorites(Store.Acc a, List<Long> pids, String collectionId) {
        if (pids.isEmpty()) throw err(11, "Не указан товар");
        Store.Coll coll = FAVORITES.equals(collectionId) ? null : ownCollection(a, collectionId);
        for (Long pid : pids) {
            st.product(pid);
            a.favs.putIfAbsent(pid, Store.now());
            if (coll != null && !coll.pids.contains(pid)) coll.pids.add(pid);
        }
        JsonObject first = st.product(pids.get(0));
        return o("collection", coll == null ? defaultCollection(a) : collection(coll, false), "produce", o("idProduce", id(first), "name", s(first, "name")));
    }

    private Object removeFavorites(Store.Acc a, List<Long> pids, String collectionId) {
        if (FAVORITES.equals(collectionId)) {
            for (Long pid : pids) a.favs.remove(pid);
            for (Store.Coll coll : a.colls) coll.pids.removeAll(pids);
        } else {
            ownCollection(a, collectionId).pids.removeAll(pids);
        }
        return true;
    }

    private Object moveFavorites(Call c) {
        Store.Acc a = c.acc();
        List<Long> pids = c.ids("idProduces");
        String from = c.need("idCollectionOld"), to = c.need("idCollectionNew");
        if (!FAVORITES.equals(from)) ownCollection(a, from).pids.removeAll(pids);
        return addFavorites(a, pids, to);
    }

    private String checkTitle(Store.Acc a, String title, Store.Coll self) {
        if (title == null) throw invalid("title", "REQUIRED", "Введите название списка");
        for (Store.Coll coll : a.colls) {
            if (coll != self && coll.title.equalsIgnoreCase(title)) throw invalid("title", "COLLECTION_EXISTS", "Список с таким названием уже есть");
        }
        return title;
    }

    private Object createCollection(Call c) {
        Store.Acc a = c.acc();
        Store.Coll coll = new Store.Coll("c" + st.next(), checkTitle(a, c.text("title"), null));
        a.colls.add(coll);
        return collection(coll, false);
    }

    private Object editCollection(Call c) {
        Store.Acc a = c.acc();
        Store.Coll coll = ownCollection(a, c.need("idCollection"));
        coll.title = checkTitle(a, c.text("title"), coll);
        return collection(coll, false);
    }

    private Object copyCollection(Call c) {
        Store.Acc a = c.acc();
        String id = c.need("idCollection");
        Store.Coll source = st.recommended.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
        if (source == null) source = ownCollection(a, id);
        String title = source.title;
        Set<String> titles = new LinkedHashSet<>();
        for (Store.Coll x : a.colls) titles.add(x.title.toLowerCase());
        for (int n = 2; titles.contains(title.toLowerCase()); n++) title = source.title + " (" + n + ")";
        Store.Coll copy = new Store.Coll("c" + st.next(), title);
        copy.pids.addAll(source.pids);
        for (Long pid : source.pids) a.favs.putIfAbsent(pid, Store.now());
        a.colls.add(copy);
        return collection(copy, false);
    }

    private Object removeCollection(Call c) {
        String id = c.need("idCollection");
        if (FAVORITES.equals(id)) throw err(45, "Этот список нельзя удалить");
        c.acc().colls.remove(ownCollection(c.acc(), id));
        return true;
    }

    private Object collectionBlocks(Call c) {
        JsonArray mine = own(c.acc());
        mine.asList().add(0, defaultCollection(c.acc()));
        JsonArray recommended = new JsonArray();
        for (Store.Coll coll : st.recommended) recommended.add(collection(coll, true));
        return List.of(o("title", "Мои списки", "rows", mine), o("title", "Рекомендуем", "rows", recommended));
    }

    private Object titleSuggestions(Call c) {
        Set<String> used = new LinkedHashSet<>();
        for (Store.Coll coll : c.acc().colls) used.add(coll.title.toLowerCase());
        List<String> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("collectionTitles")) if (!used.contains(e.getAsString().toLowerCase())) out.add(e.getAsString());
        return out;
    }

    private Object favoriteProducts(Call c) {
        Store.Acc a = c.acc();
        String id = c.text("idCollection");
        boolean all = id == null || FAVORITES.equals(id);
        Store.Coll coll = all ? null : st.recommended.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
        if (!all && coll == null) coll = ownCollection(a, id);
        List<Long> pids = new ArrayList<>(all ? a.favs.keySet() : coll.pids);
        List<JsonObject> products = new ArrayList<>();
        for (int k = pids.size() - 1; k >= 0; k--) products.add(st.product(pids.get(k)));
        String order = c.text("order") == null ? "date" : c.text("order");
        switch (order) {
            case "price_asc" -> products.sort(Comparator.comparingInt(st::price));
            case "price_desc" -> products.sort(Comparator.comparingInt((JsonObject p) -> st.price(p)).reversed());
            case "name" -> products.sort(Comparator.comparing((JsonObject p) -> s(p, "name")));
            default -> { }
        }
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 20));
        JsonArray rows = new JsonArray();
        for (JsonObject p : products.subList(Math.min(offset, products.size()), Math.min(products.size(), offset + limit))) rows.add(st.productShort(p, a));
        JsonArray orders = new JsonArray();
        for (String[] ord : new String[][]{{"date", "Дате добавления"}, {"price_asc", "Возрастанию цены"}, {"price_desc", "Убыванию цены"}, {"name", "Названию"}}) {
            orders.add(o("field", ord[0], "name", ord[1]));
        }
        boolean recommended = coll != null && st.recommended.contains(coll);
        return o("rows", rows, "orders", orders, "collection", all ? defaultCollection(a) : collection(coll, recommended),
                "collections", all && offset == 0 ? own(a) : new JsonArray());
    }

    // ---- subscriptions ----

    private JsonArray products(Set<Long> pids) {
        JsonArray out = new JsonArray();
        for (Long pid : pids) out.add(o("id", String.valueOf(pid), "name", s(st.product(pid), "name")));
        return out;
    }

    private Object subscriptions(Call c) {
        Store.Acc a = c.acc();
        JsonObject news = new JsonObject();
        for (String type : NEWS) {
            Map<Long, JsonObject> names = switch (type) {
                case "series" -> st.series;
                case "person" -> st.persons;
                case "publisher" -> st.pubs;
                default -> st.cats;
            };
            JsonArray list = new JsonArray();
            for (String id : a.news.getOrDefault(type, Set.of())) {
                JsonObject named = names.get(Long.parseLong(id));
                list.add(o("id", id, "name", named == null ? id : s(named, "name")));
            }
            news.add(type, list);
        }
        return o("settings", o("send_news", a.sendNews, "send_personal", a.sendPersonal),
                "subscribe", o("preorder", products(a.preorder), "reviews", products(a.reviewSubs), "news", news));
    }

    private Object subscribeSettings(Call c) {
        if (c.json == null || !c.json.isJsonObject()) throw err(11, "Пустой запрос");
        JsonObject j = c.json.getAsJsonObject();
        if (j.has("send_news")) c.acc().sendNews = j.get("send_news").getAsBoolean();
        if (j.has("send_personal")) c.acc().sendPersonal = j.get("send_personal").getAsBoolean();
        return true;
    }

    // ---- notifications ----

    private static Set<String> idSet(String ids) {
        Set<String> out = new LinkedHashSet<>();
        if (ids != null) for (String id : ids.split(",")) if (!id.isBlank()) out.add(id.trim());
        return out;
    }

    private JsonObject note(Store.Note n) {
        return o("id", n.id, "title", n.title, "body", n.body, "image", n.image, "url", n.url, "isNew", n.unread,
                "date", Store.dayTime(n.date), "state", n.unread ? "new" : "read", "thread", n.thread);
    }

    private List<Store.Note> newestFirst(Store.Acc a, String thread) {
        List<Store.Note> out = new ArrayList<>();
        for (Store.Note n : a.notes) if (thread == null || thread.equals(n.thread)) out.add(n);
        out.sort(Comparator.comparingLong((Store.Note n) -> n.date).reversed());
        return out;
    }

    private Object notifications(Call c) {
        Store.Acc a = c.acc();
        List<Store.Note> notes = newestFirst(a, c.text("thread"));
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 20));
        JsonArray rows = new JsonArray(), threads = new JsonArray();
        for (Store.Note n : notes.subList(Math.min(offset, notes.size()), Math.min(notes.size(), offset + limit))) rows.add(note(n));
        for (JsonElement e : st.seed.getAsJsonArray("threads")) {
            String thread = e.getAsJsonArray().get(0).getAsString();
            long unread = a.notes.stream().filter(n -> n.unread && thread.equals(n.thread)).count();
            threads.add(o("thread", thread, "title", e.getAsJsonArray().get(1).getAsString(), "newCount", unread));
        }
        return o("count", notes.size(), "rows", rows, "threads", threads);
    }

    private Object mainNotifications(Call c) {
        List<Store.Note> notes = newestFirst(c.acc(), null);
        JsonArray rows = new JsonArray();
        for (Store.Note n : notes.subList(0, Math.min(5, notes.size()))) rows.add(note(n));
        return o("rows", rows, "count", o("new", notes.stream().filter(n -> n.unread).count(), "all", notes.size()));
    }
}
