package org.norvevik.g.maps;

import org.norvevik.g.maps.model.LatLng;
import org.norvevik.g.maps.model.LatLngBounds;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XmsLog;

/**
 * Camera moves through the GMS CameraUpdateFactory, which needs the maps library initialised (a
 * MapView created, or MapsInitializer run).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Centres on the point, keeping the zoom.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLng(((com.google.android.gms.maps.model.LatLng) ((param0) == null ? null : (param0.getGInstance()))))");
        return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(
                (com.google.android.gms.maps.model.LatLng) (latLng == null ? null : latLng.getGInstance()))));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(((com.google.android.gms.maps.model.LatLng) ((param0) == null ? null : (param0.getGInstance()))), param1)");
        return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                (com.google.android.gms.maps.model.LatLng) (latLng == null ? null : latLng.getGInstance()), zoom)));
    }

    /**
     * Fits the bounds with the given padding in pixels on every side. As in GMS, moving with it
     * before the map view has been laid out throws IllegalStateException.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(((com.google.android.gms.maps.model.LatLngBounds) ((param0) == null ? null : (param0.getGInstance()))), param1)");
        return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                (com.google.android.gms.maps.model.LatLngBounds) (bounds == null ? null : bounds.getGInstance()), padding)));
    }
}
