/*
 * Stamps the record's end time with the current time each time it is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.SessionRecord
import unnamed.Timestamps

internal class TimestampStateSetter(private val state: SessionRecord) : () -> Unit {
    override fun invoke(): Unit {
        state.endTime = Timestamps.now()
    }
}
