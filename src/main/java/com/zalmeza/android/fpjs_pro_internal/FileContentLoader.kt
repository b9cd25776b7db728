/*
 * Loads a file's bytes from a storage directory, wrapping them in a success outcome, or returning
 * a FileNotFoundException failure when the file does not exist.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException
import unnamed.Failure
import unnamed.OkResult
import unnamed.Outcome
import unnamed.StorageDirectory

internal class FileContentLoader(
    private val directory: StorageDirectory,
    private val fileName: String
) : () -> Outcome<ByteArray, Exception> {
    override fun invoke(): Outcome<ByteArray, Exception> {
        // A directory with a null path throws here instead of producing a failure outcome.
        val pathString = directory.path!! + "/" + fileName
        val file = File(pathString)

        return if (file.exists()) {
            OkResult(file.readBytes())
        } else {
            Failure(FileNotFoundException())
        }
    }
}
