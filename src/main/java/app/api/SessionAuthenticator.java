/*
 * Handles an OkHttp authentication challenge by creating a new server session synchronously, then
 * replaying the failed request with the new token in the "x-api-token" header. The session request
 * is signed over "user/session/". When a push token is stored, that token and the
 * notification-disabled flag are sent and signed as well. The success callbacks write the token
 * into the sessionToken field and persist it with its session id. authenticate reads that field
 * once the blocking call returns.
 */
package app.api;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.model.entities.RequestSignature;
import kz.prividex.mobile.model.entities.Session;
import app.storage.AppPrefs;
import app.storage.SessionStore;
import util.RequestSigner;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.scheduler.MainThreadSchedulers;
import okhttp3.Authenticator;

/**
 * Аутентификатор OkHttp: создаёт новую сессию и повторяет запрос с её токеном.
 */
class SessionAuthenticator implements Authenticator {

    /**
     * Null means no session was created in the current attempt, and authenticate then returns
     * null.
     */
    private String sessionToken;

    /**
     * Success callback for the plain session request; it sets the field that authenticate checks
     * after blocking.
     */
    private void storeNewSession(final Session session) throws Throwable{
        sessionToken = session.getSession();
        SessionStore sessionStore = SessionStore.getInstance(FlipApplication.getAppContext());
        sessionStore.saveSession(sessionToken, session.getIdSessions());
    }

    private void storeCmidSession(final Session session) throws Throwable{
        sessionToken = session.getSession();
        SessionStore sessionStore = SessionStore.getInstance(FlipApplication.getAppContext());
        sessionStore.saveSession(sessionToken, session.getIdSessions());
    }

    // Ошибки создания сессии игнорируются.
    private static void ignoreSessionError(Throwable ignored) throws Throwable {}

    private static void ignoreCmidSessionError(Throwable ignored) throws Throwable {}

    @Override
    public Request authenticate(Route route, Response response) {
        // One retry per request: a 401 that answers the renewed session is passed on.
        if (response.priorResponse() != null) {
            return null;
        }

        UserApi userApi = ServiceFactory.createService(UserApi.class);

        // Cleared so that a token left from an earlier call is not reused when this attempt fails.
        sessionToken = null;

        String cmid = AppPrefs.getInstance(FlipApplication.getAppContext()).getFcmToken();

        if (cmid == null) {
            final RequestSignature reqSign = RequestSigner.getInstance().signRequest("user/session/", null);

            // blockingSubscribe waits for the call to finish, so sessionToken is set, or stays
            // null on error, before it is read below.
            userApi.createSession(reqSign.getSignature(), reqSign.getDate())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .blockingSubscribe(this::storeNewSession, SessionAuthenticator::ignoreSessionError);
        } else {
            final boolean cmidDisable = ((FlipApplication) FlipApplication.getAppContext()).areNotificationsDisabled();

            // The sorted map orders keys, so "cmid" precedes "cmidDisabled" in what is signed;
            // these are the same two values sent as form fields.
            SortedMap<String, Serializable> requestParams = new TreeMap<String, Serializable>();
            requestParams.put("cmid", cmid);
            requestParams.put("cmidDisabled", String.valueOf(cmidDisable));

            final RequestSignature reqSign = RequestSigner.getInstance().signRequest("user/session/", requestParams);

            userApi.createSessionWithCmid(reqSign.getSignature(), reqSign.getDate(), cmid, cmidDisable)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .blockingSubscribe(this::storeCmidSession, SessionAuthenticator::ignoreCmidSessionError);
        }

        Request result;

        // If creation failed, this returns null, and OkHttp hands the original 401 response back
        // to the caller.
        if (sessionToken != null) {
            result = response.request().newBuilder().header("x-api-token", sessionToken).build();
        } else {
            result = null;
        }

        return result;
    }

}
