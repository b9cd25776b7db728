/*
 * Declares static conversions between ExtensionMap camera-change listeners, GoogleMap listeners
 * and wrapper objects, but each of the four methods throws RuntimeException("Not Supported") on
 * every call, so callers get no result.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

import org.norvevik.g.maps.ExtensionMap;

public final class CameraListenerConverter {

    public static GoogleMap.OnCameraChangeListener toGmsListener(ExtensionMap.OnCameraChangeListener impl) {
        throw new RuntimeException("Not Supported");
    }

    public static Object wrapListener(ExtensionMap.OnCameraChangeListener impl) {
        throw new RuntimeException("Not Supported");
    }

    public static ExtensionMap.OnCameraChangeListener unwrapListener(Object xmsWrapper) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isXmsListener(Object xmsWrapper) {
        throw new RuntimeException("Not Supported");
    }
}
