/*
 * Wraps an XBox through XObject as a Result and hands itself to the static Result helpers to get
 * the Z-side and Play services forms of the result.
 */
package org.norvevik.g.common.api;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class BatchResult extends XObject implements Result {

    public BatchResult(XBox box) {
        super(box);
    }

    public static BatchResult dynamicCast(Object obj){
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object obj){
        throw new RuntimeException("Not Supported");
    }

    @Override
    public final Status getStatus() {
        throw new RuntimeException("Not Supported");
    }

    public final <XR extends Result> XR take(BatchResultToken<XR> token){
        throw new RuntimeException("Not Supported");
    }

    /**
     * The conversion is delegated to the static Result.toZInstance, which receives this wrapper.
     */
    @Override
    public Object getZInstanceResult(){
        return Result.toZInstance(this);
    }

    /**
     * Uses the same delegation through Result.toGInstance to reach the Play services Result type.
     */
    @Override
    public com.google.android.gms.common.api.Result getGInstanceResult(){
        return Result.toGInstance(this);
    }

}
