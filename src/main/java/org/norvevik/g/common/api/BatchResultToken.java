/*
 * Typed token wrapper over an XBox, with static helpers that cast an object to it or test whether
 * a wrapper holds a Play services BatchResultToken.
 */
package org.norvevik.g.common.api;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;

public final class BatchResultToken<XR extends Result> extends XObject {

    public BatchResultToken(XBox box) {
        super(box);
    }

    public static BatchResultToken dynamicCast(Object obj){
        return(BatchResultToken) obj;
    }

    /**
     * Null or non-XGettable input gives false, and the test checks the getGInstance value rather
     * than obj itself.
     */
    public static boolean isInstance(Object obj){
        if(!(obj instanceof XGettable)){
            return false;
        }

        Object actual = ((XGettable)obj).getGInstance();
        return actual instanceof com.google.android.gms.common.api.BatchResultToken;
    }

}
