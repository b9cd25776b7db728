package com.jaltezo.sdk.document.lambdas

import java.util.TimerTask

/**
 * Text stayed too thin to verify: the next frame asks for a manual capture.
 */
internal class ManualCaptureTask(private val processor: SmartCaptureProcessor) : TimerTask() {
    override fun run() {
        processor.manualCaptureTimer.cancel()
        processor.manualCaptureActive = false
        processor.manualCaptureRequested = true
    }
}
