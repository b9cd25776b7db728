package com.zalmeza.android.fpjs_pro_internal

import unnamed.InfoSource

/**
 * Returns whatever the wrapped source yields from read on each call.
 */
class InfoSourceReader(private val source: InfoSource) : Function0<Any?> {
    override fun invoke(): Any? = source.read()
}
