package kz.prividex.mobile.view.location;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.LocationService;

import java.text.MessageFormat;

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

        locationRepository = LocationService.getInstance(this.context);

        // Loads once with no coordinates, so a list shows before any fix arrives.
        loadLocations();
    }

    private void onLocationsLoaded(UserLocation[] locations) throws Throwable {
        setLoading(false);
        cachedLocations = locations;
        this.locations.postValue(locations);
    }

    /**
     * Served from the cache when it holds entries. A null or empty cache triggers a fetch with the
     * latest coordinates, which are null before the first fix.
     */
    void loadLocations() {
        if (CommonUtils.isNotEmptyArray(cachedLocations)) {
            this.locations.postValue(cachedLocations);
        } else {
            locationRepository.getNearbyLocations(currentCoordinates, 10, this::onLocationsLoaded);
        }
    }

    void onLocationChanged(Location location) {
        if (location != null) {
            // MessageFormat applies the locale's number format, so 43.238949 and 76.889709 become
            // "43.239 76.89" in an English locale.
            currentCoordinates = MessageFormat.format("{0} {1}", location.getLatitude(), location.getLongitude());
            // New coordinates invalidate the cached list so the fetch below uses them.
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
        // Search results bypass the cache, so clearing the search restores the nearby list.
        locationRepository.searchLocations(query, currentCoordinates, 10, locations::postValue);
    }

    void selectLocation(Integer locationId) {
        locationRepository.selectLocation(locationId, selectedLocation::postValue);
    }
}
