/*
 * Offers four suspend entry points that each pass a fixed quality code to one private routine.
 * That routine suspends the caller while the work runs on a Default-dispatcher coroutine. The
 * coroutine calls VideoController's convertVideo synchronously and maps the returned path into a
 * status. The caller resumes with that status, or with any exception thrown during conversion.
 * Only Completed and Failed are produced here; Started is never returned.
 */
package com.jaltezo.common.transcoder.compressor

import com.jaltezo.common.log.LogKt.TraceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object JalteZoVideoCompressor {

    private val TAG: String = JalteZoVideoCompressor::class.java.simpleName

    suspend fun compressVideoHigh(inputPath: String?, outputPath: String?): JalteZoVideoCompressionStatus {
        TraceLog(TAG, "compressVideoHigh")
        return compressVideo(inputPath, outputPath, 1)
    }

    suspend fun compressVideoMedium(inputPath: String?, outputPath: String?): JalteZoVideoCompressionStatus {
        TraceLog(TAG, "compressVideoMedium")
        return compressVideo(inputPath, outputPath, 2)
    }

    suspend fun compressVideoLow(inputPath: String?, outputPath: String?): JalteZoVideoCompressionStatus {
        TraceLog(TAG, "compressVideoLow")
        return compressVideo(inputPath, outputPath, 3)
    }

    suspend fun compressVideoSD(inputPath: String?, outputPath: String?): JalteZoVideoCompressionStatus {
        TraceLog(TAG, "compressVideoSD")
        return compressVideo(inputPath, outputPath, 4)
    }

    private suspend fun compressVideo(
        inputPath: String?,
        outputPath: String?,
        quality: Int
    ): JalteZoVideoCompressionStatus {
        // Bridges the launched coroutine back to the suspended caller, which is resumed from one
        // of two branches: with the mapped status, or with the thrown exception.
        return suspendCancellableCoroutine {
            CoroutineScope(Dispatchers.Default)
                .launch {
                    try {
                        val response = performCompression(inputPath, outputPath, quality)
                        it.resume(response)
                    } catch (e: Exception) {
                        it.resumeWithException(e)
                    }
                }
        }
    }

    private fun performCompression(inputPath: String?, outputPath: String?, quality: Int): JalteZoVideoCompressionStatus {
        // Progress updates are ignored
        return when (val videoPath = VideoController.getInstance()
            ?.convertVideo(inputPath, outputPath, quality, { })) {
            // A null result (no controller instance or no path) and an empty path both count as
            // failure; any other string becomes the Completed path.
            null, "" -> JalteZoVideoCompressionStatus.Failed
            else -> JalteZoVideoCompressionStatus.Completed(videoPath)
        }
    }
}
