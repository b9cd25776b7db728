/*
 * Builds a list of LocationInfo entries, one per provider name. collectLocations takes a provider
 * list from one timed task, gets a Location for each name from another, and passes it to
 * toLocationInfo, keeping only non-null results. Each task runs through
 * TimedRequestHelper.runWithTimeout, and its outcome is read with TaskResults.valueOr against a
 * per-call fallback: an empty list, a null Location, Boolean.FALSE for the check, and 0L for the
 * stored number.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LocationCollector {
    public final Context context;
    public final LocationManager locationManager;

    public LocationCollector(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    // Returns null when there is no location or the check on it fails.
    public static LocationInfo toLocationInfo(Location location, String provider) {
        LocationInfo locationInfo = null;
        if (location != null) {
            if (!(Boolean) TaskResults.valueOr(TimedRequestHelper.runWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.u4(location), 7),
                    Boolean.FALSE)) {
                // A false check result drops the location, so the method returns null, the same as
                // it does for a missing location.
                location = null;
            }
            if (location != null) {
                // The long stored with the provider comes from a second task on the same location,
                // read with 0L as its fallback.
                locationInfo = new LocationInfo(provider,
                        ((Number) TaskResults.valueOr(TimedRequestHelper.runWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.o4(location), 7), 0L))
                        .longValue());
            }
        }
        return locationInfo;
    }

    public final ArrayList collectLocations() {
        // The list is raw-typed; elements are cast to String in the loop, so a list holding
        // anything else fails there with ClassCastException.
        Iterable providers = (List) TaskResults.valueOr(TimedRequestHelper.runWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.q4(this), 7), CollectionsKt.emptyList());
        ArrayList arrayList = new ArrayList<>();
        for (String provider : (Iterable<String>) providers) {
            LocationInfo locationInfo = toLocationInfo((Location) TaskResults.valueOr(TimedRequestHelper.runWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.p4(this, provider), 7), null),
                    provider);
            // Providers whose location is missing or fails the check add nothing, so the result
            // can be shorter than the provider list or empty.
            if (locationInfo != null) {
                arrayList.add(locationInfo);
            }
        }
        return arrayList;
    }
}
