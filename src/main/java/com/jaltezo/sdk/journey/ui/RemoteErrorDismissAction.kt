package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.data.models.RemoteError

/**
 * Hands the remote error to the activity and then clears it from the view model.
 */
internal class RemoteErrorDismissAction(
    private val activity: JalteZoSDKJourneyActivity,
    private val remoteError: RemoteError
) : Function0<Unit> {
    override fun invoke() {
        activity.handleRemoteError(activity, remoteError)
        // Cleared only after the handler returns, so if it throws, the error stays set.
        activity.journeyViewModel.remoteError.value = null
    }
}
