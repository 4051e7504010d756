package app.api;

import android.util.Log;

import java.io.IOException;

import kz.prividex.mobile.FlipApplication;

import app.storage.SessionStore;
import ze.c0_2;
import ze.e0_2;

/**
 * Adds the version, platform, agent and session headers to every request made through a client it
 * is attached to.
 */
class SessionInterceptor implements ze.x_2 {

    /**
     * Resolved once when the class loads, so FlipApplication.getAppContext() must already return a
     * context by then.
     */
    private static final SessionStore session = SessionStore.getInstance(FlipApplication.getAppContext());

    @Override
    public e0_2 a(ze.x_2.a_2 chain) throws IOException {
        c0_2.a_2 requestBuilder = chain.f().h();
        
        // Drop any previously set headers before adding the current ones
        requestBuilder.e("x-api-token");
        requestBuilder.e("x-api-version");
        requestBuilder.e("x-api-platform");
        requestBuilder.e("User-Agent");
        // Authorization is removed here and never added back by this method.
        requestBuilder.e("Authorization");
        
        String version = String.valueOf(23093);
        String fullVersion = 23093 + "/" + "2.14.16" + "/" + "production" + "/" + "release";
        
        requestBuilder.b("x-api-version", version);
        requestBuilder.b("x-api-platform", "android");
        // Example: User-Agent becomes "android_app/23093/2.14.16/production/release".
        requestBuilder.b("User-Agent",  "android_app/" +  fullVersion);
        
        String sessionToken = session.getSession();
        // Without a session the request still goes out, only without x-api-token.
        if(sessionToken!=null) {
            requestBuilder.b("x-api-token", sessionToken);
        }else{
            Log.w("Session interceptor ","no session");
        }

        return chain.a(requestBuilder.a());
    }
}
