/*
 * Compresses a byte array into raw deflate bytes at the default level.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateCompressor(private val data: ByteArray) : Function0<ByteArray> {
    override fun invoke(): ByteArray {
        // nowrap true omits the zlib header and checksum.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        return try {
            DeflaterInputStream(ByteArrayInputStream(data), deflater).use {
                it.readBytes()
            }
        } finally {
            // Frees native memory even if reading throws.
            deflater.end()
        }
    }
}
