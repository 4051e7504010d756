package app.api;

import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.FavoriteProductsResponse;

import uf.t_2;

/**
 * Collection ids are Strings throughout, while product ids are Long when adding and String when
 * removing.
 */
public interface FavoritesApi {
    @uf.e_2
    @uf.o_2("/favorites/createCollection")
    bb.l_2<FavoriteCollection> createCollection(@uf.c_2("title") String title);

    @uf.e_2
    @uf.o_2("/favorites/editCollection")
    bb.l_2<FavoriteCollection> editCollection(@uf.c_2("title") String title, @uf.c_2("idCollection") String idCollection);

    @uf.e_2
    @uf.o_2("/favorites/addCollectionToList")
    bb.l_2<FavoriteCollection> addCollectionToList(@uf.c_2("idCollection") String idCollectionToCopy);

    /**
     * The parameter is named onlyAll but is sent under the key "forType".
     */
    @uf.f_2("/favorites/getAllCollections/")
    bb.l_2<CollectionsResponse> getCollections(@t_2("forType") String onlyAll);

    @uf.e_2
    @uf.o_2("/favorites/removeProduce")
    bb.l_2<Boolean> removeProduce(@uf.c_2("idProduce") String idProduce);

    @uf.e_2
    @uf.o_2("/favorites/addProduceToCollection")
    bb.l_2<AddFavoriteResponse> addProduceToCollection(@uf.c_2("idProduce") Long idProduce, @uf.c_2("idCollection") String idCollection);

    /**
     * Shares its path with getDefaultCollectionTitleSuggestions, which sends no idCollection.
     */
    @uf.f_2("/favorites/createCollectionTitleSuggested/")
    bb.l_2<String[]> getCollectionTitleSuggestions(@t_2("idCollection") String idCollection);

    @uf.e_2
    @uf.o_2("/favorites/removeProduceFromCollection")
    bb.l_2<Boolean> removeProduceFromCollection(@uf.c_2("idProduce") String idProduce, @uf.c_2("idCollection") String idCollection);

    @uf.f_2("/favorites/produces/")
    bb.l_2<FavoriteProductsResponse> getProduces(@t_2("idCollection") String idCollection, @t_2("order") String order, @t_2("limit") int limit, @t_2("offset") int offset);

    @uf.f_2("/favorites/getAllCollectionsByBlocks/")
    bb.l_2<CollectionsResponse[]> getCollectionsByBlocks();

    @uf.e_2
    @uf.o_2("/favorites/addProducesToCollection")
    bb.l_2<AddFavoriteResponse> addProducesToCollection(@uf.c_2("idProduces") String idProduces, @uf.c_2("idCollection") String idCollection);

    @uf.e_2
    @uf.o_2("/favorites/removeCollection")
    bb.l_2<Boolean> removeCollection(@uf.c_2("idCollection") String idCollection);

    @uf.e_2
    @uf.o_2("/favorites/addProduce")
    bb.l_2<AddFavoriteResponse> addProduce(@uf.c_2("idProduce") Long idProduce);

    @uf.e_2
    @uf.o_2("/favorites/moveProducesToCollection")
    bb.l_2<AddFavoriteResponse> moveProducesToCollection(@uf.c_2("idProduces") String idProduces, @uf.c_2("idCollectionOld") String idCollectionOld, @uf.c_2("idCollectionNew") String idCollectionNew);

    @uf.f_2("/favorites/createCollectionTitleSuggested/")
    bb.l_2<String[]> getDefaultCollectionTitleSuggestions();
}
