package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.journey.steps.selfie.SelfieSmartProcessor
import java.util.TimerTask

/** The current selfie action was not performed in its time: one retry is used up. */
internal class ActionTimeoutTask(private val processor: SelfieSmartProcessor) : TimerTask() {
    override fun run() {
        processor.onActionTimeout()
    }
}
