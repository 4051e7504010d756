/*
 * Builds signed and unsigned requests to the user service, runs each one on the io scheduler and
 * delivers the result to a consumer on the main thread. A signed call first builds a sorted map
 * with params and passes it, with the endpoint path, to RequestSigner. It then sends the signature
 * and its date together with the fields; most calls take these fields back out of that map with
 * part, so the body carries the same strings that were signed. Profile, avatar and password-change
 * calls are not signed. Errors go to the listener from the latest getInstance call.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.storage.AppPrefs;
import app.storage.SessionStore;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.model.entities.RequestSignature;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.entities.UserProfileResponse;
import okhttp3.RequestBody;
import util.RequestSigner;

import java.io.File;
import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sessions, login, registration, password and profile. The signed calls sign exactly the fields
 * they send (null fields are not sent), in sorted key order. Each getInstance call replaces the
 * shared error listener.
 */
public class UserApi extends BaseService {
    private static UserApi instance;
    private static final app.api.UserApi api = ServiceFactory.createService(app.api.UserApi.class);
    private static Consumer<Throwable> errorListener;

    /**
     * Replaces the shared listener each time, then returns the single lazily created instance.
     */
    public static UserApi getInstance(Consumer<Throwable> errorListener) {
        UserApi.errorListener = errorListener;
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Without a push token the session is created bare; with one, the token and the
     * notifications-disabled flag are sent along.
     */
    public void createSession(@Nullable String fcmToken, boolean cmidDisabled, @NonNull Consumer<Session> consumer) {
        // A null token falls back to getSession, which signs no parameters.
        if (fcmToken == null) {
            getSession(consumer);
            return;
        }
        // The flag is signed as the text "true" or "false", while the call below sends the boolean
        // itself and the raw token, not parts from the map.
        SortedMap<String, Serializable> params = params("cmid", fcmToken, "cmidDisabled", cmidDisabled);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/session/", params);

        api.createSessionWithCmid(sign.getSignature(), sign.getDate(), fcmToken, cmidDisabled)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getSession(@NonNull Consumer<Session> consumer) {
        // Signs the session path with no parameter map; the signature and its date are the only
        // values sent.
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/session/", null);

        api.createSession(sign.getSignature(), sign.getDate())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * After a new push token: sends the stored token with a new session request and keeps the
     * session that comes back.
     */
    public void sendPushToken() {
        // The token is read at call time, so the latest stored one is used; if none is stored, the
        // request goes out as a bare session.
        String cmid = AppPrefs.getInstance(FlipApplication.getAppContext()).getFcmToken();
        boolean cmidDisabled = ((FlipApplication) FlipApplication.getAppContext()).areNotificationsDisabled();
        // storeSession replaces the stored session with the returned one; failures go to the
        // current shared listener, not to a consumer of the caller.
        createSession(cmid, cmidDisabled, UserApi::storeSession);
    }

    private static void storeSession(Session session) throws Throwable {
        // Saves the session's getSession and getIdSessions values together; the throws clause lets
        // this method serve as an RxJava Consumer.
        SessionStore.getInstance(FlipApplication.getAppContext()).saveSession(session.getSession(), session.getIdSessions());
    }

    public void loginWithUsername(@NonNull String login, @NonNull String password, @NonNull Consumer<Boolean> consumer) {
        // For example, a login of u1 with password p1 gives the map {password=p1, username=u1},
        // with keys in alphabetical order whatever the argument order.
        SortedMap<String, Serializable> params = params("username", login, "password", password);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/login/", params);

        api.loginWithUsername(sign.getSignature(), sign.getDate(), part(params, "username"), part(params, "password"))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void loginWithEmail(@NonNull String value, @Nullable String code, @NonNull String username,
                               @NonNull String password, @NonNull Consumer<Boolean> consumer) {
        // code may be null, and then email_code is left out of the map and so out of the
        // signature; the sorted keys are email_code, password, username and value.
        SortedMap<String, Serializable> params = params("value", value, "email_code", code, "username", username, "password", password);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/login/", params);

        api.loginByEmail(sign.getSignature(), sign.getDate(), part(params, "value"), part(params, "email_code"),
                        part(params, "username"), part(params, "password"))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void loginWithPhone(@NonNull String value, @Nullable String code, @NonNull String username,
                               @NonNull String password, @NonNull Consumer<Boolean> consumer) {
        // Same as loginWithEmail, except that the code is signed and sent under phone_code.
        SortedMap<String, Serializable> params = params("value", value, "phone_code", code, "username", username, "password", password);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/login/", params);

        api.loginByPhone(sign.getSignature(), sign.getDate(), part(params, "value"), part(params, "phone_code"),
                        part(params, "username"), part(params, "password"))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void register(@Nullable String name, @Nullable String email, @Nullable String phone, @Nullable String password,
                         @Nullable Integer sex, @Nullable Boolean isOrganization, @Nullable String organization,
                         @Nullable String phoneCode, @NonNull Consumer<Boolean> consumer) {
        // Up to eight fields, each dropped when null; sex 1 is signed as "1", and isOrganization
        // true is signed as "true" under the key organization_type.
        SortedMap<String, Serializable> params = params("name", name, "email", email, "phone", phone, "password", password,
                "sex", sex, "organization_type", isOrganization, "organization", organization, "phone_code", phoneCode);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/registration/", params);

        api.registerUser(sign.getSignature(), sign.getDate(), part(params, "name"), part(params, "email"),
                        part(params, "phone"), part(params, "password"), part(params, "sex"),
                        part(params, "organization_type"), part(params, "organization"), part(params, "phone_code"))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The source names the screen asking: "common", "registration" or "forgotpassword".
     */
    public void requestVerifyCode(@Nullable String value, @NonNull String source, @NonNull Consumer<ConfirmCodeResponse> consumer) {
        // value and source are signed from the map but sent as the original strings; for a
        // non-null value the two are equal, because params stores String.valueOf of a String.
        SortedMap<String, Serializable> params = params("value", value, "source", source);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/getVerifyCode/", params);

        api.getVerifyCode(sign.getSignature(), sign.getDate(), value, source)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void forgotPassword(@Nullable String value, @Nullable String emailCode, @Nullable String phoneCode,
                               @Nullable String password, @NonNull Consumer<Boolean> consumer) {
        // Either code may be null, so a reset with only an email code signs value, email_code and
        // password.
        SortedMap<String, Serializable> params = params("value", value, "email_code", emailCode, "phone_code", phoneCode, "password", password);
        RequestSignature sign = RequestSigner.getInstance().signRequest("user/forgotpassword/", params);

        api.resetPassword(sign.getSignature(), sign.getDate(), part(params, "value"), part(params, "email_code"),
                        part(params, "phone_code"), part(params, "password"))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getProfile(@NonNull Consumer<UserProfileResponse> consumer) {
        api.getUserProfile()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void uploadAvatar(@NonNull File file, @NonNull Consumer<ImageWrap> consumer) {
        // Wraps the file's Uri under the part name avatar; no signature is made for uploads.
        api.uploadAvatar(toFilePart("avatar", Uri.fromFile(file)))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void updateProfile(@Nullable String name, @Nullable String email, @Nullable String phone, @Nullable String phoneCode,
                              @Nullable String organization, @Nullable String birthday, @Nullable Integer sex,
                              @NonNull Consumer<Boolean> consumer) {
        // Sent unsigned, with each field passed through as given and sex still an Integer.
        api.updateUser(name, email, phone, phoneCode, organization, birthday, sex)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Changes the password from oldPassword to newPassword.
     */
    public void changePassword(@Nullable String oldPassword, @Nullable String newPassword, @NonNull Consumer<Boolean> consumer) {
        // Both passwords become text parts directly, without a signature.
        api.changePassword(toTextPart(oldPassword), toTextPart(newPassword))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The non-null values of key/value pairs as text, in key order: what a signed request sends.
     */
    private static SortedMap<String, Serializable> params(Object... keysAndValues) {
        // A TreeMap orders keys by natural String order, which is the order in which the signer
        // receives them.
        SortedMap<String, Serializable> params = new TreeMap<>();
        // Arguments must come in key/value pairs: an odd count makes the last read of i + 1 throw
        // ArrayIndexOutOfBoundsException, and a non-String key fails the cast.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                // String.valueOf turns every value into text, so Boolean, Integer and String
                // values all sign the same way; a repeated key keeps its last value.
                params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return params;
    }

    private static RequestBody part(SortedMap<String, Serializable> params, String key) {
        // Values in the map are always Strings, so the cast holds; a key dropped by params gives
        // null here.
        return toTextPart((String) params.get(key));
    }
}
