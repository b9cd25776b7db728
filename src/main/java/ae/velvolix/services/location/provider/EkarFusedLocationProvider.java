package ae.velvolix.services.location.provider;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.SettingsClient;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.tasks.TasksKt;
import unnamed.LocationTracker;
import unnamed.ResolutionResult;
import unnamed.Timber;

/**
 * Locations from Google Play services' fused provider. The adapter objects it is given are
 * unwrapped to the Play services client, settings client and request they hold.
 */
public final class EkarFusedLocationProvider implements LocationTracker {
    @NotNull
    private final com.google.android.gms.location.FusedLocationProviderClient client;
    @NotNull
    private final com.google.android.gms.location.SettingsClient settingsClient;
    @NotNull
    private final Timber.LogTree log;
    @NotNull
    private final com.google.android.gms.location.LocationRequest request;
    @Nullable
    private Function1<? super Location, Unit> locationListener;
    private boolean started;

    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(@NotNull LocationResult result) {
            for (Location location : result.getLocations()) {
                deliver(location);
            }
        }
    };

    public EkarFusedLocationProvider(@NotNull FusedLocationProviderClient client, @NotNull SettingsClient settingsClient,
            @NotNull Timber.LogTree log, @NotNull LocationRequest request) {
        this.client = (com.google.android.gms.location.FusedLocationProviderClient) ((XGettable) client).getGInstance();
        this.settingsClient = (com.google.android.gms.location.SettingsClient) ((XGettable) settingsClient).getGInstance();
        this.log = log;
        this.request = (com.google.android.gms.location.LocationRequest) ((XGettable) request).getGInstance();
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public Function1<Location, Unit> getLocationListener() {
        return (Function1<Location, Unit>) locationListener;
    }

    @Override
    public void setLocationListener(@Nullable Function1<? super Location, Unit> listener) {
        this.locationListener = listener;
    }

    /**
     * Checks the device settings against the request: Empty when they satisfy it, ResolvableError
     * when the user can change them from a system dialog, Message otherwise.
     */
    @Override
    @Nullable
    public Object getLastLocation(@NotNull Continuation<? super ResolutionResult> completion) {
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        Task<ResolutionResult> check = settingsClient.checkLocationSettings(settingsRequest)
                .continueWith(EkarFusedLocationProvider::toResolutionResult);
        return TasksKt.await(check, completion);
    }

    private static ResolutionResult toResolutionResult(Task<LocationSettingsResponse> task) {
        if (task.isSuccessful()) {
            return ResolutionResult.Empty.instance;
        }
        Exception error = task.getException();
        if (error instanceof ResolvableApiException) {
            return new ResolutionResult.ResolvableError(
                    new org.norvevik.g.common.api.ResolvableApiException(new XBox(error)));
        }
        return new ResolutionResult.Message2(error != null ? error.getMessage() : null);
    }

    /**
     * Starts updates on the main looper, and hands on the last known location first so the
     * listener need not wait for a new fix. A second call while started does nothing.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }
        try {
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnFailureListener(e -> reportError(this, e));
            client.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            deliver(location);
                        }
                    })
                    .addOnFailureListener(e -> reportError(this, e));
            started = true;
        } catch (SecurityException e) {
            // No location permission yet; start is called again once it is granted.
            reportError(this, e);
        }
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        client.removeLocationUpdates(callback);
    }

    private void deliver(Location location) {
        Function1<? super Location, Unit> listener = locationListener;
        if (listener != null) {
            listener.invoke(location);
        }
    }

    public static void reportError(@NotNull EkarFusedLocationProvider provider, @NotNull Exception error) {
        provider.log.error(error);
    }
}
