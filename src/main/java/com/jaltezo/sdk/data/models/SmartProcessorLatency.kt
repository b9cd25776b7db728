/*
 * Holds optional per-frame latency strings for four frame kinds, all defaulting to null.
 */
package com.jaltezo.sdk.data.models

data class SmartProcessorLatency(
    val objectDetectionFrameLatency: String? = null,
    val ocrFrameLatency: String? = null,
    val qualityFrameLatency: String? = null,
    val faceFrameLatency: String? = null,
)
