package org.norvevik.g.common.api;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS Status: whether an API call succeeded.
 */
public final class Status extends XObject {
    public Status(XBox box) {
        super(box);
    }
}
