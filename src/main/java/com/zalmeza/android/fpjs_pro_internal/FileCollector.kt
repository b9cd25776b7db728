/*
 * Reads the text of every file with a configured name found one level below a configured root
 * directory, returning one string per matching file.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import unnamed.CollectedFileName
import unnamed.CollectedFilesRoot

internal object FileCollector : () -> List<String> {
    override fun invoke(): List<String> {
        val path = CollectedFilesRoot.INSTANCE.value()

        // listFiles returns null when the path is not a readable directory, so the assertion
        // throws here rather than yielding an empty list.
        val rootFiles = File(path).listFiles()!!

        return rootFiles.asList()
            .flatMap { it.listFiles()!!.asList().filter { it.name == CollectedFileName.INSTANCE.value() } }
            .map { item -> item.readText() }
    }
}
