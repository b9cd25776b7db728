/*
 * Returns the device's total memory in bytes as reported by ActivityManager through a freshly
 * created MemoryInfo.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import unnamed.ActivityManagerHolder

internal class TotalMemoryReader(
    private val memoryContext: ActivityManagerHolder
) : () -> Long {
    override fun invoke(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the passed object, so totalMem is meaningful only after this call.
        memoryContext.activityManager!!.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }
}
