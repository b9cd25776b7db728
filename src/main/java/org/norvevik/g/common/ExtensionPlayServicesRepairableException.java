package org.norvevik.g.common;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

/**
 * Wraps GooglePlayServicesRepairableException (services need an update or enabling, which the
 * user can do). The GMS exception is also the cause.
 */
public class ExtensionPlayServicesRepairableException extends Exception implements XGettable {
    private final com.google.android.gms.common.GooglePlayServicesRepairableException gInstance;

    public ExtensionPlayServicesRepairableException(XBox box) {
        this((com.google.android.gms.common.GooglePlayServicesRepairableException) box.getGInstance());
    }

    private ExtensionPlayServicesRepairableException(com.google.android.gms.common.GooglePlayServicesRepairableException gInstance) {
        super(gInstance == null ? null : gInstance.getMessage(), gInstance);
        this.gInstance = gInstance;
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }
}
