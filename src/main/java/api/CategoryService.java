/*
 * Fetches catalog section data through SectionApi: the section menu, a category tree, and a
 * category's blocks with or without a publisher filter. Each method subscribes on the io scheduler
 * and delivers to the caller's consumer on the MainThreadSchedulers scheduler. Failures go to the
 * static error listener, which every getInstance call overwrites. Each method reads the listener
 * into a local when its request starts, so replacing it later does not affect requests already
 * running.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.SectionApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryWithTree;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CategoryService extends BaseService {
    private static CategoryService instance;
    private static final SectionApi api = ServiceFactory.createService(SectionApi.class);
    private static Consumer<Throwable> errorListener;

    public static CategoryService getInstance(Consumer<Throwable> errorListener) {
        CategoryService.errorListener = errorListener;
        if (instance == null) {
            instance = new CategoryService();
        }
        return instance;
    }

    /**
     * sectionId may be null and is forwarded unchanged to getSectionMenu.
     */
    public void getCategories(@Nullable Long sectionId, @NonNull Consumer<CategoriesListResponse> client) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getSectionMenu(
                sectionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }

    /**
     * The consumer receives the result of getSectionTree for categoryId, typed as
     * CategoryWithTree.
     */
    public void getCategory(@NonNull Long categoryId, @NonNull Consumer<CategoryWithTree> client) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getSectionTree(
                categoryId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }

    /**
     * This is the unfiltered counterpart of getSectionBlocksWithFilter, and both deliver a
     * SectionBlocksResponse.
     */
    public void getSectionBlocks(@NonNull final Long categoryId, @NonNull Consumer<SectionBlocksResponse> callback) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getSectionBlocks(
                categoryId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback, errorConsumer);
    }

    /**
     * Same request shape as getSectionBlocks plus the publisher id, which is passed through
     * unchanged to getSectionBlocksByPublisher.
     */
    public void getSectionBlocksWithFilter(@NonNull final Long categoryId, @NonNull final String publisherId, @NonNull Consumer<SectionBlocksResponse> callback) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getSectionBlocksByPublisher(
                categoryId, publisherId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback, errorConsumer);
    }
}
