package org.norvevik.g.location;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS LocationSettingsResponse: the result of a settings check that passed.
 */
public final class LocationSettingsResponse extends XObject {
    public LocationSettingsResponse(XBox box) {
        super(box);
    }
}
