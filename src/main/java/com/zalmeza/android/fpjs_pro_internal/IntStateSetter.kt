package com.zalmeza.android.fpjs_pro_internal

import unnamed.SessionRecord
import unnamed.Timestamps

internal class IntStateSetter(private val state: SessionRecord) : (Int) -> Unit {
    /**
     * Stamps sentAt with the current time on every call.
     */
    override fun invoke(value: Int) {
        state.sentAt = Timestamps.now()
    }
}
