package app.api;

import kz.prividex.mobile.model.entities.ActionGift;
import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionsResponse;

import uf.t_2;

/**
 * Paths and parameter keys are sent exactly as written, so renaming a Java parameter never changes
 * what the server receives.
 */
public interface ActionsApi {
    @uf.f_2("/actions/list")
    bb.l_2<ActionsResponse> getActions(@t_2("limit") int limit, @t_2("offset") int offset,  @t_2("tags") String tags);

    @uf.e_2
    @uf.o_2("/actions/addgift")
    bb.l_2<ActionGift> addGift(@uf.c_2("idGifts") Long idGifts, @uf.c_2("idProduct") Long idProduct);

    /**
     * The key is "id" even though the Java parameter is named actionId.
     */
    @uf.f_2("/actions/get")
    bb.l_2<ActionListItem> getAction(@t_2("id") int actionId);
}
