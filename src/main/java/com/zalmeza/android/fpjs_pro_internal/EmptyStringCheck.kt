package com.zalmeza.android.fpjs_pro_internal

/**
 * Tells whether a string has zero length; whitespace counts as content.
 */
internal object EmptyStringCheck: Function1<String, Boolean> {
    override fun invoke(string: String): Boolean = string.isEmpty()
}
