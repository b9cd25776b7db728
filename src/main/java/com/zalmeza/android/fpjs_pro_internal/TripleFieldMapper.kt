/*
 * Builds a three-entry map from camera info, placing its name, type and orientation under the
 * values of three key singletons.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.CameraInfo
import unnamed.NoOpScheduler
import unnamed.OrientationKey
import unnamed.ZeroDefault

internal object TripleFieldMapper : (CameraInfo) -> Map<String, Any?> {
    override fun invoke(info: CameraInfo): Map<String, Any?> = mapOf(
        ZeroDefault.INSTANCE.value() to info.name,
        NoOpScheduler.INSTANCE.value() to info.type,
        OrientationKey.INSTANCE.value() to info.orientation
    )
}
