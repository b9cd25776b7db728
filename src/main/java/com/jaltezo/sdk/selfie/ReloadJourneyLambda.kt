package com.jaltezo.sdk.selfie

internal class ReloadJourneyLambda(private val outer: SelfieConfirmFragment) : Function0<Unit> {
    override fun invoke() {
        // The recording's upload failed (the step data goes up on its own): sends the recording again.
        outer.captureViewModel.uploadBitmapAsync(submitVideoOnly = true)
    }
}
