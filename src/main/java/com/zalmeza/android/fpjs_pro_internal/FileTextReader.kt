/*
 * Reads the file at a configured path as UTF-8 text and strips leading and trailing whitespace.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import unnamed.TextFilePath

internal object FileTextReader : () -> String {
    override fun invoke(): String {
        val filePath = TextFilePath.INSTANCE.value()
        return File(filePath).readBytes().toString(Charsets.UTF_8).trim()
    }
}
