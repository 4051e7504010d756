/*
 * Fetches a Descript record by type and id through DescriptApi. The request runs on the io
 * scheduler and its result arrives on the MainThreadSchedulers scheduler. Errors go to the static
 * listener that each getInstance call replaces.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.DescriptApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.Descript;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DescriptionService extends BaseService {
    private static DescriptionService instance;
    private static final DescriptApi api = ServiceFactory.createService(DescriptApi.class);
    private static Consumer<Throwable> errorListener;

    public static DescriptionService getInstance(Consumer<Throwable> errorListener) {
        DescriptionService.errorListener = errorListener;
        if (instance == null) {
            instance = new DescriptionService();
        }
        return instance;
    }

    public void getDescription(@Nullable String type,
                               @Nullable String id,
                               @NonNull Consumer<Descript> client) {
        // Captured here, so a getInstance call made while the request runs does not change where
        // this request's error goes.
        Consumer<Throwable> errorConsumer = errorListener;

        // The api takes the type first and the id second. Both may
        // be null.
        api.getDescript(
                type,
                id
        ).observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }
}
