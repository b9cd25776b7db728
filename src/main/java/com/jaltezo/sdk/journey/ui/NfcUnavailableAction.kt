package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.common.util.NFC_STATUS
import com.jaltezo.sdk.journey.ui.ViewState

/**
 * Reports NFC as not available, then either posts a new view state
 * or skips the NFC step.
 */
internal class NfcUnavailableAction(
    private val activity: JalteZoSDKJourneyActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onNfcStatus(NFC_STATUS.NOT_AVAILABLE)
        // Dynamic journeys reset the view state; other journeys skip the NFC step instead.
        if (activity.journeyViewModel.isDynamicJourney) {
            activity.journeyViewModel.navigationEvents.value = ViewState()
        } else {
            activity.journeyViewModel.skipStep()
        }
    }
}
