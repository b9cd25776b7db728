/*
 * Stamps the record's first-seen time with the current time each time it is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.SessionRecord
import unnamed.Timestamps

internal class TimestampStateSetterB(private val state: SessionRecord) : () -> Unit {
    override fun invoke(): Unit {
        state.firstSeen = Timestamps.now()
    }
}
