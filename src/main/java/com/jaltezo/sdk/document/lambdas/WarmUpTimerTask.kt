package com.jaltezo.sdk.document.lambdas

import java.util.TimerTask

/**
 * The capture screen's warm-up is over: the processor starts taking frames, the first of them
 * warming the detector up, and tracks documents from then on.
 */
internal class WarmUpTimerTask(private val processor: SmartCaptureProcessor) : TimerTask() {
    override fun run() {
        processor.warmUpScheduled = false
        processor.trackerResetPending = true
        processor.trackingEnabled = true
        processor.stopped = false
    }
}
