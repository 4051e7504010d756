package app.api;

import kz.prividex.mobile.model.entities.SearchBlocksResponse;

public interface SearchApi {
    /**
     * Both calls use o_2 and send no parameters.
     */
    @uf.o_2("/search/cleanHistory/")
    bb.l_2<Boolean> clearSearchHistory();

    @uf.o_2("/search/blocks/")
    bb.l_2<SearchBlocksResponse> getSearchBlocks();
}
