/*
 * Holds conversion and type-check helpers between the geofencing API types of two location
 * libraries and raw objects. Each method throws a RuntimeException with "Not Supported" instead of
 * returning a value.
 */
package unnamed;

import com.google.android.gms.location.GeofencingApi;

public final class GeofencingApiBridge {
    public static GeofencingApi toGms(org.norvevik.g.location.GeofencingApi api) {
        throw new RuntimeException("Not Supported");
    }

    public static Object toRaw(org.norvevik.g.location.GeofencingApi api) {
        throw new RuntimeException("Not Supported");
    }

    public static org.norvevik.g.location.GeofencingApi toXms(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }
}
