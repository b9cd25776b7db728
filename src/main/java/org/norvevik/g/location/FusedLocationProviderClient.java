package org.norvevik.g.location;

import android.location.Location;
import android.os.Looper;

import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps the GMS FusedLocationProviderClient. The calls need a location permission granted, or GMS
 * fails them with SecurityException.
 */
@SuppressWarnings("MissingPermission")
public final class FusedLocationProviderClient extends XObject {
    public FusedLocationProviderClient(XBox box) {
        super(box);
    }

    private com.google.android.gms.location.FusedLocationProviderClient gmsInstance() {
        return (com.google.android.gms.location.FusedLocationProviderClient) getGInstance();
    }

    /**
     * The last known location; the task's result is null when there is none.
     */
    public Task<Location> getLastLocation() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).getLastLocation()");
        return new Task<>(new XBox(gmsInstance().getLastLocation()));
    }

    /**
     * Updates go to the callback on the looper's thread (the main thread when null is given from
     * it) until removeLocationUpdates is called with the same callback.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).requestLocationUpdates(((com.google.android.gms.location.LocationRequest) ((param0) == null ? null : (param0.getGInstance()))), ((com.google.android.gms.location.LocationCallback) ((param1) == null ? null : (param1.getGInstance()))), param2)");
        return new Task<>(new XBox(gmsInstance().requestLocationUpdates(
                (com.google.android.gms.location.LocationRequest) (request == null ? null : request.getGInstance()),
                (com.google.android.gms.location.LocationCallback) (callback == null ? null : callback.getGInstance()),
                looper)));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).removeLocationUpdates(((com.google.android.gms.location.LocationCallback) ((param0) == null ? null : (param0.getGInstance()))))");
        return new Task<>(new XBox(gmsInstance().removeLocationUpdates(
                (com.google.android.gms.location.LocationCallback) (callback == null ? null : callback.getGInstance()))));
    }
}
