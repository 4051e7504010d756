/*
 * Adds the app's headers to each outgoing request. It clears the API token, version, platform,
 * User-Agent and Authorization headers, sets fixed version and platform values and a User-Agent
 * built from them, and adds the stored session token when one exists. It is installed as a network
 * interceptor in ServiceFactory, so it runs for each request that goes to the network.
 */
package app.api;

import android.util.Log;

import java.io.IOException;

import kz.prividex.mobile.FlipApplication;

import app.storage.SessionStore;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

class SessionInterceptor implements Interceptor {

    /**
     * Read once when the class loads, through the application context, and shared by every
     * interceptor instance.
     */
    private static final SessionStore session = SessionStore.getInstance(FlipApplication.getAppContext());

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        
        // Drop any previously set headers before adding the current ones
        requestBuilder.removeHeader("x-api-token");
        requestBuilder.removeHeader("x-api-version");
        requestBuilder.removeHeader("x-api-platform");
        requestBuilder.removeHeader("User-Agent");
        // Authorization is removed here and never set again, so requests leave without it.
        requestBuilder.removeHeader("Authorization");
        
        // The same fixed number goes into x-api-version and starts the User-Agent value.
        String version = String.valueOf(23093);
        // For this build the User-Agent sent is android_app/23093/2.14.16/production/release.
        String fullVersion = 23093 + "/" + "2.14.16" + "/" + "production" + "/" + "release";
        
        requestBuilder.header("x-api-version", version);
        requestBuilder.header("x-api-platform", "android");
        requestBuilder.header("User-Agent",  "android_app/" +  fullVersion);
        
        // The token is read on each request, so a session stored after the client was built is
        // picked up on the next call.
        String sessionToken = session.getSession();
        // With no session the request still goes out without x-api-token, and a warning is logged.
        if(sessionToken!=null) {
            requestBuilder.header("x-api-token", sessionToken);
        }else{
            Log.w("Session interceptor ","no session");
        }

        return chain.proceed(requestBuilder.build());
    }
}
