package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.journey.steps.selfie.SelfieSmartProcessor
import java.util.TimerTask

/**
 * Face detection kept failing: the processor falls back to manual capture. Clearing lastFrame
 * marks it idle, so the capture screen's next frame is taken (a failed detection stops taking
 * frames) and answered with MANUAL_CAPTURE.
 */
internal class ManualCaptureTimeoutTask(private val processor: SelfieSmartProcessor) : TimerTask() {
    override fun run() {
        processor.configureManualCapture(true)
        processor.lastFrame = null
    }
}
