package com.huawei.hms.location;

import android.content.Context;

/**
 * Stand-in for Huawei's HMS location services (com.huawei.hms:location is served only by Huawei's
 * own repository): gives the fused client, which answers from Android's LocationManager.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
