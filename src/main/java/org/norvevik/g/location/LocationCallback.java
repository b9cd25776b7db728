package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

/**
 * Receives location updates from FusedLocationProviderClient.requestLocationUpdates; subclasses
 * override onLocationResult. Each instance owns one GMS callback, so the same instance both
 * starts and removes its updates.
 */
public abstract class LocationCallback implements XGettable {
    private final com.google.android.gms.location.LocationCallback gInstance = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(com.google.android.gms.location.LocationResult result) {
            LocationCallback.this.onLocationResult(result == null ? null : new LocationResult(new XBox(result)));
        }
    };

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    public void onLocationResult(LocationResult result) {
    }
}
