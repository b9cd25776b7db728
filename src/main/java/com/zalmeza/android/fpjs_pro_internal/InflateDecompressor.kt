/*
 * Decompresses raw deflate bytes, such as DeflateCompressor output, back to the original bytes.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateDecompressor(private val data: ByteArray) : Function0<ByteArray> {
    override fun invoke(): ByteArray {
        // nowrap true expects no zlib header.
        val inflater = Inflater(true)
        return try {
            InflaterInputStream(ByteArrayInputStream(data), inflater).use {
                it.readBytes()
            }
        } finally {
            // Frees native memory even if reading throws.
            inflater.end()
        }
    }
}
