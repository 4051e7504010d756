/*
 * Declares one Retrofit GET that sends text to the spelling service and parses the reply as an
 * array of SpellCheckerEntry.
 */
package app.api;

import kz.prividex.mobile.model.entities.SpellCheckerEntry;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

public interface SpellerApi {
    @GET("/services/spellservice.json/checkText")
    Single<SpellCheckerEntry[]> checkText(@Query("text") String text);
}
