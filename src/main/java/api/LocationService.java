/*
 * Looks up and selects the user's location through LocationApi. It can suggest locations near a
 * given location, search by text around it, or choose one by id. Each call runs on the io
 * scheduler, delivers on the MainThreadSchedulers scheduler and sends failures to the static error
 * listener that each getInstance call replaces. The listener a request uses is the one current
 * when that request starts.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.LocationApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.UserLocation;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LocationService extends BaseService{
    private static LocationService instance;
    private static final LocationApi api = ServiceFactory.createService(LocationApi.class);
    /**
     * This field is shared by all callers and overwritten by getInstance, so the most recent
     * caller's listener handles the errors of every request started afterwards.
     */
    private static Consumer<Throwable> errorListener;

    public static LocationService getInstance(Consumer<Throwable> errorListener) {
        LocationService.errorListener = errorListener;
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public void getNearbyLocations(@NonNull String location,
                             @Nullable Integer limit,
                             @NonNull Consumer<UserLocation[]> consumer) {
        // limit may be null and is passed through. Only the location is required.
        api.searchSuggestedLocations(location, limit)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void searchLocations(@NonNull String query,
                             @NonNull String location,
                             @Nullable Integer limit,
                             @NonNull Consumer<UserLocation[]> consumer) {
        // Same as getNearbyLocations, narrowed by query.
        api.searchLocations(query, location, limit)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The consumer receives the single UserLocation returned by selectLocation, whereas both
     * searches deliver arrays.
     */
    public void selectLocation(@Nullable Integer locationId,
                            @NonNull Consumer<UserLocation> consumer) {
        // locationId may be null and is sent to selectLocation as is.
        api.selectLocation(locationId)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
