/*
 * Deletes the confirm fragment's recording first, then posts a Finish step event on its capture
 * view model's navigation events.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.device.StepEvent

internal class FinishStepLambda(private val outer: SelfieConfirmFragment) : Function0<Unit> {
    override fun invoke() {
        outer.deleteRecording()
        outer.captureViewModel.navigationEvents.value = StepEvent(Step.StepType.Finish)
    }
}
