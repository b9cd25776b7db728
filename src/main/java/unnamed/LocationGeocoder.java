/*
 * Builds a LocationInfo for a location: country codes from a reverse-geocode lookup, whether the
 * fix is mocked, the caller's source label and how old the fix is. Each of the three lookups runs
 * in its own try block, stores either a value or a kotlin Result failure, and is unwrapped through
 * ResultAdapter, ResultHandler and ResultValues.getOrDefault. A failure in one part does not stop
 * the others. A null location yields null.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class LocationGeocoder {
    public final GeocoderProvider geocoderProvider;
    public final TaskDispatcher dispatcher;

    public LocationGeocoder(GeocoderProvider geocoderProvider, TaskDispatcher dispatcher) {
        this.geocoderProvider = geocoderProvider;
        this.dispatcher = dispatcher;
    }

    // Collects country codes, mock flag and fix age (ms) of a location; each part falls back to a default on failure
    public static final LocationInfo createLocationInfo(
            LocationGeocoder locationGeocoder, Location location, String source, int maxAddresses) {
        LocationInfo info = null;
        // With no location, no lookup runs and the method returns null, not an empty LocationInfo.
        if (location != null) {
            Object countriesResult;
            try {
                GeocoderProvider provider = locationGeocoder.geocoderProvider;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Geocoder geocoder = provider.geocoder;
                // A missing Geocoder makes checkNotNull throw, which the catch turns into a
                // failure, so countries ends up as the empty-list default.
                Intrinsics.checkNotNull(geocoder);
                // maxAddresses caps how many addresses are requested. The call runs on the
                // caller's thread.
                Iterable addresses = geocoder.getFromLocation(latitude, longitude, maxAddresses);
                Intrinsics.checkNotNull(addresses);
                ArrayList countryCodes = new ArrayList<>();
                // Null addresses and addresses without a country code are skipped. Duplicates are
                // kept, so two addresses in one country give that code twice.
                for (Address address : (Iterable<Address>) addresses) {
                    String countryCode;
                    if (address != null) {
                        countryCode = address.getCountryCode();
                    } else {
                        countryCode = null;
                    }
                    if (countryCode != null) {
                        countryCodes.add(countryCode);
                    }
                }
                countriesResult = countryCodes;
            } catch (Throwable e) {
                countriesResult = kotlin.ResultKt.createFailure(e);
            }
            // The fallback passed here is an empty list, used when the geocoding step failed.
            List countries =
                    (List)
                            ResultValues.getOrDefault(
                                    ResultHandler.handle(ResultAdapter.adapt(countriesResult)),
                                    CollectionsKt.emptyList());
            Object mockResult;
            try {
                // Below API 31 the older isFromMockProvider is used, and from API 31 on isMock.
                // Failure falls back to false below.
                mockResult = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? location.isFromMockProvider() : location.isMock());
            } catch (Throwable e) {
                mockResult = kotlin.ResultKt.createFailure(e);
            }
            boolean isMock =
                    (Boolean)
                            ResultValues.getOrDefault(
                                    ResultHandler.handle(ResultAdapter.adapt(mockResult)),
                                    Boolean.FALSE);
            Object ageResult;
            try {
                // Both clocks are elapsed-realtime nanoseconds, so dividing by 1,000,000 gives
                // milliseconds; a difference of 2,500,000,000 ns gives an age of 2500 ms.
                ageResult = ((SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000);
            } catch (Throwable e) {
                ageResult = kotlin.ResultKt.createFailure(e);
            }
            // On failure the age falls back to 0 ms.
            long ageMillis =
                    ((Number)
                            ResultValues.getOrDefault(
                                    ResultHandler.handle(ResultAdapter.adapt(ageResult)),
                                    0L)).longValue();
            info = new LocationInfo(countries, isMock, source, ageMillis);
        }
        return info;
    }
}
