package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS LocationSettingsRequest: the location requests whose device settings
 * SettingsClient.checkLocationSettings checks.
 */
public final class LocationSettingsRequest extends XObject {
    public LocationSettingsRequest(XBox box) {
        super(box);
    }

    public static final class Builder extends XObject {
        public Builder() {
            super(null);
            setGInstance(new com.google.android.gms.location.LocationSettingsRequest.Builder());
        }

        private com.google.android.gms.location.LocationSettingsRequest.Builder gmsInstance() {
            return (com.google.android.gms.location.LocationSettingsRequest.Builder) getGInstance();
        }

        public Builder addLocationRequest(LocationRequest request) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).addLocationRequest(((com.google.android.gms.location.LocationRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            gmsInstance().addLocationRequest((com.google.android.gms.location.LocationRequest) (request == null ? null : request.getGInstance()));
            return this;
        }

        /**
         * True makes the resolution dialog show without a "never" choice.
         */
        public Builder setAlwaysShow(boolean show) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).setAlwaysShow(param0)");
            gmsInstance().setAlwaysShow(show);
            return this;
        }

        public LocationSettingsRequest build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).build()");
            return new LocationSettingsRequest(new XBox(gmsInstance().build()));
        }
    }
}
