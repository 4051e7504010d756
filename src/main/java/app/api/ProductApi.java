package app.api;

import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.RelatedProductsResponse;
import kz.prividex.mobile.model.entities.SearchRequest;
import kz.prividex.mobile.model.entities.SearchResponse;
import kz.prividex.mobile.model.entities.SearchSuggestionsResponse;
import kz.prividex.mobile.model.entities.SizeMap;

import uf.t_2;

/**
 * Several methods share a path and differ only in extra parameters; the server tells them apart by
 * which keys are present.
 */
public interface ProductApi {
    @uf.o_2("/product/compilation")
    bb.l_2<Compilation> getCompilation(@t_2("id") Long id);

    /**
     * getProductPreview and getProductFromSource also use this path with extra keys.
     */
    @uf.f_2("/product/get/")
    bb.l_2<Product> getProduct(@t_2("idProduct") Long productId);

    /**
     * getFilterValues takes the same SearchRequest, so one built request can serve both calls.
     */
    @uf.o_2("/product/search/")
    bb.l_2<SearchResponse> searchProducts(@uf.a_2 SearchRequest searchRequest);

    @uf.f_2("/product/get/")
    bb.l_2<Product> getProductPreview(@t_2("idProduct") Long productId, @t_2("preview") Boolean preview, @t_2("groupped") Boolean groupped);

    @uf.f_2("/product/get/")
    bb.l_2<Product> getProductFromSource(@t_2("idProduct") Long productId, @t_2("fromSource") String fromSource, @t_2("fromValue") String fromValue);

    @uf.f_2("/search/suggestions/")
    bb.l_2<SearchSuggestionsResponse> getSearchSuggestions(@t_2("query") String query);

    @uf.o_2("/product/listValues/")
    bb.l_2<FilterResponse> getFilterValues(@uf.a_2 SearchRequest searchRequest);

    @uf.e_2
    @uf.o_2("/product/relations/")
    bb.l_2<RelatedProductsResponse> getRelatedProducts(@uf.c_2("type") String type, @uf.c_2("idProduct") Long productId, @uf.c_2("idParent") Long parentId, @uf.c_2("exludeIdProductsByClient") boolean filterProducts);

    @uf.f_2("/product/sizemap/")
    bb.l_2<SizeMap> getSizeMap(@t_2("idProduct") Long productId);

    /**
     * The key is "id", not the "idProduct" used by the other product calls.
     */
    @uf.f_2("/product/addnotifyonarrival/")
    bb.l_2<Boolean> addNotifyOnArrival(@t_2("id") Long productId);
}
