/*
 * Turns sensor pair data into a two-entry map, putting resolution under the ResolutionKey value
 * and maxRange under the ZeroDefault value.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.ResolutionKey
import unnamed.SensorPairData
import unnamed.ZeroDefault

internal object SensorPairMapper : (SensorPairData) -> Map<String, Any?> {
    override fun invoke(data: SensorPairData): Map<String, Any?> {
        return mapOf(
            ResolutionKey.INSTANCE.value() to data.resolution,
            ZeroDefault.INSTANCE.value() to data.maxRange
        )
    }
}
