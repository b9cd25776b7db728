package com.zalmeza.android.fpjs_pro_internal

/**
 * True only for a zero-length setting value; whitespace counts as content.
 */
internal object IsEmptyStringPredicate: Function1<String, Boolean> {
    override fun invoke(settingValue: String): Boolean = settingValue.isEmpty()
}
