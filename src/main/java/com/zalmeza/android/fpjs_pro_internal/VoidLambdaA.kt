/*
 * A shared no-argument function object whose call does nothing.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

object VoidLambdaA : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
