/*
 * Returns the first, most preferred ABI listed in Build.SUPPORTED_ABIS.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import kotlin.jvm.internal.Lambda

object PrimaryAbiReader : Lambda<String>(0), () -> String {
    override fun invoke(): String = Build.SUPPORTED_ABIS[0]
}
