package com.jaltezo.sdk.selfie

private class ReloadJourneyLambda(private val outer: SelfieConfirmFragment) : Function0<Unit> {
    override fun invoke() {
        // Uploads again, this time asking for the network config to be reloaded.
        outer.captureViewModel.uploadBitmapAsync(withNetworkConfigReload = true)
    }
}
