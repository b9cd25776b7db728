/*
 * Reads the battery capacity through reflection on the hidden PowerProfile platform class, built
 * from the held context, and returns it as text.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import kotlin.jvm.internal.Lambda
import unnamed.ContextHolder

class BatteryCapacityReader(val contextHolder: ContextHolder) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(contextHolder.context)
        // A missing class, constructor or method, or a result that is not a Double, surfaces as an
        // exception to the caller.
        return (Class.forName("com.android.internal.os.PowerProfile")
            .getMethod("getBatteryCapacity").invoke(powerProfile) as Double).toString()
    }
}
