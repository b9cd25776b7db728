/*
 * Turns a Uri into a file string by delegating the lookup to the view model's uri content loader.
 */
package com.ixrevan.sns.videoident.presentation

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves file by [uri]
 */
internal class ResolveFileUri(private val model: SNSVideoIdentViewModel, private val uri: Uri) {
    suspend operator fun invoke(scope: CoroutineScope): String = model.uriContentLoader.fileUri(uri)
}
