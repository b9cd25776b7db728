package org.norvevik.g.security;

import android.content.Context;

import org.norvevik.g.common.ExtensionPlayServicesNotAvailableException;
import org.norvevik.g.common.ExtensionPlayServicesRepairableException;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XmsLog;

/**
 * Installs the security provider that Google Play services ships (up-to-date TLS), through the
 * GMS ProviderInstaller.
 */
public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    /**
     * Blocks while the provider is loaded; GMS failures come out as the adapter's exceptions.
     */
    public static void installIfNeeded(Context context)
            throws ExtensionPlayServicesRepairableException, ExtensionPlayServicesNotAvailableException {
        XmsLog.d("XMSRouter", "com.google.android.gms.security.ProviderInstaller.installIfNeeded(param0)");
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(context);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            throw new ExtensionPlayServicesRepairableException(new XBox(e));
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            throw new ExtensionPlayServicesNotAvailableException(new XBox(e));
        }
    }
}
