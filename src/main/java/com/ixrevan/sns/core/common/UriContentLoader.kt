package com.ixrevan.sns.core.common

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Reads a file the user picked (a content address) into the app's cache.
 */
class UriContentLoader(private val context: Context) {

    /**
     * Copies what [uri] holds into a cache file named like the picked one and gives the copy's
     * file address; an empty string when the content can't be read.
     */
    fun fileUri(uri: Uri): String {
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "picked"
        val file = File(context.cacheDir, "sns_$name")
        val input = context.contentResolver.openInputStream(uri) ?: return ""
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return "file://" + file.absolutePath
    }
}
