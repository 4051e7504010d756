package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.DescriptApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.Descript;

/**
 * Lazily created single instance with a shared error listener that every getInstance call
 * replaces.
 */
public class DescriptionService extends BaseService {
    private static DescriptionService instance;
    private static final DescriptApi api = ApiClient.createService(DescriptApi.class);
    private static d_2<Throwable> errorListener;

    public static DescriptionService getInstance(d_2<Throwable> errorListener) {
        DescriptionService.errorListener = errorListener;
        if (instance == null) {
            instance = new DescriptionService();
        }
        return instance;
    }

    public void getDescription(@Nullable String fileId,
                               @Nullable String fullUrl,
                               @NonNull d_2<Descript> client) {
        d_2<Descript> descriptionClient = client;
        d_2<Throwable> errorConsumer = errorListener;

        // The api takes fullUrl before fileId, the reverse of this method's parameters. Both may
        // be null.
        api.getDescript(
                fullUrl,
                fileId
        ).f(b_2.c())
                .j(sb.a_2.a())
                .h(descriptionClient, errorConsumer);
    }
}
