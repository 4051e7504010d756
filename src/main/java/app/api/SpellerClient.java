package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import rf.t_2;

import kz.prividex.mobile.model.serialization.GsonProvider;
import ze.a0_2;

/**
 * A separate client for the spelling service, kept apart from ServiceFactory so no app headers
 * reach the outside host.
 */
public class SpellerClient {
    private static final Gson gson = GsonProvider.createGsonWithOrderConfig();

    private static t_2 retrofit = null;

    public static t_2 getRetrofit() {
        if(retrofit==null) {
            mf.a_2 interceptor = new mf.a_2();
            interceptor.d(mf.a_2.a_3.BODY);
            a0_2.a_2 builder = new a0_2.a_2()
                    .L(20L, TimeUnit.SECONDS)
                    .e(20L, TimeUnit.SECONDS)
                    .K(20L, TimeUnit.SECONDS)
                    .f(20L, TimeUnit.SECONDS)
                    .a(interceptor);

            a0_2 client = builder.d();

            // Only the plain gson converter is registered here, without ResponseConverterFactory.
            retrofit = new t_2.b_2()
                    .c("https://speller.yandex.net/")
                    .a(sf.g_2.d())
                    .b(tf.a_2.f(gson))
                    .g(client)
                    .e();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> type) {
        return SpellerClient.getRetrofit().b(type);
    }
}
