// Stand-in for the shop's server (not the real one): one parsed request (query, form or multipart
// fields, JSON body, headers) and the caller's session.
package shopstub;

import static shopstub.ShopServer.err;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {
    final String method;
    final String path;
    final Headers headers;
    final Map<String, String> query = new HashMap<>();
    /** Form fields, or the text parts of a multipart body (whatever their Content-Type). */
    final Map<String, String> form = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    JsonElement json;
    Store.Sess s;

    Call(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        headers = ex.getRequestHeaders();
        decode(ex.getRequestURI().getRawQuery(), query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), form);
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(body, m.group(1));
        } else if (body.length > 0 && (lower.contains("json") || body[0] == '[' || body[0] == '{')) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) files.put(name == null ? filename : name, data);
            else if (name != null) form.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** A form field, or else a query parameter; null when absent. */
    String str(String key) {
        String v = form.get(key);
        return v != null ? v : query.get(key);
    }

    /** A non-blank trimmed value, or null. */
    String text(String key) {
        String v = str(key);
        return v == null || v.isBlank() ? null : v.trim();
    }

    String need(String key) {
        String v = text(key);
        if (v == null) throw err(11, "Не указан параметр " + key);
        return v;
    }

    Long lng(String key) {
        String v = text(key);
        if (v == null || v.equals("null")) return null;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw err(11, "Неверное значение параметра " + key);
        }
    }

    long needLong(String key) {
        Long v = lng(key);
        if (v == null) throw err(11, "Не указан параметр " + key);
        return v;
    }

    int num(String key, int def) {
        Long v = lng(key);
        return v == null ? def : v.intValue();
    }

    boolean bool(String key) {
        String v = str(key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** Comma-joined ids ("12,5") as numbers. */
    List<Long> ids(String key) {
        List<Long> out = new ArrayList<>();
        String v = text(key);
        if (v == null) return out;
        for (String part : v.split(",")) {
            if (part.isBlank()) continue;
            try {
                out.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw err(11, "Неверное значение параметра " + key);
            }
        }
        return out;
    }

    Store.Acc acc() {
        return s.acc;
    }
}
