/*
 * Reads the confirm fragment's confirmViewModel, and when it holds a photo, sets step state Camera
 * and resends that photo; otherwise does nothing.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.data.models.Step

internal class ReturnToCameraLambda(private val outer: SelfieConfirmFragment) : Function0<Unit> {
    override fun invoke() {
        with(outer.confirmViewModel) {
            photoBitmap?.let {
                journeyViewModel.stepState.value = Step.StepState.Camera
                sendSelfieBitmap(it)
            }
        }
    }
}
