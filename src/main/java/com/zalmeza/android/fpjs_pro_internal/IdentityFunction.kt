package com.zalmeza.android.fpjs_pro_internal

/**
 * Returns its argument unchanged, passing null through as null.
 */
internal object IdentityFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
