// Stand-in for the shop's server (not the real one): catalogue sections and home blocks, products,
// search with filters, sorting and paging, suggestions and history, reviews and promotions.
package shopstub;

import static shopstub.ShopServer.arr;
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CatalogRoutes {
    // the app puts "по популярности" (no order) first and writes "По " before each name
    private static final String[][] ORDERS = {{"price_asc", "Возрастанию цены"},
            {"price_desc", "Убыванию цены"}, {"rating", "Рейтингу"}, {"new", "Новизне"}, {"discount", "Размеру скидки"}};
    private static final String[][] AVAILABILITY = {{"IN_STOCK", "В наличии"}, {"SALE", "Распродажа"},
            {"PRE_ORDER", "Предзаказ"}, {"NOT_SALE", "Нет в наличии"}};

    private final Store st;

    CatalogRoutes(Store st) {
        this.st = st;
    }

    void register(ShopServer s) {
        s.on("POST", "/section/blocks", SESSION, this::sectionBlocks);
        s.on("POST", "/section/menu", SESSION, this::sectionMenu);
        s.on("GET", "/section/tree", SESSION, this::sectionTree);
        s.on("GET", "/descript/get/", SESSION, this::descript);
        s.on("POST", "/product/compilation", SESSION, c -> compilation(st.comps.get(c.needLong("id")), c.acc(), true));
        s.on("GET", "/product/get/", SESSION, c -> st.productFull(st.product(c.needLong("idProduct")), c.acc()));
        s.on("GET", "/product/sizemap/", SESSION, this::sizeMap);
        s.on("POST", "/product/relations/", SESSION, this::relations);
        s.on("GET", "/product/addnotifyonarrival/", USER, c -> c.acc().preorder.add(id(st.product(c.needLong("id")))) || true);
        s.on("POST", "/product/search/", SESSION, this::search);
        s.on("POST", "/product/listValues/", SESSION, this::listValues);
        s.on("GET", "/search/suggestions/", SESSION, this::suggestions);
        s.on("POST", "/search/blocks/", SESSION, c -> o("history", keywords(c.acc().history), "popular", keywords(strings(st.seed.getAsJsonArray("popular")))));
        s.on("POST", "/search/cleanHistory/", SESSION, c -> {
            c.acc().history.clear();
            return true;
        });
        s.on("GET", "/review/list", SESSION, this::reviewList);
        s.on("GET", "/review/my", USER, this::myReviews);
        s.on("GET", "/review/get", SESSION, c -> review(reviewById(c.needLong("idReview"))));
        s.on("GET", "/review/comments", SESSION, this::comments);
        s.on("POST", "/review/commentadd/", USER, this::addComment);
        s.on("POST", "/review/useful/", USER, this::vote);
        s.on("POST", "/review/reviewadd/", USER, this::addReview);
        s.on("GET", "/actions/list", SESSION, this::actionList);
        s.on("GET", "/actions/get", SESSION, c -> action(actionById(c.needLong("id"))));
        s.on("POST", "/actions/addgift", SESSION, this::addGift);
    }

    // ---- sections and home blocks ----

    private Object sectionMenu(Call c) {
        JsonArray out = new JsonArray();
        Long parent = c.lng("parentId");
        for (JsonObject cat : st.children(parent == null ? 0 : parent)) out.add(st.category(cat));
        return o("categories", out);
    }

    private Object sectionTree(Call c) {
        JsonObject cat = st.cats.get(c.needLong("section"));
        if (cat == null) throw notFound("Раздел");
        JsonArray children = new JsonArray();
        for (JsonObject child : st.children(id(cat))) children.add(st.category(child));
        return o("section", st.category(cat), "tree", st.categoryPath(i(cat, "parent", 0)), "subsections", children);
    }

    private Object sectionBlocks(Call c) {
        Long section = c.lng("sectionId");
        if (section != null && section == 0) section = null;
        Long publisher = c.lng("publisherId");
        Store.Acc a = c.acc();
        JsonArray blocks = new JsonArray();
        if (section == null && publisher == null) {
            for (JsonElement e : st.seed.getAsJsonArray("home")) blocks.add(homeBlock(e.getAsJsonObject(), a));
            return o("title", "Главная", "level", 0, "blocks", blocks);
        }
        JsonObject cat = section == null ? null : st.cats.get(section);
        if (section != null && cat == null) throw notFound("Раздел");
        List<JsonObject> subs = cat == null ? st.children(0) : st.children(section);
        if (!subs.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject sub : subs) if (!products(id(sub), publisher).isEmpty()) list.add(st.category(sub));
            if (!list.isEmpty()) blocks.add(o("type", "short-scroll-sections", "title", "Разделы", "shortScrollSections", list));
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (publisher == null && section != null && i(b, "section", -1) == section) banners.add(o("image", st.img(s(b, "img")), "url", s(b, "url")));
        }
        if (!banners.isEmpty()) blocks.add(o("type", "banners", "blockSize", "medium", "banners", banners));
        String title = cat != null ? s(cat, "name") : s(st.pubs.getOrDefault(publisher, new JsonObject()), "name");
        List<JsonObject> top = products(section, publisher);
        top.sort(Comparator.comparingDouble(p -> -st.rating(p)));
        if (!top.isEmpty()) {
            // the link opens the whole list (filter-show=1 skips the blocks)
            blocks.add(o("type", "produces-section", "title", "Популярное", "url", (section == null ? "/descript?cat=publish&id=" + publisher
                    : "/catalog?subsection=" + section) + "&filter-show=1", "products", shorts(top.subList(0, Math.min(10, top.size())), a)));
        }
        return o("title", title, "level", cat == null ? 0 : st.categoryPath(section).size(), "blocks", blocks);
    }

    private JsonObject homeBlock(JsonObject spec, Store.Acc a) {
        String type = s(spec, "type");
        JsonObject b = o("type", type, "title", s(spec, "title"), "blockSize", s(spec, "blockSize"));
        switch (type) {
            case "banners", "banners-mini" -> {
                JsonArray banners = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray(type.equals("banners") ? "banners" : "bannersMini")) {
                    banners.add(o("image", st.img(s(e.getAsJsonObject(), "img")), "url", s(e.getAsJsonObject(), "url")));
                }
                b.add("banners", banners);
            }
            case "main-menu" -> {
                JsonArray menu = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("mainMenu")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("icon", st.img(s(m, "icon")));
                    menu.add(m);
                }
                b.add("mainmenu", menu);
            }
            case "compilation" -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : spec.getAsJsonArray("ids")) list.add(compilation(st.comps.get(e.getAsLong()), a, false));
                b.add("compilations", list);
            }
            case "produces" -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : spec.getAsJsonArray("ids")) list.add(st.product(e.getAsLong()));
                b.add("products", shorts(list, a));
            }
            case "produces-section" -> {
                long section = spec.get("section").getAsLong();
                b.addProperty("title", s(st.cats.get(section), "name"));
                b.addProperty("url", "/catalog?subsection=" + section);
                b.add("products", shorts(products(section, null), a));
            }
            case "publishers" -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : spec.getAsJsonArray("ids")) list.add(st.publisher(st.pubs.get(e.getAsLong())));
                b.add("publishers", list);
            }
            case "short-scroll-sections" -> {
                JsonArray list = new JsonArray();
                for (JsonObject cat : st.children(0)) list.add(st.category(cat));
                b.add("shortScrollSections", list);
            }
            default -> { }
        }
        return b;
    }

    /** Listed products in a section's subtree and/or of a publisher (nulls match all). */
    private List<JsonObject> products(Long section, Long publisher) {
        Set<Long> secs = section == null ? null : st.subtree(section);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (Store.listed(p) && (secs == null || secs.contains((long) i(p, "sec", 0)))
                    && (publisher == null || i(p, "pub", 0) == publisher)) out.add(p);
        }
        return out;
    }

    private JsonArray shorts(List<JsonObject> products, Store.Acc a) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) out.add(st.productShort(p, a));
        return out;
    }

    private Object descript(Call c) {
        String type = c.need("type"), id = c.need("id");
        if (type.matches("\\d+") && !id.matches("\\d+")) {
            String t = type;
            type = id;
            id = t;
        }
        Map<Long, JsonObject> map = switch (type) {
            case "publish", "publisher" -> st.pubs;
            case "people", "person" -> st.persons;
            case "series" -> st.series;
            default -> throw notFound("Раздел");
        };
        JsonObject d = id.matches("\\d+") ? map.get(Long.parseLong(id)) : null;
        if (d == null) throw notFound("Раздел");
        return o("id", id, "type", type, "name", s(d, "name"));
    }

    private JsonObject compilation(JsonObject comp, Store.Acc a, boolean withProducts) {
        if (comp == null) throw notFound("Подборка");
        JsonObject out = o("id", id(comp), "title", s(comp, "title"), "description", s(comp, "description"),
                "discount", s(comp, "discount"), "image", st.img(s(comp, "img")), "url", "/compilation?id=" + id(comp),
                "buttonTitle", "Смотреть все", "buttonUrl", "/compilation?id=" + id(comp), "gradientFrom", s(comp, "gradientFrom"),
                "gradientTo", s(comp, "gradientTo"), "status", "active", "type", "products");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : comp.getAsJsonArray("products")) list.add(st.product(e.getAsLong()));
        out.add("produces", shorts(withProducts ? list : list.subList(0, Math.min(3, list.size())), a));
        return out;
    }

    // ---- products ----

    private Object sizeMap(Call c) {
        JsonObject p = st.product(c.needLong("idProduct"));
        JsonObject parent = st.parentOf(p);
        JsonObject map = parent.has("sizemap") ? st.sizemaps.get(parent.get("sizemap").getAsLong()) : null;
        if (map == null) throw notFound("Таблица размеров");
        JsonArray titles = new JsonArray(), values = new JsonArray();
        for (JsonElement t : map.getAsJsonArray("titles")) titles.add(o("title", t.getAsString()));
        for (Map.Entry<String, JsonElement> e : map.getAsJsonObject("rows").entrySet()) {
            values.add(o("id", Long.parseLong(e.getKey()), "rows", e.getValue(), "selected", Long.parseLong(e.getKey()) == id(p)));
        }
        return o("description", s(map, "description"), "titles", titles, "values", values);
    }

    private Object relations(Call c) {
        JsonObject p = st.parentOf(st.product(c.needLong("idProduct")));
        boolean exclude = c.bool("exludeIdProductsByClient");
        Store.Acc a = c.acc();
        List<JsonObject> same = new ArrayList<>(), near = new ArrayList<>();
        long sec = i(p, "sec", 0), parentSec = i(st.cats.get(sec), "parent", 0);
        for (JsonObject q : st.products.values()) {
            if (!Store.listed(q) || id(q) == id(p) || (exclude && (st.line(a, id(q)) != null || a.favs.containsKey(id(q))))) continue;
            if (i(q, "sec", 0) == sec) same.add(q);
            else if (parentSec != 0 && st.subtree(parentSec).contains((long) i(q, "sec", 0))) near.add(q);
        }
        same.addAll(near);
        return o("name", "Похожие товары", "products", shorts(same.subList(0, Math.min(10, same.size())), a));
    }

    // ---- search ----

    private static String text(JsonObject r, String key) {
        String v = r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString().trim() : null;
        return v == null || v.isEmpty() ? null : v;
    }

    private static int num(JsonObject r, String key, int def) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsInt() : def;
    }

    private static boolean flag(JsonObject r, String key, boolean def) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsBoolean() : def;
    }

    /** Selected filters of a SearchRequest: filter id to its values (price: from, to). */
    private static Map<String, List<String>> selected(JsonObject r) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (!r.has("filter") || !r.get("filter").isJsonArray()) return out;
        for (JsonElement e : r.getAsJsonArray("filter")) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("fields") && f.get("fields").isJsonArray()) {
                for (JsonElement fe : f.getAsJsonArray("fields")) {
                    JsonObject field = fe.getAsJsonObject();
                    if (flag(field, "selected", false) && text(field, "id") != null) out.put(text(field, "id"), List.of("1"));
                }
                continue;
            }
            String id = text(f, "id");
            if (id == null || !f.has("values") || !f.get("values").isJsonArray()) continue;
            JsonArray values = f.getAsJsonArray("values");
            List<String> list = new ArrayList<>();
            if (id.equals("price")) {
                int from = values.size() == 4 ? 2 : 0;
                for (int k = from; k < Math.min(values.size(), from + 2); k++) {
                    list.add(values.get(k).isJsonObject() ? text(values.get(k).getAsJsonObject(), "value") : null);
                }
                if (list.stream().allMatch(v -> v == null || !v.matches("\\d+"))) continue;
            } else {
                for (JsonElement v : values) {
                    if (!v.isJsonObject()) continue;
                    JsonObject value = v.getAsJsonObject();
                    // Whole filter objects from a response carry titles; only their selected values count.
                    if ((text(value, "title") != null || text(value, "count") != null) && !flag(value, "selected", false)) continue;
                    String val = text(value, "value");
                    if (val != null) list.add(val);
                }
                if (list.isEmpty()) continue;
            }
            out.put(id, list);
        }
        return out;
    }

    private String haystack(JsonObject p) {
        StringBuilder h = new StringBuilder(s(p, "name")).append(' ');
        for (String x : st.nameExtra(p)) h.append(x).append(' ');
        if (p.has("pub")) h.append(s(st.pubs.get(p.get("pub").getAsLong()), "name")).append(' ');
        if (p.has("ser")) h.append(s(st.series.get(p.get("ser").getAsLong()), "name")).append(' ');
        for (JsonObject cat : st.categoryPath(i(p, "sec", 0))) h.append(s(cat, "name")).append(' ');
        if (p.has("attrs")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("attrs").entrySet()) h.append(e.getValue().getAsString()).append(' ');
        for (JsonObject v : st.variants(p)) h.append(String.join(" ", st.nameExtra(v))).append(' ');
        if (p.has("new")) h.append("новинка новинки ");
        return h.toString().toLowerCase().replace('ё', 'е');
    }

    /** Every word of the query is found in the product's texts (a word may lose a short ending). */
    private boolean matches(JsonObject p, String query) {
        String h = haystack(p);
        for (String word : query.toLowerCase().replace('ё', 'е').split("[^\\p{L}\\p{N}]+")) {
            if (word.isEmpty() || h.contains(word)) continue;
            if (word.length() >= 5 && h.contains(word.substring(0, Math.max(4, word.length() - 2)))) continue;
            return false;
        }
        return true;
    }

    /** Products the request reaches before its filters: section, query, publisher/person/series, gift promotion. */
    private List<JsonObject> scope(JsonObject r, String query) {
        Long section = r.has("idSection") && !r.get("idSection").isJsonNull() && r.get("idSection").getAsLong() > 0 ? r.get("idSection").getAsLong() : null;
        Set<Long> secs = section == null ? null : st.subtree(section);
        Set<Long> only = null;
        if (r.has("actionGifts") && r.get("actionGifts").isJsonObject() && r.getAsJsonObject("actionGifts").has("id")) {
            JsonObject action = actionById(r.getAsJsonObject("actionGifts").get("id").getAsLong());
            only = new LinkedHashSet<>();
            if (action.has("gifts")) for (JsonElement e : action.getAsJsonArray("gifts")) only.add(e.getAsLong());
        }
        JsonObject descript = r.has("descript") && r.get("descript").isJsonObject() ? r.getAsJsonObject("descript") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (!Store.listed(p) || (secs != null && !secs.contains((long) i(p, "sec", 0))) || (only != null && !only.contains(id(p)))) continue;
            if (descript != null && !byDescript(p, text(descript, "type"), text(descript, "id"))) continue;
            if (query != null && !matches(p, query)) continue;
            out.add(p);
        }
        return out;
    }

    private static boolean byDescript(JsonObject p, String type, String id) {
        if (type == null || id == null) return true;
        return switch (type) {
            case "publish", "publisher" -> id.equals(s(p, "pub"));
            case "series" -> id.equals(s(p, "ser"));
            case "people", "person" -> p.has("per") && p.getAsJsonArray("per").toString().matches(".*\\b" + id + "\\b.*");
            default -> true;
        };
    }

    private boolean passes(JsonObject p, String key, List<String> values) {
        return switch (key) {
            case "price" -> {
                int price = st.price(p);
                String from = values.isEmpty() ? null : values.get(0), to = values.size() < 2 ? null : values.get(1);
                yield (from == null || !from.matches("\\d+") || price >= Integer.parseInt(from))
                        && (to == null || !to.matches("\\d+") || price <= Integer.parseInt(to));
            }
            case "publisher" -> p.has("pub") && (values.contains(s(p, "pub")) || values.contains(s(st.pubs.get(p.get("pub").getAsLong()), "name")));
            case "available" -> values.contains(st.availability(p));
            case "discount" -> Store.percent(st.regular(p), st.price(p)) > 0;
            case "new" -> p.has("new");
            default -> true;
        };
    }

    private List<JsonObject> filtered(List<JsonObject> scope, Map<String, List<String>> selected, String except) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject p : scope) {
            for (Map.Entry<String, List<String>> e : selected.entrySet()) {
                if (!e.getKey().equals(except) && !passes(p, e.getKey(), e.getValue())) continue outer;
            }
            out.add(p);
        }
        return out;
    }

    private void sort(List<JsonObject> list, String order) {
        Comparator<JsonObject> cmp = switch (order == null ? "popular" : order) {
            case "price_asc" -> Comparator.comparingInt(st::price);
            case "price_desc" -> Comparator.comparingInt((JsonObject p) -> st.price(p)).reversed();
            case "rating" -> Comparator.comparingDouble((JsonObject p) -> st.rating(p)).reversed();
            case "new" -> Comparator.comparing((JsonObject p) -> !p.has("new")).thenComparing(p -> -id(p));
            case "discount" -> Comparator.comparingInt((JsonObject p) -> -Store.percent(st.regular(p), st.price(p)));
            default -> Comparator.comparingInt((JsonObject p) -> -st.published(id(p)).size()).thenComparingDouble(p -> -st.rating(p));
        };
        list.sort(cmp);
    }

    private Object search(Call c) {
        JsonObject r = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
        Store.Acc a = c.acc();
        String query = text(r, "query");
        int limit = Math.max(0, num(r, "limit", 20)), offset = Math.max(0, num(r, "offset", 0));
        Map<String, List<String>> selected = selected(r);
        List<JsonObject> scope = scope(r, query);
        List<JsonObject> found = filtered(scope, selected, null);
        sort(found, text(r, "order"));
        if (query != null && offset == 0) {
            a.history.remove(query);
            a.history.addFirst(query);
            while (a.history.size() > 10) a.history.removeLast();
        }
        List<JsonObject> page = !flag(r, "isShowProducts", true) || offset >= found.size() ? List.of()
                : found.subList(offset, Math.min(found.size(), offset + limit));
        Long section = r.has("idSection") && !r.get("idSection").isJsonNull() && r.get("idSection").getAsLong() > 0 ? r.get("idSection").getAsLong() : null;
        JsonArray orders = new JsonArray();
        for (String[] ord : ORDERS) orders.add(o("field", ord[0], "name", ord[1]));
        JsonArray shortcuts = new JsonArray();
        if (section != null) for (JsonObject sub : st.children(section)) {
            Set<Long> secs = st.subtree(id(sub));
            long n = found.stream().filter(p -> secs.contains((long) i(p, "sec", 0))).count();
            if (n > 0) shortcuts.add(o("text", s(sub, "name"), "link", "/catalog?subsection=" + id(sub), "badge", n));
        }
        return o("title", title(r, query, section), "totalAll", found.size(), "rows", shorts(page, a), "orders", orders,
                "filtersSelectedCount", selected.size(), "shortcuts", shortcuts,
                "filters", flag(r, "isShowFilter", false) ? filters(scope, selected, section) : new JsonArray(),
                "items", flag(r, "isShowItems", false) && query != null ? sections(query) : new JsonArray());
    }

    private String title(JsonObject r, String query, Long section) {
        if (r.has("descript") && r.get("descript").isJsonObject()) {
            JsonObject d = r.getAsJsonObject("descript");
            String type = text(d, "type"), id = text(d, "id");
            Map<Long, JsonObject> map = "series".equals(type) ? st.series : "people".equals(type) || "person".equals(type) ? st.persons : st.pubs;
            if (id != null && id.matches("\\d+") && map.containsKey(Long.parseLong(id))) return s(map.get(Long.parseLong(id)), "name");
        }
        if (r.has("actionGifts") && r.get("actionGifts").isJsonObject()) return "Подарки по акции";
        if (query != null) return "Поиск: «" + query + "»";
        if (section != null && st.cats.containsKey(section)) return s(st.cats.get(section), "name");
        return "Каталог";
    }

    private JsonArray sections(String query) {
        JsonArray out = new JsonArray();
        String q = query.toLowerCase();
        for (JsonObject cat : st.cats.values()) if (s(cat, "name").toLowerCase().contains(q)) {
            out.add(o("id", id(cat), "name", s(cat, "name"), "image", st.img(s(cat, "img")), "type", "section", "typeView", "Раздел", "url", "/catalog?subsection=" + id(cat)));
        }
        for (JsonObject p : st.persons.values()) if (s(p, "name").toLowerCase().contains(q)) {
            out.add(o("id", id(p), "name", s(p, "name"), "image", st.img(s(p, "img")), "type", "people", "typeView", "Автор", "url", "/descript?cat=people&id=" + id(p)));
        }
        for (JsonObject p : st.pubs.values()) if (s(p, "name").toLowerCase().contains(q)) {
            out.add(o("id", id(p), "name", s(p, "name"), "image", st.img(s(p, "img")), "type", "publisher", "typeView", "Издательство / бренд", "url", "/descript?cat=publish&id=" + id(p)));
        }
        return out;
    }

    private JsonArray filters(List<JsonObject> scope, Map<String, List<String>> selected, Long section) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = filtered(scope, selected, null);
        JsonArray parents = arr(o("id", "0", "value", "Все разделы"));
        if (section != null) for (JsonObject cat : st.categoryPath(section)) parents.add(o("id", s(cat, "id"), "value", s(cat, "name")));
        JsonArray subs = new JsonArray();
        for (JsonObject sub : st.children(section == null ? 0 : section)) {
            Set<Long> secs = st.subtree(id(sub));
            long n = all.stream().filter(p -> secs.contains((long) i(p, "sec", 0))).count();
            if (n > 0) subs.add(o("id", s(sub, "id"), "value", s(sub, "name"), "count", n));
        }
        out.add(o("id", "section", "name", "section", "type", "sections", "title", "Раздел", "parentSections", parents, "values", subs));

        List<JsonObject> forPrice = filtered(scope, selected, "price");
        int min = forPrice.stream().mapToInt(st::price).min().orElse(0), max = forPrice.stream().mapToInt(st::price).max().orElse(0);
        JsonArray range = arr(o("title", String.valueOf(min)), o("title", String.valueOf(max)));
        List<String> price = selected.get("price");
        if (price != null) {
            for (String v : price) range.add(v == null ? o("value", "", "title", "") : o("value", v, "title", v));
        }
        out.add(o("id", "price", "name", "price", "type", "range", "title", "Цена", "values", range));

        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : filtered(scope, selected, "publisher")) if (p.has("pub")) counts.merge(p.get("pub").getAsLong(), 1, Integer::sum);
        JsonArray chosen = new JsonArray(), offered = new JsonArray();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject pub = st.pubs.get(e.getKey());
            JsonObject v = o("id", String.valueOf(e.getKey()), "value", s(pub, "name"), "count", e.getValue());
            if (selected.containsKey("publisher") && passes(pubProbe(e.getKey()), "publisher", selected.get("publisher"))) {
                v.addProperty("selected", true);
                chosen.add(v);
            } else offered.add(v);
        }
        out.add(o("id", "publisher", "name", "publisher", "type", "list", "title", "Издательство / бренд", "values", chosen, "valuesDefault", offered));

        JsonArray avail = new JsonArray();
        List<JsonObject> forAvail = filtered(scope, selected, "available");
        for (String[] av : AVAILABILITY) {
            long n = forAvail.stream().filter(p -> av[0].equals(st.availability(p))).count();
            boolean on = selected.containsKey("available") && selected.get("available").contains(av[0]);
            if (n > 0 || on) avail.add(o("id", av[0], "value", av[0], "title", av[1], "count", n, "selected", on));
        }
        out.add(o("id", "available", "name", "available", "type", "checkbox", "title", "Наличие", "values", avail));

        long discounted = filtered(scope, selected, "discount").stream().filter(p -> passes(p, "discount", List.of())).count();
        long fresh = filtered(scope, selected, "new").stream().filter(p -> p.has("new")).count();
        // a group without a title: the app shows its fields (type checkbox) on the main panel
        out.add(o("id", "extra", "name", "extra", "type", "group", "fields", arr(
                o("id", "discount", "type", "checkbox", "value", "1", "title", "Со скидкой", "count", discounted, "selected", selected.containsKey("discount")),
                o("id", "new", "type", "checkbox", "value", "1", "title", "Новинки", "count", fresh, "selected", selected.containsKey("new")))));
        return out;
    }

    private static JsonObject pubProbe(long publisher) {
        return o("pub", publisher);
    }

    private Object listValues(Call c) {
        JsonObject r = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
        String list = text(r, "listName"), typed = text(r, "query");
        JsonArray rows = new JsonArray();
        if ("publisher".equals(list)) {
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (JsonObject p : scope(r, null)) if (p.has("pub")) counts.merge(p.get("pub").getAsLong(), 1, Integer::sum);
            for (Map.Entry<Long, Integer> e : counts.entrySet()) {
                String name = s(st.pubs.get(e.getKey()), "name");
                if (typed == null || name.toLowerCase().contains(typed.toLowerCase())) rows.add(o("id", String.valueOf(e.getKey()), "value", name, "count", e.getValue()));
            }
        }
        return o("listName", list, "rows", rows);
    }

    private Object suggestions(Call c) {
        String query = c.text("query");
        Set<String> found = new LinkedHashSet<>();
        if (query != null) {
            String q = query.toLowerCase();
            for (String h : c.acc().history) if (h.toLowerCase().startsWith(q)) found.add(h);
            for (JsonObject p : st.products.values()) if (Store.listed(p) && s(p, "name").toLowerCase().contains(q)) found.add(s(p, "name"));
            for (JsonObject p : st.persons.values()) if (s(p, "name").toLowerCase().contains(q)) found.add(s(p, "name"));
            for (JsonObject p : st.pubs.values()) if (s(p, "name").toLowerCase().contains(q)) found.add(s(p, "name"));
            for (JsonObject p : st.cats.values()) if (s(p, "name").toLowerCase().contains(q)) found.add(s(p, "name"));
        }
        return o("query", query, "rows", keywords(new ArrayList<>(found).subList(0, Math.min(10, found.size()))));
    }

    private static JsonArray keywords(List<String> values) {
        JsonArray out = new JsonArray();
        for (String v : values) out.add(o("type", "keyword", "value", v));
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    // ---- reviews ----

    private JsonObject reviewById(long id) {
        JsonObject r = st.reviews.get(id);
        if (r == null) throw notFound("Отзыв");
        return r;
    }

    private JsonObject review(JsonObject r) {
        JsonArray photos = new JsonArray();
        if (r.has("photos")) for (JsonElement e : r.getAsJsonArray("photos")) {
            photos.add(o("big", st.img(e.getAsString()), "preview", st.img(e.getAsString()) + "?size=small"));
        }
        JsonObject p = st.product(i(r, "product", 0));
        return o("id", id(r), "idProduce", id(p), "productName", s(p, "name"), "idClient", i(r, "client", 0), "name", s(r, "name"),
                "avatar", st.img("avatar-" + i(r, "client", 0)), "date", Store.day(Store.now() - i(r, "days", 0) * 86400L),
                "rate", i(r, "rate", 0), "text", s(r, "text"), "photos", photos, "positive", i(r, "positive", 0),
                "negative", i(r, "negative", 0), "commentsCount", r.has("comments") ? r.getAsJsonArray("comments").size() : 0,
                "status", s(r, "status"));
    }

    private JsonArray page(List<JsonObject> reviews, Call c) {
        reviews.sort(Comparator.comparingInt(r -> i(r, "days", 0)));
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 20));
        JsonArray out = new JsonArray();
        for (JsonObject r : reviews.subList(Math.min(offset, reviews.size()), Math.min(reviews.size(), offset + limit))) out.add(review(r));
        return out;
    }

    private Object reviewList(Call c) {
        return page(st.published(id(st.parentOf(st.product(c.needLong("idProduct"))))), c);
    }

    private Object myReviews(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : st.reviews.values()) if (i(r, "client", 0) == c.acc().idClient) mine.add(r);
        return page(mine, c);
    }

    private Object comments(Call c) {
        JsonObject r = reviewById(c.needLong("idReview"));
        JsonArray all = r.has("comments") ? r.getAsJsonArray("comments") : new JsonArray();
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 40));
        JsonArray out = new JsonArray();
        for (int k = offset; k < Math.min(all.size(), offset + limit); k++) {
            JsonArray x = all.get(k).getAsJsonArray();
            out.add(o("name", x.get(0).getAsString(), "date", Store.day(Store.now() - x.get(1).getAsInt() * 86400L), "text", x.get(2).getAsString()));
        }
        return out;
    }

    private Object addComment(Call c) {
        JsonObject r = reviewById(c.needLong("idReview"));
        String text = c.text("text");
        if (text == null) throw invalid("text", "REQUIRED", "Введите текст комментария");
        if (!r.has("comments")) r.add("comments", new JsonArray());
        r.getAsJsonArray("comments").add(arr(c.acc().name, 0, text));
        return true;
    }

    private Object vote(Call c) {
        JsonObject r = reviewById(c.needLong("idReview"));
        boolean useful = c.bool("useful");
        Boolean before = c.acc().votes.put(id(r), useful);
        if (before != null) r.addProperty(before ? "positive" : "negative", i(r, before ? "positive" : "negative", 0) - 1);
        r.addProperty(useful ? "positive" : "negative", i(r, useful ? "positive" : "negative", 0) + 1);
        return o("positive", i(r, "positive", 0), "negative", i(r, "negative", 0), "useful", i(r, "positive", 0) - i(r, "negative", 0));
    }

    private Object addReview(Call c) {
        JsonObject p = st.parentOf(st.product(c.needLong("idProduct")));
        int rate = c.num("rate", 0);
        if (rate < 1 || rate > 5) throw invalid("rate", "REQUIRED", "Поставьте оценку от 1 до 5");
        if (c.text("text") == null) throw invalid("text", "REQUIRED", "Напишите отзыв");
        long id = st.next();
        JsonArray photos = new JsonArray();
        for (byte[] ignored : c.files.values()) photos.add("review-upload-" + id + "-" + photos.size());
        st.reviews.put(id, o("id", id, "product", id(p), "client", c.acc().idClient, "name", c.acc().name, "rate", rate,
                "text", c.text("text"), "days", 0, "positive", 0, "negative", 0, "status", "MODERATION", "photos", photos));
        return true;
    }

    // ---- promotions ----

    private JsonObject actionById(long id) {
        JsonObject a = st.actions.get(id);
        if (a == null) throw notFound("Акция");
        return a;
    }

    private JsonObject action(JsonObject a) {
        long now = Store.now();
        long start = st.startedAt + i(a, "from", 0) * 86400L, end = st.startedAt + i(a, "to", 0) * 86400L;
        boolean started = now >= start, ended = now >= end;
        return o("id", id(a), "title", s(a, "title"), "description", s(a, "description"), "image", st.img(s(a, "img")),
                "dateStart", Store.day(start), "dateEnd", Store.day(end), "isStarted", started, "isEnded", ended,
                "timeStartCountDownView", started ? null : "Начнётся через " + Math.max(1, (start - now) / 86400) + " дн.",
                "timeEndCountDownView", !started || ended ? null : "Осталось " + Math.max(1, (end - now) / 86400) + " дн.",
                "url", "/actions?action=" + id(a));
    }

    private Object actionList(Call c) {
        Set<String> tags = new LinkedHashSet<>();
        if (c.text("tags") != null) for (String t : c.text("tags").split(",")) if (!t.isBlank()) tags.add(t.trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : st.actions.values()) {
            if (tags.isEmpty() || strings(a.getAsJsonArray("tags")).stream().anyMatch(tags::contains)) found.add(a);
        }
        found.sort(Comparator.comparing((JsonObject a) -> action(a).get("isEnded").getAsBoolean()).thenComparing(a -> !action(a).get("isStarted").getAsBoolean()));
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 15));
        JsonArray rows = new JsonArray(), tagRows = new JsonArray();
        for (JsonObject a : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))) rows.add(action(a));
        for (JsonElement e : st.seed.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            tagRows.add(o("id", s(t, "id"), "tag", s(t, "tag"), "selected", tags.contains(s(t, "id"))));
        }
        return o("rows", rows, "tags", tagRows);
    }

    private Object addGift(Call c) {
        JsonObject a = actionById(c.needLong("idGifts"));
        long gift = c.needLong("idProduct");
        JsonObject view = action(a);
        if (!view.get("isStarted").getAsBoolean() || view.get("isEnded").getAsBoolean()) throw err(45, "Акция не действует");
        if (!a.has("gifts") || !strings(a.getAsJsonArray("gifts")).contains(String.valueOf(gift))) {
            throw invalid("idProduct", "GIFT_NOT_AVAILABLE", "Этот товар не участвует в акции");
        }
        Store.Acc acc = c.acc();
        boolean qualifies = false;
        for (JsonElement e : a.getAsJsonArray("products")) qualifies |= st.line(acc, e.getAsLong()) != null;
        if (!qualifies) throw err(45, "Добавьте в корзину товар, участвующий в акции");
        if (st.line(acc, gift) == null) {
            long lineId = st.next();
            acc.cart.put(lineId, new Store.Line(lineId, gift, 1, Store.now()));
        }
        return o("id", id(a), "success", true, "backurl", "/actions?action=" + id(a), "message", "Подарок добавлен в корзину");
    }
}
