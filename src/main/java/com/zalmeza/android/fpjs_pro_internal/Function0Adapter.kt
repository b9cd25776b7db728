/*
 * Adapts a no-argument function into one that takes Unit and ignores it.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

internal class Function0Adapter<R>(
    @JvmField val function: () -> R?
) : Lambda<R?>(1), (Unit) -> R? {
    override fun invoke(p1: Unit) = function()
}
