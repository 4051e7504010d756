/*
 * Holds the city list for the location screen, publishing both nearby locations and search results
 * through locations. The nearby list for the last known coordinates is cached until the
 * coordinates change. A chosen id goes to LocationService, and the returned location comes back
 * through selectedLocation.
 */
package kz.prividex.mobile.view.location;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.LocationService;

import java.math.BigDecimal;

import kz.prividex.mobile.model.entities.UserLocation;
import kz.prividex.mobile.view.base.BaseViewModel;

import util.CommonUtils;

public class LocationSelectViewModel extends BaseViewModel {
    private final MutableLiveData<UserLocation> selectedLocation = new MutableLiveData<>();
    private final MutableLiveData<UserLocation[]> locations = new MutableLiveData<>();
    private final LocationService locationRepository;

    private String currentCoordinates;
    private UserLocation[] cachedLocations;

    public LocationSelectViewModel(Application application) {
        super(application);

        locationRepository = LocationService.getInstance(this.errorHandler);

        // The first load runs before any fix arrives, so its coordinates are null.
        loadLocations();
    }

    private void onLocationsLoaded(UserLocation[] locations) throws Throwable {
        setLoading(false);
        // Only the nearby list is cached. Search results bypass the cache, so clearing the search
        // shows the nearby list again without a new request.
        cachedLocations = locations;
        this.locations.postValue(locations);
    }

    void loadLocations() {
        // A null or empty cache triggers a new nearby request for at most 10 locations, so an
        // empty answer is requested again on the next load.
        if (CommonUtils.isNotEmptyArray(cachedLocations)) {
            this.locations.postValue(cachedLocations);
        } else {
            locationRepository.getNearbyLocations(currentCoordinates, 10, this::onLocationsLoaded);
        }
    }

    void onLocationChanged(Location location) {
        // Coordinates are sent as latitude and longitude joined by a single space: 43.25 and 76.95
        // become "43.25 76.95".
        if (location != null) {
            // Plain decimal strings keep full precision and always use a dot separator, whatever the
            // locale.
            currentCoordinates = BigDecimal.valueOf(location.getLatitude()).toPlainString() + " "
                    + BigDecimal.valueOf(location.getLongitude()).toPlainString();
            // The coordinates have changed, so the cached list is dropped and a fresh nearby
            // request follows.
            cachedLocations = null;
            loadLocations();
        }
    }

    LiveData<UserLocation> getSelectedLocation() {
        return selectedLocation;
    }

    LiveData<UserLocation[]> getLocations() {
        return locations;
    }

    void searchLocations(String query) {
        // A search also sends the current coordinates, which are null before the first fix, and
        // asks for at most 10 results.
        locationRepository.searchLocations(query, currentCoordinates, 10, locations::postValue);
    }

    void selectLocation(Integer locationId) {
        locationRepository.selectLocation(locationId, selectedLocation::postValue);
    }
}
