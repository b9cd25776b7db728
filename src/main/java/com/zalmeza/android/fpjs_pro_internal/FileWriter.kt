/*
 * Writes a byte array to a named file in a storage directory, creating missing parent directories
 * and the file first; any existing content is replaced.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import unnamed.StorageDirectory

internal class FileWriter(
    private val directory: StorageDirectory,
    private val fileName: String,
    private val content: ByteArray
) : () -> Unit {
    override fun invoke(): Unit {
        // A null directory path throws here, before anything is created.
        val dir = File(directory.path!!)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File(directory.path + "/" + fileName)
        if (!file.exists()) {
            file.createNewFile()
        }

        file.writeBytes(content)
    }
}
