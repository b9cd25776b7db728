package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS LatLngBounds, built from the points it must contain.
 */
public final class LatLngBounds extends XObject {
    public LatLngBounds(XBox box) {
        super(box);
    }

    public static Builder builder() {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.LatLngBounds.builder()");
        return new Builder(new XBox(com.google.android.gms.maps.model.LatLngBounds.builder()));
    }

    public static final class Builder extends XObject {
        public Builder(XBox box) {
            super(box);
        }

        private com.google.android.gms.maps.model.LatLngBounds.Builder gmsInstance() {
            return (com.google.android.gms.maps.model.LatLngBounds.Builder) getGInstance();
        }

        /**
         * Grows the bounds to contain the point; returns this builder.
         */
        public Builder include(LatLng point) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).include(((com.google.android.gms.maps.model.LatLng) ((param0) == null ? null : (param0.getGInstance()))))");
            gmsInstance().include((com.google.android.gms.maps.model.LatLng) (point == null ? null : point.getGInstance()));
            return this;
        }

        /**
         * Throws IllegalStateException when no point was included.
         */
        public LatLngBounds build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).build()");
            return new LatLngBounds(new XBox(gmsInstance().build()));
        }
    }
}
