/*
 * Waits until it is invoked to resolve the held provider, then returns whatever the static resolve
 * call yields.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.DeviceProvider

class ProviderValueGetter(val provider: DeviceProvider) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return DeviceProvider.resolve(provider)
    }
}
