package org.norvevik.g.location;

import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS LocationRequest: how often and how precisely locations are wanted. A new one has the
 * GMS defaults (balanced power accuracy, one hour interval); the setters change it and return it.
 * Its only constructor is the no-argument one, so Koin can build it by reference.
 */
@SuppressWarnings("deprecation")
public final class LocationRequest extends XObject {
    public LocationRequest() {
        super(null);
        setGInstance(new com.google.android.gms.location.LocationRequest());
    }

    private com.google.android.gms.location.LocationRequest gmsInstance() {
        return (com.google.android.gms.location.LocationRequest) getGInstance();
    }

    public static int getPRIORITY_HIGH_ACCURACY() {
        XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY");
        return com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY;
    }

    public static int getPRIORITY_BALANCED_POWER_ACCURACY() {
        XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY");
        return com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    }

    public int getPriority() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).getPriority()");
        return gmsInstance().getPriority();
    }

    public LocationRequest setPriority(int priority) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).setPriority(param0)");
        gmsInstance().setPriority(priority);
        return this;
    }

    /**
     * Wanted time between updates, in milliseconds.
     */
    public long getInterval() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).getInterval()");
        return gmsInstance().getInterval();
    }

    public LocationRequest setInterval(long millis) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).setInterval(param0)");
        gmsInstance().setInterval(millis);
        return this;
    }

    /**
     * Shortest time between updates, in milliseconds.
     */
    public long getFastestInterval() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).getFastestInterval()");
        return gmsInstance().getFastestInterval();
    }

    public LocationRequest setFastestInterval(long millis) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).setFastestInterval(param0)");
        gmsInstance().setFastestInterval(millis);
        return this;
    }

    /**
     * Shortest move between updates, in metres.
     */
    public float getSmallestDisplacement() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).getSmallestDisplacement()");
        return gmsInstance().getSmallestDisplacement();
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationRequest) this.getGInstance()).setSmallestDisplacement(param0)");
        gmsInstance().setSmallestDisplacement(meters);
        return this;
    }
}
