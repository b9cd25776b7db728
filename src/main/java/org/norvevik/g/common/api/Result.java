package org.norvevik.g.common.api;

import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;

/**
 * The adapter's form of a GMS Result: the outcome of an API call, with its status.
 */
public interface Result extends XInterface {

    /**
     * A wrapper is unwrapped; any other implementation gets a GMS adapter that reads its status.
     */
    public static com.google.android.gms.common.api.Result toGInstance(final Result result) {
        if (result instanceof XGettable) {
            return (com.google.android.gms.common.api.Result) ((XGettable) result).getGInstance();
        }
        return new com.google.android.gms.common.api.Result() {
            public com.google.android.gms.common.api.Status getStatus() {
                Status status = result.getStatus();
                return status == null ? null : (com.google.android.gms.common.api.Status) status.getGInstance();
            }
        };
    }

    public static Object toZInstance(Result result) {
        return result.getGInstanceResult();
    }

    Status getStatus();

    Object getZInstanceResult();

    com.google.android.gms.common.api.Result getGInstanceResult();
}
