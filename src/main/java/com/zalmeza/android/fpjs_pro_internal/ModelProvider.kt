/*
 * Returns the device model name from Build.MODEL on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import kotlin.jvm.internal.Lambda

/**
 * Device model
 */
internal object ModelProvider : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return Build.MODEL
    }
}
