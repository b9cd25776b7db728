package org.norvevik.g.common.images;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS Size (a width and height in pixels, such as a camera preview size).
 */
public final class Size extends XObject {
    public Size(XBox box) {
        super(box);
    }
}
