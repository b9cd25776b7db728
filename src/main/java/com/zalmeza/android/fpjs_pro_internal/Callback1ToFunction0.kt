/*
 * Wraps a one-argument callback that takes Unit as a no-argument function, passing Unit on each
 * call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

internal class Callback1ToFunction0<R>(
    @JvmField val callback: (Unit) -> R
) : Lambda<R>(0), () -> R {
    override fun invoke(): R = callback(Unit)
}
