package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import android.content.Intent
import com.jaltezo.common.util.NFC_STATUS
import com.jaltezo.sdk.journey.ui.ViewState

/**
 * Reports NFC as disabled and navigates the user to the system NFC settings page.
 */
internal class NfcDisabledAction(
    private val activity: JalteZoSDKJourneyActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onNfcStatus(NFC_STATUS.DISABLED)
        if (activity.journeyViewModel.isDynamicJourney) {
            activity.journeyViewModel.navigationEvents.value = ViewState()
        }
        // The settings page opens for both journey kinds, after the status is reported.
        val intent = Intent("android.settings.NFC_SETTINGS")
        activity.startActivity(intent)
    }
}
