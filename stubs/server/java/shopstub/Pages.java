// Stand-in for the shop's server (not the real one): what is not the JSON API - the spell checker,
// the payment page, the account web pages, images, avatars and short links.
package shopstub;

import static shopstub.ShopServer.o;
import static shopstub.ShopServer.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Pages {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4f+MOAAT9AoSDYaOGAAAAAElFTkSuQmCC");
    private static final Map<String, String> TITLES = Map.of("/", "Магазин", "/contacts", "Контакты", "/help", "Помощь",
            "/helpdocs", "Документы", "/user", "Личный кабинет", "/giftcard", "Подарочные карты");
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private final Store st;
    private Map<String, Integer> dictionary;

    Pages(Store st) {
        this.st = st;
    }

    /** Serves a request that no API route took; returns the status sent, or 0 when nothing matches. */
    int serve(Call c, HttpExchange ex) {
        String path = c.path;
        synchronized (st) {
            if (path.equals("/services/spellservice.json/checkText")) {
                return reply(ex, 200, "application/json; charset=utf-8", ShopServer.GSON.toJson(spell(c.str("text"))));
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
                return 200;
            }
            if (path.startsWith("/avatar/")) {
                String id = path.substring(8).replaceAll("\\D.*", "");
                byte[] image = id.isEmpty() ? null : st.avatars.get(Long.parseLong(id));
                send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                return image == null ? 404 : 200;
            }
            if (path.startsWith("/s/") && st.shortUrls.containsKey(path.substring(3))) {
                ex.getResponseHeaders().set("Location", st.shortUrls.get(path.substring(3)));
                send(ex, 302, "text/plain", new byte[0]);
                return 302;
            }
            if (path.startsWith("/payment")) return payment(c, ex, path.replaceAll("/+$", ""));
            if (TITLES.containsKey(path)) return accountPage(c, ex, path);
        }
        return 0;
    }

    private static int reply(HttpExchange ex, int status, String type, String body) {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
        return status;
    }

    private static int html(HttpExchange ex, int status, String title, String body) {
        return reply(ex, status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- payment page: /payment/?order=ID, then /payment/success?order=ID or /payment/fail?order=ID ----

    private int payment(Call c, HttpExchange ex, String path) {
        String id = c.text("order");
        Store.Ord o = id == null || !id.matches("\\d+") ? null : st.orders.get(Long.parseLong(id));
        if (o == null) return html(ex, 404, "Заказ не найден", "<p>Нет заказа с таким номером.</p>");
        String title = "Оплата заказа № " + o.id;
        switch (path) {
            case "/payment/success" -> {
                if (o.status != 5 && Store.toPay(o) > 0) st.pay(o);
                return html(ex, 200, title, "<p id=\"result\">Оплата прошла успешно.</p>");
            }
            case "/payment/fail" -> {
                st.history(o, "Оплата не прошла");
                return html(ex, 200, title, "<p id=\"result\">Оплата не прошла.</p>");
            }
            case "/payment" -> {
                if (o.status == 5) return html(ex, 200, title, "<p id=\"result\">Заказ отменён.</p>");
                if (Store.toPay(o) == 0) return html(ex, 200, title, "<p id=\"result\">Заказ уже оплачен.</p>");
                return html(ex, 200, title, "<p>К оплате: <b id=\"amount\">" + Store.toPay(o) + "</b> ₸</p>"
                        + "<form action=\"/payment/success\" method=\"get\"><input type=\"hidden\" name=\"order\" value=\"" + o.id + "\">"
                        + "<p><label>Номер карты <input name=\"card\" value=\"4400 0000 0000 0000\"></label></p>"
                        + "<button id=\"pay\" type=\"submit\">Оплатить</button></form>"
                        + "<form action=\"/payment/fail\" method=\"get\"><input type=\"hidden\" name=\"order\" value=\"" + o.id + "\">"
                        + "<button id=\"cancel\" type=\"submit\">Отказаться от оплаты</button></form>");
            }
            default -> {
                return 0;
            }
        }
    }

    // ---- account web pages; they say whether the skey2 cookie holds a valid session ----

    private int accountPage(Call c, HttpExchange ex, String path) {
        String token = null;
        String cookies = c.header("Cookie");
        if (cookies != null) for (String part : cookies.split(";")) {
            String[] kv = part.trim().split("\\s*=\\s*", 2);
            if (kv.length == 2 && kv[0].equals("skey2")) token = kv[1];
        }
        Store.Sess s = token == null ? null : st.sessions.get(token);
        String who = s == null ? "<p id=\"session\" data-state=\"none\">Нет действующей сессии.</p>"
                : s.acc.isUser() ? "<p id=\"session\" data-state=\"user\">Вы вошли как " + esc(s.acc.name) + " (id " + s.acc.idClient + ").</p>"
                : "<p id=\"session\" data-state=\"guest\">Гостевая сессия, вход не выполнен.</p>";
        StringBuilder body = new StringBuilder(who);
        switch (path) {
            case "/contacts" -> body.append("<p>Телефон: +7 727 000 00 00</p><p>E-mail: support@shop.example</p>");
            case "/help" -> body.append("<p>Ответы на частые вопросы о заказе, доставке и оплате.</p>");
            case "/helpdocs" -> body.append("<p>Документ: ").append(esc(c.text("doc"))).append("</p>");
            case "/giftcard" -> body.append("<p>Подарочные карты на 5000, 10000 и 20000 ₸.</p>");
            case "/user" -> {
                if (c.query.containsKey("forgotpassword")) body.append("<p>Восстановление пароля: введите телефон или e-mail.</p>");
                else if (s != null && s.acc.isUser() && "discount".equals(c.query.get("personalis"))) {
                    body.append("<p id=\"discount\">Ваша скидка: ").append(s.acc.discount).append("%</p>");
                } else if (s != null && s.acc.isUser()) body.append("<p>Бонусный счёт: ").append(s.acc.purse).append(" ₸</p>");
            }
            default -> { }
        }
        return html(ex, 200, TITLES.get(path), body.toString());
    }

    // ---- spell checker: the words of the catalogue are the dictionary ----

    private Map<String, Integer> dictionary() {
        if (dictionary != null) return dictionary;
        Map<String, Integer> words = new HashMap<>();
        StringBuilder text = new StringBuilder();
        for (JsonObject p : st.products.values()) {
            text.append(' ').append(Store.s(p, "name")).append(' ').append(Store.s(p, "desc"));
            if (p.has("attrs")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("attrs").entrySet()) text.append(' ').append(e.getValue().getAsString());
        }
        for (Map<Long, JsonObject> named : List.of(st.cats, st.persons, st.pubs, st.series)) {
            for (JsonObject j : named.values()) text.append(' ').append(Store.s(j, "name"));
        }
        for (JsonElement e : st.seed.getAsJsonArray("popular")) text.append(' ').append(e.getAsString());
        Matcher m = WORD.matcher(text.toString().replaceAll("<[^>]*>", " ").toLowerCase());
        while (m.find()) if (m.group().length() >= 3) words.merge(m.group(), 1, Integer::sum);
        return dictionary = words;
    }

    /** Yandex-speller-like entries: each unknown word with the closest catalogue words. */
    JsonArray spell(String text) {
        JsonArray out = new JsonArray();
        if (text == null) return out;
        Map<String, Integer> dict = dictionary();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            String word = m.group(), lower = word.toLowerCase();
            if (lower.length() < 3 || dict.containsKey(lower)) continue;
            int max = lower.length() <= 4 ? 1 : 2;
            List<String> found = new ArrayList<>();
            Map<String, Integer> dist = new HashMap<>();
            for (String candidate : dict.keySet()) {
                if (Math.abs(candidate.length() - lower.length()) > max) continue;
                int d = distance(lower, candidate);
                if (d <= max) {
                    found.add(candidate);
                    dist.put(candidate, d);
                }
            }
            if (found.isEmpty()) continue;
            found.sort(Comparator.comparingInt((String x) -> dist.get(x)).thenComparing(x -> -dict.get(x)).thenComparing(x -> x));
            List<String> suggestions = new ArrayList<>();
            for (String f : found.subList(0, Math.min(5, found.size()))) {
                suggestions.add(Character.isUpperCase(word.charAt(0)) ? Character.toUpperCase(f.charAt(0)) + f.substring(1) : f);
            }
            // The response mimics the public speller's checkText format, which reports each hit's
            // line as row and its offset within that line as col. This stub always gives row 0 and
            // sets col to the offset in the whole text, so for text with line breaks its row and
            // col differ from the real service.
            out.add(o("code", 1, "pos", m.start(), "row", 0, "col", m.start(), "len", word.length(), "word", word, "s", suggestions));
        }
        return out;
    }

    /** Edit distance with transpositions (optimal string alignment). */
    static int distance(String a, String b) {
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) d[i][0] = i;
        for (int j = 0; j <= b.length(); j++) d[0][j] = j;
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
                }
            }
        }
        return d[a.length()][b.length()];
    }
}
