package com.zalmeza.android.fpjs_pro_internal

import unnamed.Callback1

internal object StringEmptyFilter : Callback1<String, Boolean> {
    /**
     * True only when the tag has zero length; blank tags count as non-empty.
     */
    override fun invoke(buildTag: String): Boolean = buildTag.isEmpty()
}
