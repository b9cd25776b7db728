/*
 * Looks up the ConnectivityManager system service from the context on each call; the safe cast
 * yields null instead of throwing if the lookup returns nothing or another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import kotlin.jvm.internal.Lambda

internal class ConnectivityManagerProvider(
    @JvmField val context: Context
) : Lambda<ConnectivityManager?>(1), (Unit) -> ConnectivityManager? {
    override fun invoke(p1: Unit): ConnectivityManager? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
