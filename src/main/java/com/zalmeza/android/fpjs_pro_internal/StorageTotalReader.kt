/*
 * Returns the total bytes from the stats source's StatFs and throws if that StatFs is null.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.StatsSource

class StorageTotalReader(val statsSource: StatsSource) : Lambda<Long>(0), () -> Long {
    override fun invoke(): Long = statsSource.statFs!!.totalBytes

}
