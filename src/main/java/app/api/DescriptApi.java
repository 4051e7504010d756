/*
 * Declares one Retrofit GET that fetches a Descript for a given type and id, both sent as query
 * strings.
 */
package app.api;

import kz.prividex.mobile.model.entities.Descript;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

public interface DescriptApi {
    @GET("/descript/get/")
    Single<Descript> getDescript(@Query("type") String type, @Query("id") String id);
}
