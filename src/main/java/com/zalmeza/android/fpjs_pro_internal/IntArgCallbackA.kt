/*
 * Binds an integer to a target callback, so a call with no arguments runs target(argument).
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

class IntArgCallbackA(val argument: Int, target: IntArgCallbackTargetA) : Lambda<Unit>(0), () -> Unit {
    val callback: (Int) -> Any? = target

    override fun invoke() {
        callback(argument)
    }
}
