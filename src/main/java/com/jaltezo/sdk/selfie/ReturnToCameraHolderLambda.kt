/*
 * Resends the capture fragment's stored photoBitmap through sendSelfieBitmap with step state
 * Camera, and does nothing when no photo is stored.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.sdk.data.models.Step

internal class ReturnToCameraHolderLambda(private val outer: SelfieCaptureFragment) : Function0<Unit> {
    override fun invoke() {
        with(outer.selfieViewModel) {
            photoBitmap?.let {
                journeyViewModel.stepState.value = Step.StepState.Camera
                sendSelfieBitmap(it)
            }
        }
    }
}
