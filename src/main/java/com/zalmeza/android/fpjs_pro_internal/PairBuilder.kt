/*
 * Turns a value pair into a map whose two keys come from two singleton getters, with the first
 * value under the first key and the second value under the second.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.ProviderKeyA
import unnamed.ValuePair
import unnamed.ZeroArgFunctionD

object PairBuilder : Lambda<Map<*, *>>(1), (ValuePair) -> Map<*, *> {
    override fun invoke(userInfo: ValuePair): Map<*, *> =
        mapOf(
            Pair(ProviderKeyA.instance.get(), userInfo.first),
            Pair(ZeroArgFunctionD.INSTANCE.get(), userInfo.second)
        )
}
