package app.api;

import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.model.entities.Country;

import uf.t_2;

/**
 * Keys here must match the server's address field names exactly; the Java names are free to
 * change.
 */
public interface AddressApi {
    @uf.f_2("/address/countries/")
    bb.l_2<Country[]> getCountries();

    /**
     * Returns a two-level array rather than a flat list, so callers must walk both levels.
     */
    @uf.f_2("/address/search")
    bb.l_2<AddressSearchResult[][]> searchAddresses(
            @t_2("idCountry") Integer idCountry,
            @t_2("query") String query,
            @t_2("queryField") String queryField,
            @t_2("area") String area,
            @t_2("city") String city,
            @t_2("address1") String address1,
            @t_2("location") String location,
            @t_2("limit") int limit
    );

    @uf.f_2("/address/createSuggested")
    bb.l_2<Address> createSuggestedAddress();

    @uf.e_2
    @uf.o_2("/address/remove")
    bb.l_2<Boolean> removeAddress(@uf.c_2("addressId") Long addressId);

    @uf.e_2
    @uf.o_2("/address/create")
    bb.l_2<Address> createAddress(
            @uf.c_2("fullName") String fullName,
            @uf.c_2("phone") String phone,
            @uf.c_2("country") Integer country,
            @uf.c_2("city") String city,
            @uf.c_2("area") String area,
            @uf.c_2("address1") String address1,
            @uf.c_2("building") String building,
            @uf.c_2("flat") String flat,
            @uf.c_2("entrance") String entrance,
            @uf.c_2("floor") String floor,
            @uf.c_2("buzzer") String buzzer,
            @uf.c_2("post") String post,
            @uf.c_2("legalAddress") String legalAddress,
            @uf.c_2("bin") String bin,
            @uf.c_2("commentary") String commentary
    );

    @uf.f_2("/address/list/")
    bb.l_2<Address[]> getAddresses();

    @uf.e_2
    @uf.o_2("/address/update")
    bb.l_2<Address> updateAddress(
            @uf.c_2("addressId") Long addressId,
            @uf.c_2("fullName") String fullName,
            @uf.c_2("phone") String phone,
            @uf.c_2("country") Integer country,
            @uf.c_2("city") String city,
            @uf.c_2("area") String area,
            @uf.c_2("address1") String address1,
            @uf.c_2("building") String building,
            @uf.c_2("flat") String flat,
            @uf.c_2("entrance") String entrance,
            @uf.c_2("floor") String floor,
            @uf.c_2("buzzer") String buzzer,
            @uf.c_2("post") String post,
            @uf.c_2("legalAddress") String legalAddress,
            @uf.c_2("bin") String bin,
            @uf.c_2("commentary") String commentary
    );

    @uf.f_2("/address/get/")
    bb.l_2<Address> getAddress(@t_2("addressId") Long addressId);
}
