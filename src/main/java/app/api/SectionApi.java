package app.api;

import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.CategoryWithTree;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;

import uf.t_2;

public interface SectionApi {
    /**
     * Shares its path with getSectionBlocksByPublisher, which only adds publisherId.
     */
    @uf.o_2("/section/blocks")
    bb.l_2<SectionBlocksResponse> getSectionBlocks(@t_2("sectionId") Long sectionId);

    @uf.o_2("/section/menu")
    bb.l_2<CategoriesListResponse> getSectionMenu(@t_2("parentId") Long parentId);

    /**
     * The key is "section", not "sectionId" as in the other calls.
     */
    @uf.f_2("/section/tree")
    bb.l_2<CategoryWithTree> getSectionTree(@t_2("section") Long sectionId);

    @uf.o_2("/section/blocks")
    bb.l_2<SectionBlocksResponse> getSectionBlocksByPublisher(@t_2("sectionId") Long sectionId, @t_2("publisherId") String publisherId);
}
