package org.norvevik.g.maps.model;

import java.util.List;

import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps GMS PolygonOptions. The setters change these options and return this object.
 */
public final class PolygonOptions extends XObject {
    public PolygonOptions() {
        super(null);
        setGInstance(new com.google.android.gms.maps.model.PolygonOptions());
    }

    public PolygonOptions(XBox box) {
        super(box);
    }

    private com.google.android.gms.maps.model.PolygonOptions gmsInstance() {
        return (com.google.android.gms.maps.model.PolygonOptions) getGInstance();
    }

    /**
     * Appends a vertex to the outline.
     */
    public PolygonOptions add(LatLng point) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).add(((com.google.android.gms.maps.model.LatLng) ((param0) == null ? null : (param0.getGInstance()))))");
        gmsInstance().add((com.google.android.gms.maps.model.LatLng) (point == null ? null : point.getGInstance()));
        return this;
    }

    /**
     * The outline's vertices in the order added, as new wrappers.
     */
    public List<LatLng> getPoints() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).getPoints()");
        return Utils.mapCollection(gmsInstance().getPoints(), point -> new LatLng(new XBox(point)));
    }

    /**
     * ARGB colour.
     */
    public PolygonOptions fillColor(int color) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).fillColor(param0)");
        gmsInstance().fillColor(color);
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).strokeColor(param0)");
        gmsInstance().strokeColor(color);
        return this;
    }

    /**
     * In screen pixels.
     */
    public PolygonOptions strokeWidth(float width) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).strokeWidth(param0)");
        gmsInstance().strokeWidth(width);
        return this;
    }

    /**
     * Only clickable polygons reach the map's polygon click listener.
     */
    public PolygonOptions clickable(boolean clickable) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolygonOptions) this.getGInstance()).clickable(param0)");
        gmsInstance().clickable(clickable);
        return this;
    }
}
