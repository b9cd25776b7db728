package com.zalmeza.android.fpjs_pro_internal

import unnamed.Callback1

internal object IsZeroIntPredicate : Callback1<Number, Boolean> {
    override fun invoke(state: Number): Boolean {
        // The value is truncated first, so 0.7 and -0.5 also count as zero.
        return state.toInt() == 0
    }
}
