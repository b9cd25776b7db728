package com.zalmeza.android.fpjs_pro_internal

/**
 * True when the number truncates to zero, so 0.7 counts as zero.
 */
internal object IsZeroIntPredicate : Function1<Number, Boolean> {
    override fun invoke(state: Number): Boolean {
        return state.toInt() == 0
    }
}
