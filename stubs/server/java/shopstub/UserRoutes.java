// Stand-in for the shop's server (not the real one): sessions, login, registration, password reset
// with confirmation codes, the profile, locations and the "extra" calls.
package shopstub;

import static shopstub.ShopServer.WRONG_CREDENTIALS;
import static shopstub.ShopServer.err;
import static shopstub.ShopServer.invalid;
import static shopstub.ShopServer.o;
import static shopstub.ShopServer.Access.OPEN;
import static shopstub.ShopServer.Access.SESSION;
import static shopstub.ShopServer.Access.USER;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UserRoutes {
    /** The app version the server takes as current (the app sends x-api-version: 23093). */
    static final int CURRENT_VERSION = 23093;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final Store st;
    private final OrderRoutes orders;

    UserRoutes(Store st, OrderRoutes orders) {
        this.st = st;
        this.orders = orders;
    }

    void register(ShopServer s) {
        s.signed("POST", "/user/session/", OPEN, this::session);
        s.signed("POST", "/user/login/", SESSION, this::login);
        s.signed("POST", "/user/registration/", SESSION, this::registration);
        s.signed("POST", "/user/forgotpassword/", SESSION, this::forgotPassword);
        s.signed("POST", "/user/getVerifyCode/", SESSION, this::verifyCode);
        s.on("POST", "/user/profile/", USER, this::profile);
        s.on("POST", "/user/update/", USER, this::update);
        s.on("POST", "/user/password/", USER, this::password);
        s.on("POST", "/user/avatar/", USER, this::avatar);
        s.on("GET", "/location/searchSuggested", SESSION, c -> locations(c, null));
        s.on("GET", "/location/search", SESSION, c -> locations(c, c.text("query")));
        s.on("POST", "/location/selected", SESSION, this::selectLocation);
        s.on("GET", "/extra/version/", SESSION, c -> o("current", CURRENT_VERSION,
                "update", c.header("x-api-version") != null && c.header("x-api-version").matches("\\d+")
                        && Integer.parseInt(c.header("x-api-version")) < CURRENT_VERSION));
        s.on("GET", "/extra/notifyReceived", SESSION, this::notifyReceived);
        s.on("GET", "/extra/urlshortener/", SESSION, this::shorten);
    }

    /** Creates a guest session, or returns the caller's session (with its user) when the token is known. */
    private Object session(Call c) {
        Store.Sess s = c.s != null ? c.s : st.newSession(st.newGuest());
        if (c.form.containsKey("namespace")) {
            st.sessions.remove(s.token);
            return true;
        }
        if (c.text("cmid") != null) s.cmid = c.text("cmid");
        return o("session", s.token, "idSessions", s.id, "user", st.user(s.acc), "cart", st.cart(s.acc, List.of()),
                "location", st.location(s.city));
    }

    private Object login(Call c) {
        String login = c.text("username") != null ? c.text("username") : c.text("value");
        String password = c.str("password");
        if (login == null) throw invalid("username", "REQUIRED", "Введите телефон или e-mail");
        if (password == null || password.isEmpty()) throw invalid("password", "REQUIRED", "Введите пароль");
        Store.Acc user = st.userByLogin(login);
        if (user == null || !user.password.equals(password)) throw err(20, WRONG_CREDENTIALS);
        if (user.confirm) {
            checkCode(login, code(c), login.contains("@") ? "email_code" : "phone_code");
            st.codes.remove(Store.loginKey(login));
        }
        st.bind(c.s, user);
        return true;
    }

    private static String code(Call c) {
        return c.text("email_code") != null ? c.text("email_code") : c.text("phone_code");
    }

    private void checkCode(String value, String code, String field) {
        if (code == null) throw invalid(field, "CONFIRMATION_CODE_IS_REQUIRED", "Введите код подтверждения");
        if (!code.equals(st.codes.get(Store.loginKey(value)))) {
            throw invalid(field, "CONFIRMATION_CODE_IS_WRONG", "Неверный код подтверждения");
        }
    }

    private Object verifyCode(Call c) {
        String value = c.need("value");
        String source = c.text("source") == null ? "common" : c.text("source");
        boolean email = value.contains("@");
        if (email ? !value.matches(EMAIL) : Store.loginKey(value).length() != 10) {
            throw invalid("value", "INVALID_VALUE", email ? "Неверный e-mail" : "Неверный номер телефона");
        }
        Store.Acc owner = st.userByLogin(value);
        if (source.equals("forgotpassword") && owner == null) throw invalid("value", "USER_NOT_FOUND", "Пользователь не найден");
        if (source.equals("registration") && owner != null) throw invalid(email ? "email" : "phone", "USER_ALREADY_EXIST", "Пользователь уже зарегистрирован");
        String code = String.format("%04d", st.random.nextInt(10000));
        st.codes.put(Store.loginKey(value), code);
        st.note(c.acc(), "system", "Код подтверждения: " + code, "Код для " + value + ". Никому не сообщайте его.", null);
        System.out.println("shopstub: confirmation code for " + value + " is " + code);
        // "code" is not read by the app; the stand-in returns it so that it shows in the logs.
        return o("type", email ? "email" : "phone", "length", 4, "wait_resend", 30, "wait_code", 300, "code", code);
    }

    private Object registration(Call c) {
        String name = c.text("name"), email = c.text("email"), phone = c.text("phone"), password = c.str("password");
        boolean org = "true".equalsIgnoreCase(c.text("organization_type")) || "1".equals(c.text("organization_type"));
        if (name == null) throw invalid("name", "REQUIRED", "Укажите имя");
        if (phone == null || Store.loginKey(phone).length() != 10) throw invalid("phone", "INVALID_PHONE", "Укажите телефон в формате +7XXXXXXXXXX");
        if (email != null && !email.matches(EMAIL)) throw invalid("email", "INVALID_EMAIL", "Неверный e-mail");
        if (password == null || password.length() < 6) throw invalid("password", "PASSWORD_TOO_SHORT", "Пароль должен быть не короче 6 символов");
        if (org && c.text("organization") == null) throw invalid("organization", "REQUIRED", "Укажите организацию");
        if (st.userByLogin(phone) != null) throw invalid("phone", "USER_ALREADY_EXIST", "Телефон уже зарегистрирован");
        if (email != null && st.userByLogin(email) != null) throw invalid("email", "USER_ALREADY_EXIST", "E-mail уже зарегистрирован");
        checkCode(phone, c.text("phone_code"), "phone_code");
        st.codes.remove(Store.loginKey(phone));
        Store.Acc a = st.newGuest();
        a.idClient = st.users.stream().mapToLong(u -> u.idClient).max().orElse(0) + 1;
        a.name = name;
        a.email = email;
        a.phone = "+7" + Store.loginKey(phone);
        a.password = password;
        a.sex = c.lng("sex") == null ? null : c.lng("sex").intValue();
        a.organization = org ? c.text("organization") : null;
        st.users.add(a);
        st.bind(c.s, a);
        st.note(a, "system", "Добро пожаловать, " + name + "!", "Регистрация прошла успешно.", null);
        return true;
    }

    private Object forgotPassword(Call c) {
        String value = c.need("value");
        Store.Acc user = st.userByLogin(value);
        if (user == null) throw invalid("value", "USER_NOT_FOUND", "Пользователь не найден");
        checkCode(value, code(c), value.contains("@") ? "email_code" : "phone_code");
        String password = c.str("password");
        if (password == null || password.isEmpty()) throw invalid("password", "PASSWORD_IS_REQUIRED", "Введите новый пароль");
        if (password.length() < 6) throw invalid("password", "PASSWORD_TOO_SHORT", "Пароль должен быть не короче 6 символов");
        user.password = password;
        st.codes.remove(Store.loginKey(value));
        st.bind(c.s, user);
        return true;
    }

    private Object profile(Call c) {
        Store.Acc a = c.acc();
        JsonArray recent = new JsonArray();
        List<Store.Ord> mine = new ArrayList<>();
        for (Store.Ord o : st.orders.values()) if (o.acc == a && o.status < 4) mine.add(0, o);
        for (Store.Ord o : mine.subList(0, Math.min(3, mine.size()))) recent.add(orders.summary(o));
        long unread = a.notes.stream().filter(n -> n.unread).count();
        return o("isAuthorized", true, "user", st.user(a), "location", st.location(c.s.city),
                "notifications", o("new", unread, "all", a.notes.size()), "orders", recent);
    }

    private Object update(Call c) {
        Store.Acc a = c.acc();
        String name = c.text("name"), email = c.text("email"), phone = c.text("phone"), birthday = c.text("birthday");
        if (email != null && !email.matches(EMAIL)) throw invalid("email", "INVALID_EMAIL", "Неверный e-mail");
        Store.Acc other = email == null ? null : st.userByLogin(email);
        if (other != null && other != a) throw invalid("email", "USER_ALREADY_EXIST", "E-mail уже зарегистрирован");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw invalid("birthday", "INVALID_DATE", "Неверная дата рождения");
        boolean newPhone = phone != null && !Store.loginKey(phone).equals(Store.loginKey(a.phone));
        if (newPhone) {
            if (Store.loginKey(phone).length() != 10) throw invalid("phone", "INVALID_PHONE", "Укажите телефон в формате +7XXXXXXXXXX");
            other = st.userByLogin(phone);
            if (other != null && other != a) throw invalid("phone", "USER_ALREADY_EXIST", "Телефон уже зарегистрирован");
            checkCode(phone, c.text("phone_code"), "phone_code");
            st.codes.remove(Store.loginKey(phone));
            a.phone = "+7" + Store.loginKey(phone);
        }
        if (name != null) a.name = name;
        if (email != null) a.email = email;
        if (birthday != null) a.birthday = birthday;
        if (c.str("organization") != null) a.organization = c.text("organization");
        if (c.lng("sex") != null) a.sex = c.lng("sex").intValue();
        return true;
    }

    private Object password(Call c) {
        Store.Acc a = c.acc();
        if (!a.password.equals(c.str("passwordOld"))) throw invalid("passwordOld", "WRONG_PASSWORD", "Неверный текущий пароль");
        String password = c.str("password");
        if (password == null || password.length() < 6) throw invalid("password", "PASSWORD_TOO_SHORT", "Пароль должен быть не короче 6 символов");
        a.password = password;
        return true;
    }

    private Object avatar(Call c) {
        if (c.files.isEmpty()) throw invalid("avatar", "REQUIRED", "Выберите изображение");
        Store.Acc a = c.acc();
        st.avatars.put(a.idClient, c.files.values().iterator().next());
        a.avatar = st.base + "avatar/" + a.idClient + ".jpg?v=" + st.next();
        return o("url", a.avatar);
    }

    /** "43.239 76.89" or "43,239 76,89" as {lat, lon}; null when absent or unreadable. */
    static double[] latLon(String location) {
        if (location == null) return null;
        String[] parts = location.trim().split("\\s+");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].replace(',', '.')), Double.parseDouble(parts[1].replace(',', '.'))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Object locations(Call c, String query) {
        double[] at = latLon(c.text("location"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject city : st.cities.values()) {
            if (query == null || Store.s(city, "title").toLowerCase().contains(query.toLowerCase())) found.add(city);
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(city -> Math.hypot(city.get("lat").getAsDouble() - at[0], city.get("lon").getAsDouble() - at[1])));
        }
        JsonArray out = new JsonArray();
        for (JsonObject city : found.subList(0, Math.min(found.size(), c.num("limit", 10)))) out.add(st.location(Store.id(city)));
        return out;
    }

    private Object selectLocation(Call c) {
        long id = c.needLong("id");
        JsonObject location = st.location(id);
        c.s.city = id;
        return location;
    }

    private Object notifyReceived(Call c) {
        String id = c.text("notifyId");
        for (Store.Note n : c.acc().notes) if (n.id.equals(id)) n.unread = false;
        return true;
    }

    private Object shorten(Call c) {
        String url = c.need("url");
        for (Map.Entry<String, String> e : st.shortUrls.entrySet()) if (e.getValue().equals(url)) return o("url", st.base + "s/" + e.getKey());
        String key = Long.toString(st.next(), 36);
        st.shortUrls.put(key, url);
        return o("url", st.base + "s/" + key);
    }
}
