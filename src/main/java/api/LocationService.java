package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.LocationApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.UserLocation;

/**
 * Lazily created single instance. Every getInstance call swaps the shared error listener.
 */
public class LocationService extends BaseService{
    private static LocationService instance;
    private static final LocationApi api = ApiClient.createService(LocationApi.class);
    private static d_2<Throwable> errorListener;

    public static LocationService getInstance(d_2<Throwable> errorListener) {
        LocationService.errorListener = errorListener;
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public void getLocations(@NonNull String query,
                             @Nullable Integer idCountry,
                             @NonNull d_2<UserLocation[]> consumer) {
        // idCountry may be null and is passed through. Only the query is required.
        api.searchSuggestedLocations(query, idCountry)
                .f(b_2.c()).j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getLocationsByArea(@NonNull String query,
                             @NonNull String areaKey,
                             @Nullable Integer idCountry,
                             @NonNull d_2<UserLocation[]> consumer) {
        // Same as getLocations, narrowed by areaKey.
        api.searchLocations(query, areaKey, idCountry)
                .f(b_2.c()).j(sb.a_2.a())
                .h(consumer, errorListener);
    }

    public void getLocation(@Nullable Integer idFlv,
                            @NonNull d_2<UserLocation> consumer) {
        // idFlv may be null and is sent to selectLocation as is.
        api.selectLocation(idFlv)
                .f(b_2.c()).j(sb.a_2.a())
                .h(consumer, errorListener);
    }
}
