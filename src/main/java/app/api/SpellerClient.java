/*
 * Builds the Retrofit instance for the spelling service, apart from the main API. It is created
 * once on first use and reused. It has its own base URL, 20-second timeouts, and no session
 * headers or authenticator. createService turns an interface such as SpellerApi into a client on
 * top of it.
 */
package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import kz.prividex.mobile.model.serialization.GsonProvider;
import util.CommonUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpellerClient {
    /**
     * A separate Gson built by the same GsonProvider method as ServiceFactory's, so parsing rules
     * match.
     */
    private static final Gson gson = GsonProvider.createGsonWithOrderConfig();

    /**
     * Null until the first getRetrofit call.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if(retrofit==null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // All four timeouts are 20 seconds, a third of the main API's 60. The logging
            // interceptor is at NONE and writes nothing.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .callTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .addInterceptor(interceptor);

            OkHttpClient client = builder.build();

            // Only the plain Gson converter is added, so responses skip the
            // ResponseConverterFactory wrapping that the main API uses.
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonUtils.getSpellerBaseUrl())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> type) {
        return SpellerClient.getRetrofit().create(type);
    }
}
