/*
 * Thin wrapper over the search service's block calls: each method starts its request on the RxJava
 * io scheduler and hands the result to the caller's consumer on the main thread. Failures go to
 * the listener that the most recent getInstance call stored, which is read when the request is
 * subscribed.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;

import app.api.SearchApi;
import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.SearchBlocksResponse;

/**
 * The search screen's blocks (history and popular queries). Each getInstance call replaces the
 * shared error listener.
 */
public class BlocksApi extends BaseService {
    private static BlocksApi instance;
    private static final SearchApi api = ServiceFactory.createService(SearchApi.class);
    private static Consumer<Throwable> errorListener;

    /**
     * Stores the listener before returning the lazily created single instance, so a caller that
     * gets an existing instance still routes its later failures to its own listener.
     */
    public static BlocksApi getInstance(Consumer<Throwable> errorListener) {
        BlocksApi.errorListener = errorListener;
        if (instance == null) {
            instance = new BlocksApi();
        }
        return instance;
    }

    public void getSearchBlocks(@NonNull Consumer<SearchBlocksResponse> consumer) {
        api.getSearchBlocks()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Clears the search history; the consumer gets the server's result.
     */
    public void clearSearchHistory(@NonNull Consumer<Boolean> consumer) {
        api.clearSearchHistory()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
