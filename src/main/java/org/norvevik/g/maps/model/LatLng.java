package org.norvevik.g.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS LatLng. Equal when the GMS points are equal; parcels as the GMS point, so it can be
 * passed in a Bundle.
 */
public final class LatLng extends XObject implements Parcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(new XBox(com.google.android.gms.maps.model.LatLng.CREATOR.createFromParcel(source)));
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public LatLng(XBox box) {
        super(box);
    }

    /**
     * As in GMS, the latitude is clamped to [-90, 90] and the longitude wrapped into [-180, 180).
     */
    public LatLng(double latitude, double longitude) {
        super(null);
        setGInstance(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
    }

    private com.google.android.gms.maps.model.LatLng gmsInstance() {
        return (com.google.android.gms.maps.model.LatLng) getGInstance();
    }

    public double getLatitude() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLng) this.getGInstance()).latitude");
        return gmsInstance().latitude;
    }

    public double getLongitude() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLng) this.getGInstance()).longitude");
        return gmsInstance().longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LatLng && gmsInstance().equals(((LatLng) other).gmsInstance());
    }

    @Override
    public int hashCode() {
        return gmsInstance().hashCode();
    }

    @Override
    public String toString() {
        return gmsInstance().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        gmsInstance().writeToParcel(dest, flags);
    }
}
