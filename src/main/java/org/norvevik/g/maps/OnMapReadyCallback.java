package org.norvevik.g.maps;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;

/**
 * Told when a MapView's map is ready to use.
 */
public interface OnMapReadyCallback extends XInterface {
    void onMapReady(ExtensionMap map);

    default com.google.android.gms.maps.OnMapReadyCallback getGInstanceOnMapReadyCallback() {
        return toGInstance(this);
    }

    default Object getZInstanceOnMapReadyCallback() {
        return toZInstance(this);
    }

    /**
     * The GMS form: a wrapper's own GMS callback, or one that hands the ready GoogleMap to the
     * callback as an ExtensionMap.
     */
    static com.google.android.gms.maps.OnMapReadyCallback toGInstance(final OnMapReadyCallback callback) {
        if (callback instanceof XGettable) {
            return (com.google.android.gms.maps.OnMapReadyCallback) ((XGettable) callback).getGInstance();
        }
        return googleMap -> callback.onMapReady(googleMap == null ? null : new ExtensionMap(new XBox(googleMap)));
    }

    /**
     * The form for the active backend, which is always GMS here (GlobalEnvSetting.isHms() is
     * false), so the same as toGInstance().
     */
    static Object toZInstance(OnMapReadyCallback callback) {
        return toGInstance(callback);
    }
}
