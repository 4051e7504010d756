/*
 * Builds the Retrofit instances the API interfaces run on. getRetrofit creates a shared instance
 * on first use and reuses it. getRetrofitWithTimeout builds a fresh one on every call, with the
 * same setup but a caller-chosen timeout. Both put SessionInterceptor and SessionAuthenticator on
 * the HTTP client, use the API base URL and the same Gson, and adapt calls to RxJava 3 types. The
 * createService methods turn an interface such as OrderApi into a working client on top of them.
 */
package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import kz.prividex.mobile.model.serialization.GsonProvider;
import kz.prividex.mobile.model.serialization.ResponseConverterFactory;
import util.CommonUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    /**
     * Stays null until the first getRetrofit call and is kept for the rest of the process.
     */
    private static Retrofit retrofit;
    /**
     * Built once and shared by both the shared and the per-timeout instances, so their JSON
     * parsing matches.
     */
    private static final Gson gson = GsonProvider.createGsonWithOrderConfig();

    public static Retrofit getRetrofit() {
        if(retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE means the interceptor logs nothing, though it stays in the chain.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Each of the four timeouts is 60 seconds. The network interceptor runs for each
            // actual network request, and OkHttp consults the authenticator when a response asks
            // for authentication.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(new SessionInterceptor())
                    .authenticator(new SessionAuthenticator());

            OkHttpClient client = builder.build();

            // Retrofit tries converter factories in the order added, so ResponseConverterFactory,
            // which wraps a Gson converter, gets first pick, and the plain Gson factory handles
            // the types it passes over.
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonUtils.getApiBaseUrl())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(new ResponseConverterFactory(GsonConverterFactory.create(gson)))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }

        return retrofit;
    }

    // Builds a separate instance so the given timeout is applied and the shared one is left untouched
    public static Retrofit getRetrofitWithTimeout(long timeout) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .callTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new SessionInterceptor())
                .authenticator(new SessionAuthenticator());

        OkHttpClient client = builder.build();

        return new Retrofit.Builder()
                .baseUrl(CommonUtils.getApiBaseUrl())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory(GsonConverterFactory.create(gson)))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * Every service made here shares one Retrofit instance and one HTTP client.
     */
    public static <S> S createService(Class<S> type) {
        return ServiceFactory.getRetrofit().create(type);
    }

    /**
     * timeout is in seconds and is unboxed, so a null Long throws NullPointerException. Each call
     * builds a new client, so reusing the returned service avoids extra clients.
     */
    public static <S> S createServiceWithTimeout(Class<S> type, Long timeout) {
        return ServiceFactory.getRetrofitWithTimeout(timeout).create(type);
    }

}
