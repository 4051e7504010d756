package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.LocationApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.UserLocation;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Lazily created single instance. Every getInstance call swaps the shared error listener.
 */
public class LocationService extends BaseService{
    private static LocationService instance;
    private static final LocationApi api = ServiceFactory.createService(LocationApi.class);
    private static Consumer<Throwable> errorListener;

    public static LocationService getInstance(Consumer<Throwable> errorListener) {
        LocationService.errorListener = errorListener;
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public void getNearbyLocations(@NonNull String query,
                             @Nullable Integer idCountry,
                             @NonNull Consumer<UserLocation[]> consumer) {
        // idCountry may be null and is passed through. Only the query is required.
        api.searchSuggestedLocations(query, idCountry)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void searchLocations(@NonNull String query,
                             @NonNull String areaKey,
                             @Nullable Integer idCountry,
                             @NonNull Consumer<UserLocation[]> consumer) {
        // Same as getNearbyLocations, narrowed by areaKey.
        api.searchLocations(query, areaKey, idCountry)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void selectLocation(@Nullable Integer idFlv,
                            @NonNull Consumer<UserLocation> consumer) {
        // idFlv may be null and is sent to selectLocation as is.
        api.selectLocation(idFlv)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
