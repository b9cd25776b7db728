/*
 * Stores the given count in the record and stamps its last-seen time with the current time.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.SessionRecord
import unnamed.Timestamps

internal class ScreenMetricsStateSetter(private val state: SessionRecord) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.count = value
        state.lastSeen = Timestamps.now()
    }

}
