package com.jaltezo.sdk.document.lambdas

import java.util.TimerTask

/**
 * The document did not settle in place: the next frame warms the detector up again, which drops
 * its tracking.
 */
internal class TrackerResetTask(private val processor: SmartCaptureProcessor) : TimerTask() {
    override fun run() {
        processor.trackerResetTimer.cancel()
        processor.trackerResetActive = false
        processor.trackerResetPending = true
    }
}
