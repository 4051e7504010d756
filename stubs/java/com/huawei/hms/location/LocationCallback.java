package com.huawei.hms.location;

/**
 * Stand-in for HMS's location callback (Huawei's library is not served here); the app overrides
 * onLocationResult.
 */
public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
