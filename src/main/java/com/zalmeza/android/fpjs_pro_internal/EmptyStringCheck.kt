package com.zalmeza.android.fpjs_pro_internal

import unnamed.Callback1

/**
 * Same test as IsEmptyStringPredicate: true only for a zero-length string.
 */
internal object EmptyStringCheck: Callback1<String, Boolean> {
    override fun invoke(string: String): Boolean = string.isEmpty()
}
