/*
 * Runs a spelling check on the io scheduler and hands the entries to the consumer on the main
 * thread, using a proxy built by SpellerClient rather than ServiceFactory.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import android.util.Log;

import androidx.annotation.NonNull;

import app.api.SpellerApi;
import app.api.SpellerClient;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.SpellCheckerEntry;

/**
 * The spelling service, through its own client. It has no error listener: a failed check only
 * leaves the query without suggestions.
 */
public class SpellCheckerApi {
    private static SpellCheckerApi instance;
    private static final SpellerApi api = SpellerClient.createService(SpellerApi.class);

    public static SpellCheckerApi getInstance() {
        if (instance == null) {
            instance = new SpellCheckerApi();
        }
        return instance;
    }

    public void checkSpelling(@NonNull String text, @NonNull Consumer<SpellCheckerEntry[]> consumer) {
        api.checkText(text)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, SpellCheckerApi::logError);
    }

    /**
     * Logs a warning tagged with the class name, and String.valueOf keeps a null error from
     * throwing. Nothing else reacts, so on failure the consumer is never called.
     */
    private static void logError(Throwable error) throws Throwable {
        Log.w(SpellCheckerApi.class.getSimpleName(), String.valueOf(error));
    }
}
