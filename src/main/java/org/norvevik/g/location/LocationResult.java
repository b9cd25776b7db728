package org.norvevik.g.location;

import android.location.Location;

import java.util.List;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS LocationResult: the locations of one update, oldest first.
 */
public final class LocationResult extends XObject {
    public LocationResult(XBox box) {
        super(box);
    }

    private com.google.android.gms.location.LocationResult gmsInstance() {
        return (com.google.android.gms.location.LocationResult) getGInstance();
    }

    public List<Location> getLocations() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationResult) this.getGInstance()).getLocations()");
        return gmsInstance().getLocations();
    }

    /**
     * The newest location of the update.
     */
    public Location getLastLocation() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationResult) this.getGInstance()).getLastLocation()");
        return gmsInstance().getLastLocation();
    }
}
