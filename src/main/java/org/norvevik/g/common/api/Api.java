package org.norvevik.g.common.api;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Wraps a GMS Api: the description of one Play-services API and the options it takes.
 */
public final class Api<XO extends Api.ApiOptions> extends XObject {
    public Api(XBox box) {
        super(box);
    }

    /**
     * The adapter's form of GMS Api.ApiOptions.
     */
    public interface ApiOptions extends XInterface {
    }
}
