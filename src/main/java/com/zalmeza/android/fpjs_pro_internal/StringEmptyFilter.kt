package com.zalmeza.android.fpjs_pro_internal

/**
 * True only for a zero-length build tag; whitespace counts as content.
 */
internal object StringEmptyFilter : Function1<String, Boolean> {
    override fun invoke(buildTag: String): Boolean = buildTag.isEmpty()
}
