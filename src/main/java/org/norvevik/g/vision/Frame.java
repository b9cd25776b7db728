package org.norvevik.g.vision;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS Frame: the image a detector looks at. Detectors hand its G instance to GMS.
 */
public class Frame extends XObject {
    public Frame(XBox box) {
        super(box);
    }
}
