package org.norvevik.g.maps;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS CameraUpdate, made by CameraUpdateFactory.
 */
public final class CameraUpdate extends XObject {
    public CameraUpdate(XBox box) {
        super(box);
    }
}
