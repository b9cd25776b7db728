package com.jaltezo.sdk.document.lambdas

import java.util.TimerTask

/**
 * No text result came within the timeout: the read counts as over, so the next in-position frame
 * starts a new one.
 */
internal class TextRecognitionTimeoutTask(private val processor: SmartCaptureProcessor) : TimerTask() {
    override fun run() {
        processor.textRecognitionTimeoutTimer.cancel()
        processor.textRecognitionTimeoutActive = false
        processor.textVerificationInProgress = false
    }
}
