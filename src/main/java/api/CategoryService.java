package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.SectionApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryWithTree;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;

/**
 * Lazily created single instance. Every getInstance call swaps the shared error listener used by
 * requests started afterwards.
 */
public class CategoryService extends BaseService {
    private static CategoryService instance;
    private static final SectionApi api = ApiClient.createService(SectionApi.class);
    private static d_2<Throwable> errorListener;

    public static CategoryService getInstance(d_2<Throwable> errorListener) {
        CategoryService.errorListener = errorListener;
        if (instance == null) {
            instance = new CategoryService();
        }
        return instance;
    }

    /**
     * sectionId may be null and is passed to getSectionMenu as is.
     */
    public void getCategories(@Nullable Long sectionId, @NonNull d_2<CategoriesListResponse> client) {
        d_2<CategoriesListResponse> sectionClient = client;
        // Read at call time, so this request keeps the listener in effect when it started.
        d_2<Throwable> errorConsumer = errorListener;

        api.getSectionMenu(
                sectionId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(sectionClient, errorConsumer);
    }

    public void getCategory(@NonNull Long categoryId, @NonNull d_2<CategoryWithTree> client) {
        d_2<CategoryWithTree> sectionClient = client;
        d_2<Throwable> errorConsumer = errorListener;

        api.getSectionTree(
                categoryId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(sectionClient, errorConsumer);
    }

    public void getSectionBlocks(@NonNull final Long categoryId, @NonNull d_2<SectionBlocksResponse> callback) {
        d_2<SectionBlocksResponse> sectionClient = callback;
        d_2<Throwable> errorConsumer = errorListener;

        api.getSectionBlocks(
                categoryId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(sectionClient, errorConsumer);
    }

    /**
     * Same request shape as getSectionBlocks plus the filters string, which is passed through
     * unchanged to getSectionBlocksByPublisher.
     */
    public void getSectionBlocksWithFilter(@NonNull final Long categoryId, @NonNull final String filters, @NonNull d_2<SectionBlocksResponse> callback) {
        d_2<SectionBlocksResponse> sectionClient = callback;
        d_2<Throwable> errorConsumer = errorListener;

        api.getSectionBlocksByPublisher(
                categoryId, filters)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(sectionClient, errorConsumer);
    }
}
