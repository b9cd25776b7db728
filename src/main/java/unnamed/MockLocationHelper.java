/*
 * Saves an optional mock location as two string entries in SharedPrefs, reads it back as a
 * Location by passing "mock" to toLocation, and checks installed apps for known mock-location apps
 * that are allowed to mock. setMockLocation and getMockLocation share the KEY_MOCKED_LATITUDE and
 * KEY_MOCKED_LONGITUDE keys, and passing null stores null under both. mockEnabled is a plain
 * in-memory flag that no other method here reads.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.norvevik.g.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MockLocationHelper {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Held only in memory; it is not persisted and does not affect getMockLocation.
     */
    public boolean mockEnabled;

    public final boolean isMockEnabled() {
        return mockEnabled;
    }

    public final void setMockEnabled(boolean enabled) {
        mockEnabled = enabled;
    }

    @Nullable
    public final Location getMockLocation() {
        Pair pair = PairUtils.of(SharedPrefs.getString("KEY_MOCKED_LATITUDE"), SharedPrefs.getString("KEY_MOCKED_LONGITUDE"));
        Object first = pair.getFirst();
        // These checks throw if SharedPrefs returns null for a key, so a missing coordinate must
        // come back as an empty string to be skipped quietly.
        Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
        // Only use the stored position when both coordinates are present
        if (((CharSequence) first).length() > 0) {
            Object second = pair.getSecond();
            Intrinsics.checkNotNullExpressionValue(second, "<get-second>(...)");
            if (((CharSequence) second).length() == 0) {
                pair = null;
            }
        } else {
            pair = null;
        }
        // Either string being empty gives null; "" with "55.3" returns null, and so does "25.2"
        // with "".
        if (pair != null) {
            Object latitudeValue = pair.component1();
            Intrinsics.checkNotNullExpressionValue(latitudeValue, "component1(...)");
            String latitude = (String) latitudeValue;
            Object longitudeValue = pair.component2();
            Intrinsics.checkNotNullExpressionValue(longitudeValue, "component2(...)");
            String longitude = (String) longitudeValue;
            // parseDouble throws NumberFormatException on text that is not a number; values
            // written by setMockLocation, such as "25.2048", parse back to the same doubles.
            return LocationExtensionsKt.toLocation(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), "mock");
        }
        return null;
    }

    public final void setMockLocation(@Nullable Location location) {
        LatLng latLng = null;
        if (location != null) {
            latLng = LocationExtensionsKt.toLatLng(location);
        }
        String longitudeText = null;
        // Both keys are always written, so the latitude and the longitude never come from
        // different calls.
        SharedPrefs.storeValue("KEY_MOCKED_LATITUDE", latLng != null ? Double.valueOf(latLng.getLatitude()).toString() : null);
        if (latLng != null) {
            longitudeText = Double.valueOf(latLng.getLongitude()).toString();
        }
        SharedPrefs.storeValue("KEY_MOCKED_LONGITUDE", longitudeText);
    }

    /**
     * Returns true when at least one installed app is on the known list and the system allows it
     * the mock-location op; each match is printed to standard output.
     */
    public final boolean detectMockApps(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Set knownMockApps = kotlin.collections.SetsKt.setOf("com.lexa.fakegps");
        AppOpsManager appOpsManager = ContextCompat.getSystemService(context, AppOpsManager.class);
        List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(128);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
        ArrayList arrayList = new ArrayList();
        for (Object installedApp : installedApplications) {
            ApplicationInfo applicationInfo = (ApplicationInfo) installedApp;
            String packageName = applicationInfo.packageName;
            int uid = applicationInfo.uid;
            // checkOp returns 0, AppOpsManager.MODE_ALLOWED, only when the op is allowed for that
            // uid and package; below API 23, or without an AppOpsManager, no app counts.
            try {
                // Keep only apps allowed to mock locations that are on the known list
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || appOpsManager == null
                        || appOpsManager.checkOp("android:mock_location", uid, packageName) != 0) {
                    continue;
                }
                if (!knownMockApps.contains(packageName)) {
                    continue;
                }
            } catch (Exception e) {
                // A check that throws, such as a SecurityException from checkOp, skips that app.
                continue;
            }
            arrayList.add(installedApp);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String message = "MOCKED LOCATION APP DETECTED: " + ((ApplicationInfo) it.next()).packageName;
            System.out.println(message);
        }
        return !arrayList.isEmpty();
    }

    /**
     * Holds no members; the synthetic constructor ignores its marker.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
