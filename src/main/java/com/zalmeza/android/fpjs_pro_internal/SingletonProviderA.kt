/*
 * Returns EmptyDispatcher.instance.get(), which is read again on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.EmptyDispatcher

object SingletonProviderA : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = EmptyDispatcher.instance.get()
}
