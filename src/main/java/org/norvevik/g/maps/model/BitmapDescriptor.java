package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS BitmapDescriptor (a marker image), made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor extends XObject {
    public BitmapDescriptor(XBox box) {
        super(box);
    }
}
