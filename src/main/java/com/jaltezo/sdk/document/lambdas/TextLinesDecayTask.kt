package com.jaltezo.sdk.document.lambdas

import java.util.TimerTask

/**
 * Reads keep falling short: one line fewer is asked for. From three lines down a failed read
 * starts the manual-capture timer instead.
 */
internal class TextLinesDecayTask(private val processor: SmartCaptureProcessor) : TimerTask() {
    override fun run() {
        processor.textLinesDecayTimer.cancel()
        processor.textLinesDecayActive = false
        if (processor.minTextLineCount > 1) processor.minTextLineCount--
    }
}
