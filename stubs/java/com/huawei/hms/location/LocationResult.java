package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for HMS's location result (Huawei's library is not served here): the locations of one
 * update, oldest first.
 */
public class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /**
     * The newest location, or null when the result holds none.
     */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
