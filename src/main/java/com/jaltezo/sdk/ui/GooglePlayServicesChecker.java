/*
 * Reports, through one shared instance, whether Google Play services is usable on the device.
 */
package com.jaltezo.sdk.ui;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GooglePlayServicesChecker {
    public static final @NotNull GooglePlayServicesChecker instance = new GooglePlayServicesChecker();

    /**
     * Returns true only when the check gives ConnectionResult.SUCCESS; a null context, any other
     * status or an exception all give false.
     */
    public final boolean isGooglePlayServicesAvailable2(@Nullable Context context) {
        boolean result = false;
        if (context != null) {
            try {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    result = true;
                }
            } catch (Exception ignored) {
                // Any failure is treated as unavailable.
            }
        }
        return result;
    }
}
