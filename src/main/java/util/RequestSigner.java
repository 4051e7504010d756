package util;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.RequestSignature;

/**
 * Signs the requests that open a session or act on the account; the values go into the headers
 * x-api-request-signature and x-api-date. The signed message is
 * path + "|" + date + "|" + the parameters as key=value joined by "&" in key order (empty without
 * parameters), where date is the time in Unix seconds; the signature is the lowercase hex
 * HMAC-SHA256 of the message under the key from the setting "api.sign.key" (system property, else
 * the string resource api_sign_key).
 */
public class RequestSigner {

    private static RequestSigner instance;

    private RequestSigner() {
    }

    public static RequestSigner getInstance() {
        if (instance == null) {
            instance = new RequestSigner();
        }
        return instance;
    }

    /**
     * The params must be the same fields the request sends, e.g. for path "user/session/" and
     * {cmid=abc, cmidDisabled=false} the message is "user/session/|1700000000|cmid=abc&cmidDisabled=false".
     */
    public RequestSignature signRequest(String path, SortedMap<String, Serializable> params) {
        String date = String.valueOf(System.currentTimeMillis() / 1000L);

        StringBuilder joined = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                if (joined.length() > 0) {
                    joined.append('&');
                }
                joined.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        String message = path + "|" + date + "|" + joined;

        String key = CommonUtils.getSetting("api.sign.key", R.string.api_sign_key);
        return new RequestSignature(hmacSha256Hex(key, message), date);
    }

    private static String hmacSha256Hex(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // HmacSHA256 is part of every Java and Android runtime.
            throw new IllegalStateException(e);
        }
    }

}
