package org.norvevik.g.location;

import android.content.Context;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XmsLog;

/**
 * Entry point to the location clients of Google Play services.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(param0)");
        return new FusedLocationProviderClient(new XBox(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)));
    }

    public static SettingsClient getSettingsClient(Context context) {
        XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationServices.getSettingsClient(param0)");
        return new SettingsClient(new XBox(com.google.android.gms.location.LocationServices.getSettingsClient(context)));
    }
}
