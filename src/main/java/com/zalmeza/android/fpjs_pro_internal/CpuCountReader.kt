/*
 * Returns the number of processors the Java runtime reports as available.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

object CpuCountReader : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int {
        return Runtime.getRuntime().availableProcessors()
    }
}
