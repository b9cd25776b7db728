/*
 * Returns ZeroArgLambdaC.INSTANCE.get(), which is read again on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.ZeroArgLambdaC

object SingletonProviderC : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = ZeroArgLambdaC.INSTANCE.get()
}
