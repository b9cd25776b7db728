package org.norvevik.g.maps;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps the GMS UiSettings of a map (its on-screen controls).
 */
public final class UiSettings extends XObject {
    public UiSettings(XBox box) {
        super(box);
    }

    private com.google.android.gms.maps.UiSettings gmsInstance() {
        return (com.google.android.gms.maps.UiSettings) getGInstance();
    }

    public boolean isZoomControlsEnabled() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isZoomControlsEnabled()");
        return gmsInstance().isZoomControlsEnabled();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setZoomControlsEnabled(param0)");
        gmsInstance().setZoomControlsEnabled(enabled);
    }

    public boolean isMapToolbarEnabled() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMapToolbarEnabled()");
        return gmsInstance().isMapToolbarEnabled();
    }

    public void setMapToolbarEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMapToolbarEnabled(param0)");
        gmsInstance().setMapToolbarEnabled(enabled);
    }

    public boolean isMyLocationButtonEnabled() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMyLocationButtonEnabled()");
        return gmsInstance().isMyLocationButtonEnabled();
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMyLocationButtonEnabled(param0)");
        gmsInstance().setMyLocationButtonEnabled(enabled);
    }
}
