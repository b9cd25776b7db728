/*
 * Returns ProviderRegistry.instance.get(), which is read again on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.ProviderRegistry

object SingletonProviderB : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = ProviderRegistry.instance.get()
}
