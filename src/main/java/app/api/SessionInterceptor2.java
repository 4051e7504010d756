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
import ze.c0_2;
import ze.e0_2;
import ze.g0_2;

/**
 * Аутентификатор OkHttp: создаёт новую сессию и повторяет запрос с её токеном.
 */
class SessionInterceptor2 implements ze.b_2 {

    private String sessionToken;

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
    public c0_2 a(g0_2 route, e0_2 response) {
        UserApi userApi = ServiceFactory.createService(UserApi.class);

        // Cleared on every call so that, if session creation fails, a token from an earlier call
        // is not reused and the request is not retried.
        sessionToken = null;

        String cmid = AppPrefs.getInstance(FlipApplication.getAppContext()).getFcmToken();

        if (cmid == null) {
            final RequestSignature reqSign = RequestSigner.getInstance().signRequest("user/session/", null);

            userApi.createSession(reqSign.getSignature(), reqSign.getDate())
                    .f(ab.b_2.c())
                    .j(sb.a_2.a())
                    .h(this::storeNewSession, SessionInterceptor2::ignoreSessionError);
        } else {
            final boolean cmidDisable = new FlipApplication().isNotRestricted();

            // The signed parameters must be the same fields sent in the form, kept in sorted key
            // order.
            SortedMap<String, Serializable> requestParams = new TreeMap<String, Serializable>();
            requestParams.put("cmid", cmid);
            // Signed as the same "true" or "false" text that the boolean form field carries.
            requestParams.put("cmidDisabled", String.valueOf(cmidDisable));

            final RequestSignature reqSign = RequestSigner.getInstance().signRequest("user/session/", requestParams);

            userApi.createSessionWithCmid(reqSign.getSignature(), reqSign.getDate(), cmid, cmidDisable)
                    .f(ab.b_2.c())
                    .j(sb.a_2.a())
                    .h(this::storeCmidSession, SessionInterceptor2::ignoreCmidSessionError);
        }

        c0_2 result;

        // Only the success callbacks set the token; when it is still null, null is returned.
        if (sessionToken != null) {
            // The original request is rebuilt with the new token in x-api-token.
            result = response.D().h().b("x-api-token", sessionToken).a();
        } else {
            result = null;
        }

        return result;
    }

}
