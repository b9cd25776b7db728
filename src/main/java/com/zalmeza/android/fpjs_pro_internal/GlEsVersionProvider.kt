/*
 * Reports the OpenGL ES version string from the ActivityManager's device configuration, read on
 * each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.ActivityManagerHolder

internal class GlEsVersionProvider(
    @JvmField val holder: ActivityManagerHolder
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return holder.activityManager.deviceConfigurationInfo.glEsVersion
    }
}
