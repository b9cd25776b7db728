/*
 * Formats one byte as two lowercase hex digits: 10 gives 0a, -1 gives ff.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

object ByteToHexFormatter : Lambda<String>(1), (Byte) -> String {
    override fun invoke(byte: Byte): String {
        return String.format("%02x", byte)
    }
}
