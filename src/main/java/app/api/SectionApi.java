/*
 * Declares Retrofit calls for catalogue sections: content blocks, a menu of child categories, and
 * a category tree. Each returns a Single.
 */
package app.api;

import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryWithTree;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SectionApi {
    /**
     * Shares /section/blocks with getSectionBlocksByPublisher. Since null query values are
     * dropped, that method with a null publisherId sends the same request as this one.
     */
    @POST("/section/blocks")
    Single<SectionBlocksResponse> getSectionBlocks(@Query("sectionId") Long sectionId);

    /**
     * These POSTs send their ids in the query string and carry no body.
     */
    @POST("/section/menu")
    Single<CategoriesListResponse> getSectionMenu(@Query("parentId") Long parentId);

    /**
     * The query name here is "section", not "sectionId".
     */
    @GET("/section/tree")
    Single<CategoryWithTree> getSectionTree(@Query("section") Long sectionId);

    @POST("/section/blocks")
    Single<SectionBlocksResponse> getSectionBlocksByPublisher(@Query("sectionId") Long sectionId, @Query("publisherId") String publisherId);
}
