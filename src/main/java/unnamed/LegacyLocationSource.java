/*
 * Passes location fixes from the platform LocationManager's GPS provider to one replaceable
 * callback. start registers a single internal listener using the request's interval and smallest
 * displacement, and stop removes that same listener. Each fix goes to whatever callback is set
 * when the fix arrives; if none is set, the fix is dropped. getLastLocation never returns a fix,
 * only Empty when GPS is enabled or a message when it is not.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.norvevik.g.location.LocationRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class LegacyLocationSource implements LocationTracker {
    @NotNull
    public final LocationManager locationManager;
    @NotNull
    public final LocationRequest locationRequest;
    @NotNull
    public final Timber.LogTree log;
    @NotNull
    public final LocationListener locationListener;
    /**
     * Read again on every fix, so replacing it through setLocationListener redirects later updates
     * without restarting them.
     */
    @Nullable
    public Function1<? super Location, Unit> locationCallback;

    public LegacyLocationSource(@NotNull LocationManager locationManager, @NotNull LocationRequest request, @NotNull Timber.LogTree log) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(log, "log");
        this.locationManager = locationManager;
        this.locationRequest = request;
        this.log = log;
        // Created once and kept, because removeUpdates in stop must receive the same listener
        // object that start registered.
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                Function1<Location, Unit> callback1 = LegacyLocationSource.this.getLocationListener();
                if (callback1 != null) {
                    callback1.invoke(location);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Provider enable, disable and status events are only checked for null; nothing
                // reacts to them.
                Intrinsics.checkNotNullParameter(provider, "provider");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Intrinsics.checkNotNullParameter(provider, "provider");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
    }

    @Override
    @Nullable
    public Function1<Location, Unit> getLocationListener() {
        return (Function1<Location, Unit>) locationCallback;
    }

    @Override
    public void setLocationListener(@Nullable Function1<? super Location, Unit> callback1) {
        this.locationCallback = callback1;
    }

    @Override
    @Nullable
    public Object getLastLocation(@NotNull Continuation<? super ResolutionResult> continuation) {
        // Returns at once without suspending, and the continuation is not used.
        return this.locationManager.isProviderEnabled("gps") ? ResolutionResult.Empty.instance : new ResolutionResult.Message2("GPS isn't enabled");
    }

    @Override
    public void stop() {
        this.locationManager.removeUpdates(this.locationListener);
    }

    @Override
    public void start() {
        this.log.info("Legacy Location Manager used!");
        // The platform throws SecurityException here if location permission has not been granted.
        this.locationManager.requestLocationUpdates("gps", this.locationRequest.getInterval(), this.locationRequest.getSmallestDisplacement(), this.locationListener);
    }
}
