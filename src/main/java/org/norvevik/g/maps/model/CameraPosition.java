package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS CameraPosition.
 */
public final class CameraPosition extends XObject {
    public CameraPosition(XBox box) {
        super(box);
    }

    /**
     * The point at the centre of the map.
     */
    public LatLng getTarget() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition) this.getGInstance()).target");
        com.google.android.gms.maps.model.LatLng target = ((com.google.android.gms.maps.model.CameraPosition) getGInstance()).target;
        return target == null ? null : new LatLng(new XBox(target));
    }
}
