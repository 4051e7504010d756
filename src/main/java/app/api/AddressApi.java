/*
 * Declares Retrofit calls for delivery addresses: listing countries, searching address
 * suggestions, and creating, listing, reading, updating and removing saved addresses. Reads are
 * GETs with query parameters and writes are form-encoded POSTs. Each returns a Single.
 * createAddress and updateAddress take the same fields, and update adds addressId first to pick
 * the record to change.
 */
package app.api;

import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.model.entities.Country;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AddressApi {
    @GET("/address/countries/")
    Single<Country[]> getCountries();

    /**
     * The nested array type means the response is parsed as a JSON array of arrays of results.
     * Null Integer or String arguments are dropped from the query string, but limit is a primitive
     * int, so it is sent even when it is 0.
     */
    @GET("/address/search")
    Single<AddressSearchResult[][]> searchAddresses(
            @Query("idCountry") Integer idCountry,
            @Query("query") String query,
            @Query("queryField") String queryField,
            @Query("area") String area,
            @Query("city") String city,
            @Query("address1") String address1,
            @Query("location") String location,
            @Query("limit") int limit
    );

    /**
     * Takes no parameters, so whatever the server builds here rests on the session token that
     * SessionInterceptor adds.
     */
    @GET("/address/createSuggested")
    Single<Address> createSuggestedAddress();

    /**
     * The Boolean result is the server's answer as parsed, and a failed request arrives as an
     * error on the Single rather than as false.
     */
    @FormUrlEncoded
    @POST("/address/remove")
    Single<Boolean> removeAddress(@Field("addressId") Long addressId);

    /**
     * Every argument is a form field, and null ones are omitted. Arguments bind by position, so
     * two String arguments swapped at a call site still compile but send each value under the
     * other's name, for example city as area.
     */
    @FormUrlEncoded
    @POST("/address/create")
    Single<Address> createAddress(
            @Field("fullName") String fullName,
            @Field("phone") String phone,
            @Field("country") Integer country,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address1") String address1,
            @Field("building") String building,
            @Field("flat") String flat,
            @Field("entrance") String entrance,
            @Field("floor") String floor,
            @Field("buzzer") String buzzer,
            @Field("post") String post,
            @Field("legalAddress") String legalAddress,
            @Field("bin") String bin,
            @Field("commentary") String commentary
    );

    @GET("/address/list/")
    Single<Address[]> getAddresses();

    /**
     * Same field list and order as createAddress, with addressId in front.
     */
    @FormUrlEncoded
    @POST("/address/update")
    Single<Address> updateAddress(
            @Field("addressId") Long addressId,
            @Field("fullName") String fullName,
            @Field("phone") String phone,
            @Field("country") Integer country,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address1") String address1,
            @Field("building") String building,
            @Field("flat") String flat,
            @Field("entrance") String entrance,
            @Field("floor") String floor,
            @Field("buzzer") String buzzer,
            @Field("post") String post,
            @Field("legalAddress") String legalAddress,
            @Field("bin") String bin,
            @Field("commentary") String commentary
    );

    /**
     * Fetches one saved address by id.
     */
    @GET("/address/get/")
    Single<Address> getAddress(@Query("addressId") Long addressId);
}
