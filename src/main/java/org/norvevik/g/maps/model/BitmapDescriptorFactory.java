package org.norvevik.g.maps.model;

import android.graphics.Bitmap;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XmsLog;

/**
 * Makes marker images through the GMS BitmapDescriptorFactory, which needs the maps library
 * initialised (a MapView created, or MapsInitializer run).
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(param0)");
        return new BitmapDescriptor(new XBox(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(image)));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(param0)");
        return new BitmapDescriptor(new XBox(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId)));
    }
}
