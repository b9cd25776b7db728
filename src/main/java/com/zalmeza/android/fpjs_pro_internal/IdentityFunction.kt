package com.zalmeza.android.fpjs_pro_internal

import unnamed.Callback1

internal object IdentityFunction : Callback1<Any?, Any?> {
    /**
     * Returns the same reference, with no copy or conversion.
     */
    override fun invoke(value: Any?): Any? {
        return value
    }
}
