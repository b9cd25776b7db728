package org.norvevik.g.common;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

/**
 * Wraps GooglePlayServicesNotAvailableException (services missing or unusable, not fixable by the
 * user). The GMS exception is also the cause.
 */
public class ExtensionPlayServicesNotAvailableException extends Exception implements XGettable {
    private final com.google.android.gms.common.GooglePlayServicesNotAvailableException gInstance;

    public ExtensionPlayServicesNotAvailableException(XBox box) {
        this((com.google.android.gms.common.GooglePlayServicesNotAvailableException) box.getGInstance());
    }

    private ExtensionPlayServicesNotAvailableException(com.google.android.gms.common.GooglePlayServicesNotAvailableException gInstance) {
        super(gInstance == null ? null : gInstance.getMessage(), gInstance);
        this.gInstance = gInstance;
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }
}
