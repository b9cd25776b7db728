/*
 * Returns the ID of the JVM's current default time zone, read fresh on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.TimeZone
import unnamed.ReceiverMarker

internal object TimeZoneIdProvider : Function1<ReceiverMarker, String> {
    override fun invoke(receiver: ReceiverMarker): String {
        return TimeZone.getDefault()!!.id!!
    }
}
