// Stand-in for the shop's server (not the real one): addresses, delivery and payment methods,
// checkout from the cart, and orders (list, details, edits, cancel, split, delivery date, rating).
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
import static shopstub.Store.money;
import static shopstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {
    private static final String[] HOURS = {"10-14", "14-18", "18-22"};

    private final Store st;

    OrderRoutes(Store st) {
        this.st = st;
    }

    void register(ShopServer s) {
        s.on("GET", "/address/countries/", SESSION, c -> st.countries.values());
        s.on("GET", "/address/list/", USER, c -> c.acc().addresses);
        s.on("GET", "/address/get/", USER, c -> address(c.acc(), c.need("addressId")));
        s.on("GET", "/address/createSuggested", SESSION, this::suggestedAddress);
        s.on("POST", "/address/create", USER, c -> saveAddress(c, null));
        s.on("POST", "/address/update", USER, c -> saveAddress(c, address(c.acc(), c.need("addressId"))));
        s.on("POST", "/address/remove", USER, c -> c.acc().addresses.remove(address(c.acc(), c.need("addressId"))));
        s.on("GET", "/address/search", SESSION, this::searchAddress);

        s.on("GET", "/order/deliveries/", SESSION, this::deliveries);
        s.on("GET", "/order/payment/", SESSION, this::payments);
        s.on("POST", "/order/preview", SESSION, c -> config(plan(c), null));
        s.on("POST", "/order/create", SESSION, this::create);
        s.on("GET", "/order/listadd", USER, c -> orderList(c, "addable"));
        s.on("POST", "/order/add", USER, this::addToOrder);
        s.on("GET", "/order/list/", USER, c -> orderList(c, c.text("status") == null ? "all" : c.text("status")));
        s.on("GET", "/order/get/", USER, c -> order(mine(c)));
        s.on("POST", "/order/edit", USER, this::edit);
        s.on("POST", "/order/cancel", USER, this::cancel);
        s.on("POST", "/order/cancelReasons", USER, c -> reasons(c, "orderCancelReasons"));
        s.on("POST", "/order/cancelGoodsReasons", USER, c -> reasons(c, "goodsCancelReasons"));
        s.on("POST", "/order/cancelGoods", USER, this::cancelGoods);
        s.on("POST", "/order/splitGoods", USER, this::splitGoods);
        s.on("POST", "/order/setDeliveryDate", USER, this::setDeliveryDate);
        s.on("POST", "/order/rating", USER, this::rate);
    }

    // ---- addresses ----

    private JsonObject address(Store.Acc a, String id) {
        for (JsonObject ad : a.addresses) if (s(ad, "id").equals(id)) return ad;
        throw notFound("Адрес");
    }

    private Object suggestedAddress(Call c) {
        Store.Acc a = c.acc();
        JsonObject city = st.cities.get(c.s.city);
        Map<String, String> f = new HashMap<>();
        f.put("fullName", a.name);
        f.put("phone", a.phone);
        f.put("city", s(city, "title"));
        f.put("post", s(city, "post"));
        JsonObject ad = st.address(0, f);
        ad.remove("id");
        return ad;
    }

    private Object saveAddress(Call c, JsonObject old) {
        Map<String, String> f = new HashMap<>();
        for (String k : Store.ADDRESS_FIELDS) if (c.str(k) != null) f.put(k, c.str(k));
        f.put("country", c.text("country") == null ? "1" : c.text("country"));
        JsonObject country = st.countries.get(Long.parseLong(f.get("country")));
        if (country == null) throw invalid("country", "REQUIRED", "Выберите страну");
        boolean full = country.get("isCanSearchByFields").getAsBoolean();
        JsonArray errors = new JsonArray();
        for (String k : full ? new String[]{"fullName", "phone", "city", "address1", "building"} : new String[]{"fullName", "phone", "address1"}) {
            if (f.get(k) == null || f.get(k).isBlank()) errors.add(o("field", k, "error", "REQUIRED", "errorMessage", "Заполните поле"));
        }
        if (f.get("phone") != null && !f.get("phone").isBlank() && Store.loginKey(f.get("phone")).length() < 10) {
            errors.add(o("field", "phone", "error", "INVALID_PHONE", "errorMessage", "Неверный номер телефона"));
        }
        if (!errors.isEmpty()) throw new ShopServer.Fail(400, null, errors, null);
        JsonObject ad = st.address(old == null ? st.next() : old.get("id").getAsLong(), f);
        List<JsonObject> list = c.acc().addresses;
        if (old == null) list.add(ad);
        else list.set(list.indexOf(old), ad);
        c.acc().lastAddress = s(ad, "id");
        return ad;
    }

    private Object searchAddress(Call c) {
        String field = c.text("queryField") == null ? "address1" : c.text("queryField");
        String q = c.text("query") == null ? "" : c.text("query").toLowerCase();
        JsonObject city = st.cityByTitle(c.text("city"));
        if (city == null) {
            double[] at = UserRoutes.latLon(c.text("location"));
            city = st.cities.get(c.s.city);
            if (at != null) for (JsonObject x : st.cities.values()) {
                if (Math.hypot(x.get("lat").getAsDouble() - at[0], x.get("lon").getAsDouble() - at[1]) < 0.5) city = x;
            }
        }
        JsonObject cityPart = o("title", s(city, "title"), "field", "city", "post", s(city, "post"));
        List<JsonArray> out = new ArrayList<>();
        switch (field) {
            case "city" -> {
                for (JsonObject x : st.cities.values()) {
                    if (s(x, "title").toLowerCase().startsWith(q)) out.add(arr(o("title", s(x, "title"), "field", "city", "post", s(x, "post"))));
                }
            }
            case "area" -> {
                for (JsonElement e : city.getAsJsonArray("areas")) {
                    if (e.getAsString().toLowerCase().contains(q)) out.add(arr(cityPart, o("title", e.getAsString(), "field", "area", "post", s(city, "post"))));
                }
            }
            case "building" -> {
                if (q.matches("\\d+.*")) for (String b : new String[]{q, q + "а", q + "/1"}) {
                    out.add(arr(cityPart, o("title", c.text("address1"), "field", "address1", "post", s(city, "post")),
                            o("title", b.toUpperCase(), "field", "building", "post", s(city, "post"))));
                }
            }
            default -> {
                for (JsonElement e : city.getAsJsonArray("streets")) {
                    if (e.getAsString().toLowerCase().contains(q)) out.add(arr(cityPart, o("title", e.getAsString(), "field", "address1", "post", s(city, "post"))));
                }
            }
        }
        return out.subList(0, Math.min(out.size(), c.num("limit", 50)));
    }

    // ---- delivery, payment and the checkout plan ----

    /** What a checkout would be: the goods, the chosen (or default) address, delivery, payment, promo and sums. */
    private static final class Plan {
        final Store.Acc acc;
        final List<long[]> goods = new ArrayList<>(); // {line id, product id, count, price, regular}
        JsonObject address, method, point, payment;
        String deliveryId, promoText, promoError, problem;
        JsonObject promo;
        long sum;
        int pct, cost, purse, methodsAvailable, paymentsAvailable;
        long total;

        Plan(Store.Acc acc) {
            this.acc = acc;
        }
    }

    private long cityOf(JsonObject address, long fallback) {
        JsonObject city = address == null ? null : st.cityByTitle(s(address, "city"));
        return city == null ? fallback : id(city);
    }

    private List<JsonObject> pointsIn(long city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.points.values()) if (i(p, "city", 0) == city) out.add(p);
        return out;
    }

    /** Why a delivery method cannot be chosen, or null. */
    private String deliveryError(JsonObject m, Plan p, long city) {
        if (m.has("needsAddress") && p.address == null) return "Укажите адрес доставки";
        if (m.has("itemsAs") && pointsIn(city).isEmpty()) return "В вашем городе нет пунктов выдачи";
        if (m.has("noMail")) for (long[] g : p.goods) if (st.product(g[1]).has("noMail")) return "Некоторые товары нельзя отправить почтой";
        return null;
    }

    private String paymentError(JsonObject pay, JsonObject method, Store.Acc a) {
        if (method != null && pay.has("notFor") && pay.getAsJsonArray("notFor").toString().matches(".*\\b" + id(method) + "\\b.*")) {
            return "Недоступно для выбранного способа доставки";
        }
        if (pay.has("orgOnly") && a.organization == null) return "Только для юридических лиц";
        return null;
    }

    /** Fills the delivery, payment and sums of a plan whose goods and address are set. */
    private void choose(Plan p, String deliveryId, String paymentId, long city, boolean freeDelivery) {
        for (JsonObject m : st.deliveries.values()) if (deliveryError(m, p, city) == null) p.methodsAvailable++;
        String[] ids = deliveryId == null ? null : deliveryId.split("-");
        JsonObject wanted = ids == null || !ids[0].matches("\\d+") ? null : st.deliveries.get(Long.parseLong(ids[0]));
        if (wanted == null || deliveryError(wanted, p, city) != null) {
            wanted = null;
            for (JsonObject m : st.deliveries.values()) if (wanted == null && deliveryError(m, p, city) == null) wanted = m;
        }
        p.method = wanted;
        if (wanted != null) {
            p.deliveryId = s(wanted, "id");
            if (wanted.has("itemsAs")) {
                List<JsonObject> pts = pointsIn(city);
                p.point = pts.get(0);
                if (ids != null && ids.length > 1) for (JsonObject pt : pts) if (s(pt, "id").equals(ids[1])) p.point = pt;
                p.deliveryId += "-" + id(p.point);
            }
        }
        for (JsonObject pay : st.payments.values()) if (paymentError(pay, p.method, p.acc) == null) p.paymentsAvailable++;
        JsonObject pay = paymentId == null ? null : st.payments.get(paymentId);
        if (pay == null || paymentError(pay, p.method, p.acc) != null) {
            pay = null;
            for (JsonObject x : st.payments.values()) if (pay == null && paymentError(x, p.method, p.acc) == null) pay = x;
        }
        p.payment = pay;
        p.sum = 0;
        for (long[] g : p.goods) p.sum += g[2] * g[3];
        p.cost = st.deliveryCost(p.deliveryId, p.sum, freeDelivery);
        p.total = p.sum == 0 ? 0 : p.sum - p.sum * p.pct / 100 + p.cost;
        if (p.goods.isEmpty()) p.problem = "Выберите товары в корзине";
        else if (p.method == null) p.problem = "Выберите способ доставки";
        else if (p.payment == null) p.problem = "Выберите способ оплаты";
    }

    /** The address asked for, else the last used one, else the newest one (null when there is none). */
    private static JsonObject defaultAddress(Store.Acc a, String addressId) {
        String wanted = addressId != null ? addressId : a.lastAddress;
        for (JsonObject ad : a.addresses) if (s(ad, "id").equals(wanted)) return ad;
        return a.addresses.isEmpty() ? null : a.addresses.get(a.addresses.size() - 1);
    }

    /** A plan for the selected cart lines, from the form fields of /order/preview and /order/create. */
    private Plan plan(Call c) {
        Store.Acc a = c.acc();
        Plan p = new Plan(a);
        for (Store.Line l : a.cart.values()) {
            JsonObject product = st.product(l.pid);
            if (!l.postponed && l.selected && st.buyable(product)) p.goods.add(new long[]{l.id, l.pid, l.count, st.price(product), st.regular(product)});
        }
        p.address = defaultAddress(a, c.text("addressId"));
        String promo = c.text("promo");
        p.promoText = promo;
        boolean free = false;
        if (promo != null) {
            for (JsonElement e : st.seed.getAsJsonArray("promos")) if (s(e.getAsJsonObject(), "name").equalsIgnoreCase(promo)) p.promo = e.getAsJsonObject();
            if (p.promo == null) p.promoError = "Промокод «" + promo + "» не найден";
            else free = p.promo.has("delivery");
        }
        p.pct = a.discount + (p.promo == null ? 0 : i(p.promo, "discount", 0));
        choose(p, c.text("deliveryMethodId") != null ? c.text("deliveryMethodId") : a.lastDelivery,
                c.text("paymentMethodId") != null ? c.text("paymentMethodId") : a.lastPayment, cityOf(p.address, c.s.city), free);
        if (c.bool("clientPurseSelected") && a.purse > 0) p.purse = (int) Math.min(a.purse, p.total);
        return p;
    }

    private JsonArray deliveryItems(JsonObject address, JsonObject method, JsonObject point, String deliveryId, int cost, JsonObject payment, boolean edit) {
        JsonArray items = new JsonArray();
        String value = method == null ? "Выберите способ доставки" : s(method, "title") + (point == null ? "" : ": " + s(point, "title"));
        items.add(o("id", deliveryId, "type", "delivery", "title", "Способ доставки", "value", value, "edit", edit, "isEdit", edit,
                "valueColor", method == null ? "danger" : null,
                "valueHelp", method == null ? null : s(method, "period") + ", " + (cost == 0 ? "бесплатно" : cost + " ₸")));
        if (method == null || method.has("needsAddress") || address != null) { // the app opens the delivery methods for this address
            items.add(o("id", address == null ? null : s(address, "id"), "type", "address", "title", "Адрес доставки", "edit", edit, "isEdit", edit,
                    "value", address == null ? "Добавьте адрес доставки" : s(address, "fullView"), "valueColor", address == null ? "danger" : null,
                    "valueHelp", address == null ? null : s(address, "fullName") + ", " + s(address, "phone")));
        }
        items.add(o("id", payment == null ? null : s(payment, "id"), "type", "payment", "title", "Способ оплаты", "edit", edit, "isEdit", edit,
                "value", payment == null ? "Выберите способ оплаты" : s(payment, "name"), "valueColor", payment == null ? "danger" : null,
                "valueHelp", payment == null ? null : s(payment, "info")));
        return items;
    }

    private JsonObject orderProduct(Store.Acc a, long lineId, long pid, long count, long price, long regular, String selectBy, int status, boolean editable) {
        JsonObject p = st.product(pid);
        JsonObject statusJson = o("id", status, "name", Store.STATUS[status][0], "color", Store.STATUS[status][1]);
        return o("idGoods", String.valueOf(lineId), "idProduce", pid, "cnt", count, "price", money(regular),
                "priceDiscount", price < regular ? money(price) : null, "discount", Store.percent((int) regular, (int) price),
                "total", money(regular * count), "totalDiscount", money(price * count), "product", st.productFull(p, a),
                "selectBy", selectBy, "status", statusJson, "statusFull", statusJson, "canBeCanceled", editable, "canBeSplitted", editable);
    }

    private JsonObject actions(Store.Acc a, JsonObject promo, String promoName, String promoError, List<Long> pids) {
        JsonArray messages = new JsonArray();
        for (JsonObject action : st.actions.values()) {
            if (!action.has("gifts") || st.startedAt + i(action, "to", 0) * 86400L < Store.now() || st.startedAt + i(action, "from", 0) * 86400L > Store.now()) continue;
            boolean qualifies = false, hasGift = false;
            for (JsonElement e : action.getAsJsonArray("products")) qualifies |= pids.contains(e.getAsLong());
            for (JsonElement e : action.getAsJsonArray("gifts")) hasGift |= pids.contains(e.getAsLong());
            if (qualifies && !hasGift) {
                messages.add(o("type", "gift", "text", "Вам положен подарок по акции «" + s(action, "title") + "»", "success", true,
                        "result", o("type", "gifts-produces-by-produce", "url", "/actions?action=" + id(action))));
            }
        }
        if (promo != null) messages.add(o("type", "promo", "text", s(promo, "text"), "success", true));
        JsonObject promoJson = promoName == null ? null : o("name", promoName, "error", promoError, "discount", promo == null ? null : i(promo, "discount", 0),
                "delivery", promo != null && promo.has("delivery"), "action", promo != null);
        return o("clientDiscount", a.discount, "promo", promoJson, "actionsMessages", messages);
    }

    private JsonObject config(Plan p, Long orderId) {
        JsonArray products = new JsonArray();
        List<Long> pids = new ArrayList<>();
        for (long[] g : p.goods) {
            products.add(orderProduct(p.acc, g[0], g[1], g[2], g[3], g[4], "client", 1, false));
            pids.add(g[1]);
        }
        JsonObject purse = p.acc.purse <= 0 ? null : o("available", money(p.acc.purse), "payment", money(p.purse), "selected", p.purse > 0);
        return o("id", orderId, "deliveryItems", deliveryItems(p.address, p.method, p.point, p.deliveryId, p.cost, p.payment, true),
                "products", products, "productsNew", new JsonArray(), "summaProducts", money(p.sum), "costDelivery", money(p.cost),
                "summa", money(p.total - p.purse), "actions", actions(p.acc, p.promo, p.promoText, p.promoError, pids), "payMethodChunkClientPurse", purse, "deliveryMethodAvailableCount", p.methodsAvailable,
                "payMethodAvailableCount", p.paymentsAvailable, "acceptOrder", p.problem == null,
                "acceptOrderRequired", p.goods.isEmpty() ? arr("cart") : new JsonArray(), "acceptNotice", p.problem == null ? null : o("text", p.problem));
    }

    private Object deliveries(Call c) {
        Store.Acc a = c.acc();
        Plan p = new Plan(a);
        Long orderId = c.lng("orderId");
        if (orderId != null && orderId > 0) {
            Store.Ord o = mine(c);
            for (Store.OLine l : o.lines) if (l.count > 0) p.goods.add(new long[]{l.id, l.pid, l.count, l.price, l.regular});
            p.address = c.text("addressId") != null || o.address == null ? defaultAddress(a, c.text("addressId")) : o.address;
        } else {
            for (Store.Line l : a.cart.values()) if (!l.postponed && l.selected) p.goods.add(new long[]{l.id, l.pid, l.count, st.price(st.product(l.pid)), 0});
            p.address = defaultAddress(a, c.text("addressId"));
        }
        long city = c.s.city;
        double[] at = UserRoutes.latLon(c.text("location"));
        if (at != null) {
            double best = Double.MAX_VALUE;
            for (JsonObject x : st.cities.values()) {
                double d = Math.hypot(x.get("lat").getAsDouble() - at[0], x.get("lon").getAsDouble() - at[1]);
                if (d < best) {
                    best = d;
                    city = id(x);
                }
            }
        }
        city = cityOf(p.address, city);
        long sum = 0;
        for (long[] g : p.goods) sum += g[2] * g[3];
        JsonArray out = new JsonArray();
        for (JsonObject m : st.deliveries.values()) {
            String error = deliveryError(m, p, city);
            String cost = money(st.deliveryCost(s(m, "id"), sum, false));
            JsonArray items = new JsonArray();
            if (m.has("itemsAs")) for (JsonObject pt : pointsIn(city)) {
                items.add(o("id", id(pt), "parentId", id(m), "title", s(pt, "title"), "address", s(pt, "address"), "descript", s(pt, "descript"),
                        "latitude", s(pt, "lat"), "longitude", s(pt, "lon"), "summa", cost, "delivery_time", s(m, "period")));
            }
            out.add(o("id", id(m), "name", s(m, "title"), "title", s(m, "title"), "descript", s(m, "descript"), "summa", cost,
                    "period", s(m, "period"), "delivery_time", s(m, "period"), "label", s(m, "label"), "itemsAs", s(m, "itemsAs"), "items", items,
                    "attributes", arr(o("title", "Срок", "value", s(m, "period"), "type", "text")),
                    "noSelectedError", error == null ? null : o("code", "NOT_AVAILABLE", "text", error)));
        }
        return out;
    }

    private Object payments(Call c) {
        String method = c.text("methodId");
        JsonObject m = method == null || !method.split("-")[0].matches("\\d+") ? null : st.deliveries.get(Long.parseLong(method.split("-")[0]));
        JsonArray out = new JsonArray();
        for (JsonObject pay : st.payments.values()) {
            String error = paymentError(pay, m, c.acc());
            out.add(o("id", s(pay, "id"), "name", s(pay, "name"), "info", s(pay, "info"),
                    "noSelectedError", error == null ? null : o("code", "NOT_AVAILABLE", "text", error)));
        }
        return out;
    }

    private Object create(Call c) {
        Store.Acc a = c.acc();
        Plan p = plan(c);
        if (!a.isUser()) {
            return o("acceptOrder", false, "acceptOrderRequired", arr("auth"), "acceptNotice", o("text", "Войдите, чтобы оформить заказ"));
        }
        if (p.problem != null) {
            return o("acceptOrder", false, "acceptOrderRequired", arr(p.goods.isEmpty() ? "cart" : "notice"), "acceptNotice", o("text", p.problem));
        }
        Store.Ord o = st.newOrder(a, Store.now());
        List<Long> pids = new ArrayList<>();
        for (long[] g : p.goods) {
            o.lines.add(new Store.OLine(st.next(), g[1], (int) g[3], (int) g[4], (int) g[2]));
            a.cart.remove(g[0]);
            pids.add(g[1]);
        }
        o.address = p.method.has("needsAddress") ? p.address : null;
        o.delivery = p.deliveryId;
        o.payment = s(p.payment, "id");
        o.cost = p.cost;
        o.pct = p.pct;
        o.promo = p.promo == null ? null : s(p.promo, "name");
        o.purse = p.purse;
        a.purse -= p.purse;
        if (p.purse > 0 && Store.toPay(o) == 0) st.pay(o);
        a.lastAddress = p.address == null ? a.lastAddress : s(p.address, "id");
        a.lastDelivery = o.delivery;
        a.lastPayment = o.payment;
        st.history(o, "Заказ принят");
        st.note(a, "orders", "Заказ № " + o.id + " оформлен", "Сумма заказа " + Store.total(o) + " ₸.", "/order?id=" + o.id);
        return o("acceptOrder", true, "acceptOrderRequired", new JsonArray(), "order", order(o),
                "createMessage", "Заказ № " + o.id + " успешно оформлен", "actions", actions(a, p.promo, o.promo, null, pids));
    }

    // ---- orders ----

    private Store.Ord mine(Call c) {
        Store.Ord o = st.orders.get(c.needLong("orderId"));
        if (o == null || o.acc != c.acc()) throw notFound("Заказ");
        return o;
    }

    private Object orderList(Call c, String status) {
        List<Store.Ord> found = new ArrayList<>();
        for (Store.Ord o : st.orders.values()) {
            if (o.acc != c.acc()) continue;
            boolean ok = switch (status) {
                case "active" -> o.status < 4;
                case "completed" -> o.status == 4;
                case "canceled" -> o.status == 5;
                case "addable" -> o.status == 1 && !o.paid;
                default -> true;
            };
            if (ok) found.add(0, o);
        }
        int offset = Math.max(0, c.num("offset", 0)), limit = Math.max(0, c.num("limit", 20));
        JsonArray rows = new JsonArray();
        List<Object> state = new ArrayList<>();
        for (Store.Ord o : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))) {
            rows.add(summary(o));
            state.add(o.id + ":" + o.status + ":" + o.paid + ":" + Store.total(o));
        }
        return o("rows", rows, "total", found.size(), "hashState", Store.hash(state.toArray()));
    }

    JsonObject summary(Store.Ord o) {
        return order(o);
    }

    private JsonObject deliveryMethodOf(Store.Ord o) {
        return o.delivery == null ? null : st.deliveries.get(Long.parseLong(o.delivery.split("-")[0]));
    }

    JsonObject order(Store.Ord o) {
        Store.Acc a = o.acc;
        boolean canceled = o.status == 5, editable = o.status <= 2;
        JsonObject pay = st.payments.get(o.payment), method = deliveryMethodOf(o);
        JsonObject point = o.delivery != null && o.delivery.contains("-") ? st.points.get(Long.parseLong(o.delivery.split("-")[1])) : null;
        long total = Store.total(o), toPay = Store.toPay(o);
        boolean payOnline = pay != null && pay.has("online") && !o.paid && !canceled && toPay > 0;
        JsonArray products = new JsonArray();
        int units = 0;
        for (Store.OLine l : o.lines) {
            units += l.count;
            if (l.count > 0) products.add(orderProduct(a, l.id, l.pid, l.count, l.price, l.regular, "client", canceled ? 5 : Math.min(o.status, 4), editable));
            if (l.canceled > 0) products.add(orderProduct(a, l.id, l.pid, l.canceled, l.price, l.regular, "client", 5, false));
        }
        String where = point != null ? s(point, "title") + ", " + s(point, "address") : o.address != null ? s(o.address, "fullView") : "";
        JsonArray items = arr(o("type", "text", "value", method == null ? "Доставка" : s(method, "title"), "valueHelp", where),
                o("type", "text-small", "value", "Оплата: " + (pay == null ? "-" : s(pay, "name"))),
                o("type", "phone", "value", "+77270000000", "valueHelp", "Служба поддержки"));
        String status = Store.STATUS[o.status][0];
        JsonObject json = o("id", o.id, "orderView", String.valueOf(o.id), "orderDate", o.date, "orderDateView", Store.day(o.date),
                "status", o("id", o.status, "name", status, "color", Store.STATUS[o.status][1], "commentary", canceled ? "Заказ отменён" : null),
                "statusInfo", o("state", Store.STATUS[o.status][2], "title", status, "color", Store.STATUS[o.status][1], "image", st.img("status-" + o.status),
                        "description", canceled ? "Заказ отменён" : o.status == 4 ? "Заказ получен" : payOnline ? "Ожидает оплаты" : "Заказ собирается", "items", items),
                "payStatus", o("color", o.paid ? "success" : canceled ? "danger" : "warning", "value", o.paid ? "Оплачен" : canceled ? "Не оплачен" : "Ожидает оплаты",
                        "valueHelp", toPay > 0 && !canceled ? "К оплате " + toPay + " ₸" : null),
                "products", products, "items", items, "summaProducts", money(Store.goods(o)), "costDelivery", money(o.cost), "summa", money(total),
                "summaClientPay", money(toPay), "pay", o.paid, "isPayOnline", payOnline, "payOnlineButton", payOnline ? "Оплатить " + toPay + " ₸" : null,
                "canBeCanceled", editable, "canBeCanceledGoods", editable && units > 1, "hiddenByClient", false,
                "notBeCanceledReason", editable || canceled ? null : "Заказ уже передан в доставку",
                "history", o.history, "actions", o("clientDiscount", o.pct, "promo", o.promo == null ? null : o("name", o.promo, "action", true), "actionsMessages", new JsonArray()),
                "deliveryItems", deliveryItems(o.address, method, point, o.delivery, o.cost, pay, o.status == 1));
        if (o.status == 4) {
            json.add("orderRating", o("maybeAdd", o.rate == null, "title", "Оцените заказ", "name", "Заказ № " + o.id,
                    "image", o.lines.isEmpty() ? null : st.productImage(st.product(o.lines.get(0).pid)), "orderId", o.id, "rating", o.rate));
        }
        if (o.status == 3 && method != null && method.has("needsAddress")) json.add("currierInfo", o("name", "Курьер Ерлан", "phone", "+77010001122", "image", st.img("courier")));
        if (a.purse > 0 && toPay > 0 && editable) json.add("payMethodChunkClientPurse", o("available", money(a.purse), "payment", money(o.purse), "selected", o.purse > 0));
        if (method != null && method.has("times") && editable) json.add("deliveryTimesOptions", deliveryOptions(o));
        return json;
    }

    private JsonObject deliveryOptions(Store.Ord o) {
        JsonArray dates = new JsonArray();
        LocalDate today = LocalDate.now(Store.ZONE);
        for (int d = 1; d <= 5; d++) {
            LocalDate date = today.plusDays(d);
            JsonArray hours = new JsonArray();
            for (String h : HOURS) {
                hours.add(o("value", h, "from", h.split("-")[0] + ":00", "to", h.split("-")[1] + ":00",
                        "selected", date.toString().equals(o.deliveryDate) && h.equals(o.deliveryTime)));
            }
            dates.add(o("value", date.toString(), "title", date.getDayOfMonth() + "." + String.format("%02d", date.getMonthValue()),
                    "description", date.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ru")), "selected", date.toString().equals(o.deliveryDate), "hours", hours));
        }
        return o("deliveryDate", o.deliveryDate, "deliveryComment", o.comment, "canAddComment", true, "deliveryDates", dates);
    }

    private Object addToOrder(Call c) {
        Store.Ord o = mine(c);
        Store.Acc a = c.acc();
        List<Store.Line> lines = new ArrayList<>();
        for (Store.Line l : a.cart.values()) if (!l.postponed && l.selected && st.buyable(st.product(l.pid))) lines.add(l);
        JsonObject refused = null;
        if (o.status != 1 || o.paid) refused = o("acceptOrder", false, "acceptOrderRequired", arr("order"), "acceptNotice", o("text", "В этот заказ нельзя добавить товары"));
        else if (lines.isEmpty()) refused = o("acceptOrder", false, "acceptOrderRequired", arr("cart"), "acceptNotice", o("text", "Выберите товары в корзине"));
        if (refused != null) return refused;
        if (c.bool("accept")) {
            for (Store.Line l : lines) {
                JsonObject p = st.product(l.pid);
                Store.OLine same = o.lines.stream().filter(x -> x.pid == l.pid && x.price == st.price(p)).findFirst().orElse(null);
                if (same != null) same.count += l.count;
                else o.lines.add(new Store.OLine(st.next(), l.pid, st.price(p), st.regular(p), l.count));
                a.cart.remove(l.id);
            }
            o.cost = st.deliveryCost(o.delivery, Store.goods(o), false);
            st.history(o, "В заказ добавлены товары");
            return true;
        }
        JsonArray existing = new JsonArray(), added = new JsonArray();
        long sum = Store.goods(o);
        for (Store.OLine l : o.lines) if (l.count > 0) existing.add(orderProduct(a, l.id, l.pid, l.count, l.price, l.regular, "client", 1, false));
        for (Store.Line l : lines) {
            JsonObject p = st.product(l.pid);
            added.add(orderProduct(a, l.id, l.pid, l.count, st.price(p), st.regular(p), "client", 1, false));
            sum += (long) st.price(p) * l.count;
        }
        int cost = st.deliveryCost(o.delivery, sum, false);
        JsonObject method = deliveryMethodOf(o);
        return o("id", o.id, "orderView", String.valueOf(o.id), "products", existing, "productsNew", added, "summaProducts", money(sum),
                "costDelivery", money(cost), "summa", money(sum - sum * o.pct / 100 + cost), "acceptOrder", true, "acceptOrderRequired", new JsonArray(),
                "deliveryItems", deliveryItems(o.address, method, null, o.delivery, cost, st.payments.get(o.payment), false),
                "actions", o("clientDiscount", o.pct, "actionsMessages", new JsonArray()));
    }

    private Object edit(Call c) {
        Store.Ord o = mine(c);
        Store.Acc a = c.acc();
        if (o.status != 1) {
            return o("id", o.id, "acceptOrder", false, "acceptOrderRequired", arr("order"), "acceptNotice", o("text", "Заказ уже нельзя изменить"));
        }
        Plan p = new Plan(a);
        for (Store.OLine l : o.lines) if (l.count > 0) p.goods.add(new long[]{l.id, l.pid, l.count, l.price, l.regular});
        p.address = c.text("addressId") != null ? address(a, c.text("addressId")) : o.address != null ? o.address : defaultAddress(a, null);
        p.pct = o.pct;
        String deliveryId = c.text("deliveryMethodId") != null ? c.text("deliveryMethodId") : o.delivery;
        String paymentId = c.text("paymentMethodId") != null ? c.text("paymentMethodId") : o.payment;
        if (o.paid && !paymentId.equals(o.payment)) {
            return o("id", o.id, "acceptOrder", false, "acceptOrderRequired", arr("notice"), "acceptNotice", o("text", "Оплаченный заказ нельзя перевести на другой способ оплаты"));
        }
        choose(p, deliveryId, paymentId, cityOf(p.address, c.s.city), "FREESHIP".equalsIgnoreCase(o.promo));
        boolean changedOk = (c.text("deliveryMethodId") == null || p.deliveryId.startsWith(c.text("deliveryMethodId").split("-")[0]))
                && (c.text("paymentMethodId") == null || (p.payment != null && s(p.payment, "id").equals(c.text("paymentMethodId"))));
        if (p.problem != null || !changedOk) {
            String why = p.problem != null ? p.problem : "Выбранный способ недоступен для этого заказа";
            return o("id", o.id, "acceptOrder", false, "acceptOrderRequired", arr("notice"), "acceptNotice", o("text", why),
                    "deliveryItems", deliveryItems(o.address, deliveryMethodOf(o), null, o.delivery, o.cost, st.payments.get(o.payment), true));
        }
        int purse = o.purse;
        if (c.bool("clientPurseSelected") && a.purse > 0) purse += (int) Math.min(a.purse, Math.max(0, p.total - o.purse - o.paidOnline));
        if (c.bool("accept")) {
            o.address = p.method.has("needsAddress") ? p.address : null;
            o.delivery = p.deliveryId;
            o.payment = s(p.payment, "id");
            o.cost = p.cost;
            a.purse -= purse - o.purse;
            o.purse = purse;
            if (Store.toPay(o) == 0 && !o.paid) st.pay(o);
            st.history(o, "Заказ изменён");
        }
        JsonArray products = new JsonArray();
        for (long[] g : p.goods) products.add(orderProduct(a, g[0], g[1], g[2], g[3], g[4], "client", 1, true));
        return o("id", o.id, "orderView", String.valueOf(o.id), "acceptOrder", true, "acceptOrderRequired", new JsonArray(),
                "deliveryItems", deliveryItems(p.address, p.method, p.point, p.deliveryId, p.cost, p.payment, true), "products", products,
                "summaProducts", money(p.sum), "costDelivery", money(p.cost), "summa", money(p.total),
                "payMethodChunkClientPurse", a.purse + purse <= 0 ? null : o("available", money(a.purse), "payment", money(purse), "selected", purse > 0),
                "deliveryMethodAvailableCount", p.methodsAvailable, "payMethodAvailableCount", p.paymentsAvailable);
    }

    private Object reasons(Call c, String key) {
        mine(c);
        return st.seed.getAsJsonArray(key);
    }

    private static JsonObject reason(JsonArray reasons, int id) {
        for (JsonElement e : reasons) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Gives back what was paid beyond the order's total: first to the account purse, then to the card. */
    private void refundExcess(Store.Ord o) {
        long excess = o.purse + o.paidOnline - Store.total(o);
        int fromPurse = (int) Math.min(Math.max(0, excess), o.purse);
        o.purse -= fromPurse;
        o.acc.purse += fromPurse;
        o.paidOnline -= (int) Math.max(0, excess - fromPurse);
    }

    private Object cancel(Call c) {
        Store.Ord o = mine(c);
        if (o.status > 2) throw err(45, o.status == 5 ? "Заказ уже отменён" : "Заказ уже нельзя отменить");
        int reasonId = c.num("reasonId", 0);
        JsonObject reason = reason(st.seed.getAsJsonArray("orderCancelReasons"), reasonId);
        if (reason == null) throw invalid("reasonId", "REQUIRED", "Выберите причину отмены");
        if (reasonId == -1 && c.text("reason") == null) throw invalid("reason", "REQUIRED", "Укажите причину отмены");
        for (Store.OLine l : o.lines) {
            l.canceled += l.count;
            l.count = 0;
        }
        o.status = 5;
        refundExcess(o);
        st.history(o, "Отменён: " + (reasonId == -1 ? c.text("reason") : s(reason, "title")));
        st.note(o.acc, "orders", "Заказ № " + o.id + " отменён", "Заказ отменён по вашей просьбе.", "/order?id=" + o.id);
        return o("success", true, "message", "Заказ № " + o.id + " отменён");
    }

    private static JsonObject sums(Store.Ord o, long paid) {
        long total = Store.total(o);
        return o("orderView", String.valueOf(o.id), "summaProducts", money(Store.goods(o)), "costDelivery", money(o.cost), "summa", money(total),
                "summaClientPay", total > paid ? money(total - paid) : null, "summaClientPayReturn", paid > total ? money(paid - total) : null);
    }

    /** Parses [{"count":n,"idGoods":"..."}] against an order: line to count to take from it. */
    private Map<Store.OLine, Integer> picked(Call c, Store.Ord o) {
        if (c.json == null || !c.json.isJsonArray() || c.json.getAsJsonArray().isEmpty()) throw invalid("idGoods", "REQUIRED", "Выберите товары");
        Map<Store.OLine, Integer> out = new LinkedHashMap<>();
        for (JsonElement e : c.json.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String goods = s(item, "idGoods");
            Store.OLine line = o.lines.stream().filter(l -> String.valueOf(l.id).equals(goods)).findFirst().orElse(null);
            int count = i(item, "count", 0);
            if (line == null) throw notFound("Товар заказа");
            if (count < 1 || count > line.count) throw invalid("count", "INVALID_COUNT", "Можно выбрать от 1 до " + line.count + " шт.");
            out.merge(line, count, Integer::sum);
        }
        return out;
    }

    private Object cancelGoods(Call c) {
        Store.Ord o = mine(c);
        if (o.status > 2) throw err(45, "Товары этого заказа уже нельзя отменить");
        Map<Store.OLine, Integer> picked = picked(c, o);
        boolean accept = c.bool("accept");
        long paid = o.purse + o.paidOnline;
        JsonObject before = sums(o, paid);
        JsonArray products = new JsonArray();
        int[] saved = new int[o.lines.size()];
        for (int k = 0; k < saved.length; k++) saved[k] = o.lines.get(k).count;
        int oldCost = o.cost;
        for (Map.Entry<Store.OLine, Integer> e : picked.entrySet()) {
            Store.OLine l = e.getKey();
            products.add(orderProduct(o.acc, l.id, l.pid, e.getValue(), l.price, l.regular, "client", 5, false));
            l.count -= e.getValue();
            l.canceled += e.getValue();
        }
        if (Store.goods(o) == 0) o.cost = 0;
        JsonObject after = sums(o, paid);
        String message;
        if (accept) {
            if (Store.goods(o) == 0) o.status = 5;
            refundExcess(o);
            st.history(o, o.status == 5 ? "Отменён" : "Отменена часть товаров");
            message = o.status == 5 ? "Все товары отменены, заказ отменён" : "Товары отменены";
        } else {
            for (int k = 0; k < saved.length; k++) {
                Store.OLine l = o.lines.get(k);
                l.canceled -= saved[k] - l.count;
                l.count = saved[k];
            }
            o.cost = oldCost;
            message = "Будут отменены выбранные товары";
        }
        return o("success", true, "accept", accept, "message", message, "old", before, "new", after, "products", products);
    }

    private Object splitGoods(Call c) {
        Store.Ord o = mine(c);
        if (o.status > 2) throw err(45, "Этот заказ уже нельзя разделить");
        Map<Store.OLine, Integer> picked = picked(c, o);
        int moving = picked.values().stream().mapToInt(Integer::intValue).sum();
        int units = o.lines.stream().mapToInt(l -> l.count).sum();
        if (moving >= units) throw invalid("idGoods", "SPLIT_ALL", "В заказе должен остаться хотя бы один товар");
        boolean accept = c.bool("accept");
        Store.Ord part = accept ? st.newOrder(o.acc, Store.now()) : new Store.Ord(0, o.acc, Store.now());
        part.address = o.address;
        part.delivery = o.delivery;
        part.payment = o.payment;
        part.pct = o.pct;
        part.promo = o.promo;
        Store.Ord rest = accept ? o : new Store.Ord(o.id, o.acc, o.date);
        if (!accept) {
            for (Store.OLine l : o.lines) rest.lines.add(new Store.OLine(l.id, l.pid, l.price, l.regular, l.count));
            rest.pct = o.pct;
            rest.delivery = o.delivery;
        }
        JsonArray products = new JsonArray();
        for (Map.Entry<Store.OLine, Integer> e : picked.entrySet()) {
            Store.OLine l = e.getKey();
            Store.OLine target = rest.lines.stream().filter(x -> x.id == l.id).findFirst().orElseThrow();
            target.count -= e.getValue();
            part.lines.add(new Store.OLine(accept ? st.next() : l.id, l.pid, l.price, l.regular, e.getValue()));
            products.add(orderProduct(o.acc, l.id, l.pid, e.getValue(), l.price, l.regular, "client", 1, false));
        }
        rest.cost = st.deliveryCost(rest.delivery, Store.goods(rest), "FREESHIP".equalsIgnoreCase(o.promo));
        part.cost = st.deliveryCost(part.delivery, Store.goods(part), "FREESHIP".equalsIgnoreCase(o.promo));
        long paid = o.purse + o.paidOnline;
        JsonObject newInfo = sums(part, 0);
        if (!accept) newInfo.addProperty("orderView", "Новый заказ");
        if (accept) {
            refundExcess(o);
            st.history(o, "Часть товаров перенесена в заказ № " + part.id);
            st.history(part, "Заказ принят");
            st.history(part, "Выделен из заказа № " + o.id);
            st.note(o.acc, "orders", "Создан заказ № " + part.id, "Товары перенесены из заказа № " + o.id + ".", "/order?id=" + part.id);
        }
        return o("success", true, "accept", accept, "message", accept ? "Создан заказ № " + part.id : "Товары будут перенесены в новый заказ",
                "old", sums(rest, paid), "new", newInfo, "products", products);
    }

    private Object setDeliveryDate(Call c) {
        Store.Ord o = mine(c);
        JsonObject method = deliveryMethodOf(o);
        String date = c.text("deliveryDate"), time = c.text("deliveryTime");
        boolean ok = o.status <= 2 && method != null && method.has("times") && date != null && time != null && List.of(HOURS).contains(time);
        if (ok) {
            LocalDate today = LocalDate.now(Store.ZONE);
            try {
                LocalDate d = LocalDate.parse(date);
                ok = d.isAfter(today) && !d.isAfter(today.plusDays(5));
            } catch (RuntimeException e) {
                ok = false;
            }
        }
        if (ok) {
            o.deliveryDate = date;
            o.deliveryTime = time;
            o.comment = c.text("comment");
            st.history(o, "Доставка назначена на " + date + ", " + time);
        }
        return o("status", ok);
    }

    private Object rate(Call c) {
        Store.Ord o = mine(c);
        int rate = c.num("rate", 0);
        if (o.status != 4) throw err(45, "Оценить можно только выполненный заказ");
        if (rate < 1 || rate > 5) throw invalid("rate", "REQUIRED", "Поставьте оценку от 1 до 5");
        o.rate = rate;
        o.rateComment = c.text("commentary");
        return true;
    }
}
