package app.api;

import kz.prividex.mobile.model.entities.Descript;

import uf.t_2;

public interface DescriptApi {
    /**
     * Both type and id are sent as strings, whatever kind of item they name.
     */
    @uf.f_2("/descript/get/")
    bb.l_2<Descript> getDescript(@t_2("type") String type, @t_2("id") String id);
}
