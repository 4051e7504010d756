package app.api;

import kz.prividex.mobile.model.entities.SearchBlocksResponse;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.POST;

public interface SearchApi {
    /**
     * Both calls use POST and send no parameters.
     */
    @POST("/search/cleanHistory/")
    Single<Boolean> clearSearchHistory();

    @POST("/search/blocks/")
    Single<SearchBlocksResponse> getSearchBlocks();
}
