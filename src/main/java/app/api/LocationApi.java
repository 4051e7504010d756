package app.api;

import kz.prividex.mobile.model.entities.UserLocation;

import uf.t_2;

public interface LocationApi {
    /**
     * limit is an Integer, so callers may pass null.
     */
    @uf.f_2("/location/search")
    bb.l_2<UserLocation[]> searchLocations(
            @t_2("query") String query,
            @t_2("location") String location,
            @t_2("limit") Integer limit
    );

    @uf.f_2("/location/searchSuggested")
    bb.l_2<UserLocation[]> searchSuggestedLocations(
            @t_2("location") String location,
            @t_2("limit") Integer limit
    );

    @uf.e_2
    @uf.o_2("/location/selected")
    bb.l_2<UserLocation> selectLocation(@uf.c_2("id") Integer id);
}
