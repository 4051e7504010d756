package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import rf.t_2;

import kz.prividex.mobile.model.serialization.GsonProvider;
import kz.prividex.mobile.model.serialization.ResponseConverterFactory;
import util.CommonUtils;
import ze.a0_2;

/**
 * Builds the shared client for the app's own API, with session headers on every call.
 */
public class ServiceFactory {
    private static t_2 retrofit;
    private static final Gson gson = GsonProvider.createGsonWithOrderConfig();

    /**
     * Built lazily on first use and then reused by every createService call.
     */
    public static t_2 getRetrofit() {
        if(retrofit == null) {
            mf.a_2 interceptor = new mf.a_2();
            interceptor.d(mf.a_2.a_3.BODY);

            a0_2.a_2 builder = new a0_2.a_2()
                    .L(60L, TimeUnit.SECONDS)
                    .e(60L, TimeUnit.SECONDS)
                    .K(60L, TimeUnit.SECONDS)
                    .f(60L, TimeUnit.SECONDS)
                    .a(interceptor)
                    .b(new SessionInterceptor())
                    .c(new SessionInterceptor2());

            a0_2 client = builder.d();

            // ResponseConverterFactory wraps a converter from the same gson as the plain converter
            // registered after it, so both parse with createGsonWithOrderConfig.
            retrofit = new t_2.b_2()
                    .c(CommonUtils.getApiBaseUrl())
                    .a(sf.g_2.d())
                    .b(new ResponseConverterFactory(tf.a_2.f(gson)))
                    .b(tf.a_2.f(gson))
                    .g(client)
                    .e();
        }

        return retrofit;
    }

    // Builds a separate instance so the given timeout is applied and the shared one is left untouched
    public static t_2 getRetrofitWithTimeout(long timeout) {
        // A fresh client is built on every call, so callers should keep the returned instance.
        mf.a_2 interceptor = new mf.a_2();
        interceptor.d(mf.a_2.a_3.BODY);

        a0_2.a_2 builder = new a0_2.a_2()
                .L(timeout, TimeUnit.SECONDS)
                .e(timeout, TimeUnit.SECONDS)
                .K(timeout, TimeUnit.SECONDS)
                .f(timeout, TimeUnit.SECONDS)
                .a(interceptor)
                .b(new SessionInterceptor())
                .c(new SessionInterceptor2());

        a0_2 client = builder.d();

        return new t_2.b_2()
                .c(CommonUtils.getApiBaseUrl())
                .a(sf.g_2.d())
                .b(new ResponseConverterFactory(tf.a_2.f(gson)))
                .b(tf.a_2.f(gson))
                .g(client)
                .e();
    }

    public static <S> S createService(Class<S> type) {
        return ServiceFactory.getRetrofit().b(type);
    }

    /**
     * timeout is unboxed, so passing null throws NullPointerException.
     */
    public static <S> S createServiceWithTimeout(Class<S> type, Long timeout) {
        return ServiceFactory.getRetrofitWithTimeout(timeout).b(type);
    }

}
