package com.zalmeza.android.fpjs_pro_internal

import unnamed.HardwareInfoString

/**
 * Returns the string from HardwareInfoString on every call, uncached.
 */
internal object HardwareInfoProvider : () -> String {
    override fun invoke(): String {
        return HardwareInfoString.INSTANCE.value()
    }
}
