package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps GMS MarkerOptions. The setters change these options and return this object.
 */
public final class MarkerOptions extends XObject {
    public MarkerOptions() {
        super(null);
        setGInstance(new com.google.android.gms.maps.model.MarkerOptions());
    }

    public MarkerOptions(XBox box) {
        super(box);
    }

    private com.google.android.gms.maps.model.MarkerOptions gmsInstance() {
        return (com.google.android.gms.maps.model.MarkerOptions) getGInstance();
    }

    public MarkerOptions position(LatLng latLng) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).position(((com.google.android.gms.maps.model.LatLng) ((param0) == null ? null : (param0.getGInstance()))))");
        gmsInstance().position((com.google.android.gms.maps.model.LatLng) (latLng == null ? null : latLng.getGInstance()));
        return this;
    }

    /**
     * Null for the default marker image.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).icon(((com.google.android.gms.maps.model.BitmapDescriptor) ((param0) == null ? null : (param0.getGInstance()))))");
        gmsInstance().icon((com.google.android.gms.maps.model.BitmapDescriptor) (icon == null ? null : icon.getGInstance()));
        return this;
    }

    public MarkerOptions title(String title) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).title(param0)");
        gmsInstance().title(title);
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).snippet(param0)");
        gmsInstance().snippet(snippet);
        return this;
    }

    /**
     * Null until position() is called.
     */
    public LatLng getPosition() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).getPosition()");
        com.google.android.gms.maps.model.LatLng position = gmsInstance().getPosition();
        return position == null ? null : new LatLng(new XBox(position));
    }
}
