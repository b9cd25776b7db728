/*
 * Looks up the TelephonyManager system service from the context on each call; the safe cast yields
 * null if the lookup returns nothing or another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager
import kotlin.jvm.internal.Lambda

internal class TelephonyManagerProvider(
    @JvmField val context: Context
) : Lambda<TelephonyManager?>(1), (Unit) -> TelephonyManager? {
    override fun invoke(p1: Unit): TelephonyManager? {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
