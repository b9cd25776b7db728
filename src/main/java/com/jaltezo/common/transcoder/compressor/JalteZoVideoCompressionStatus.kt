/*
 * Models the outcome of a video compression: started, completed with an output path, or failed.
 */
package com.jaltezo.common.transcoder.compressor

sealed class JalteZoVideoCompressionStatus {
    object Started : JalteZoVideoCompressionStatus()
    data class Completed(val resultPath: String) : JalteZoVideoCompressionStatus()
    object Failed : JalteZoVideoCompressionStatus()
}
