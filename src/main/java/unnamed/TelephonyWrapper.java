/*
 * Holds a TelephonyManager given at construction in a public final field, adding no behaviour of
 * its own.
 */
package unnamed;

import android.telephony.TelephonyManager;

public final class TelephonyWrapper {
    public final TelephonyManager telephony;

    public TelephonyWrapper(TelephonyManager telephony) {
        super();
        this.telephony = telephony;
    }
}
