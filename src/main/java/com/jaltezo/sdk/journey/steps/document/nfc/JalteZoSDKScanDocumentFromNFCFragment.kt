/*
 * Starts an NFC document scan when the fragment is created and records how long the scan ran. On
 * creation it marks the screen start and checks that the NFC helper class is present. If it is
 * missing, an error dialog sends the user back. Otherwise it starts journey-summary polling, shows
 * a loader and begins the scan with callbacks built from this fragment. handleCancel flags
 * cancellation on the activity-scoped view model and logs a timing metric chosen by
 * nfcChipReadStarted.
 */
package com.jaltezo.sdk.journey.steps.document.nfc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.nfc.JalteZoSDKNFCHelper
import com.jaltezo.sdk.R
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.ui.startPollingForJourneySummary
import com.jaltezo.sdk.nfc.callbacks.NfcScanCallbacks
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JalteZoSDKScanDocumentFromNFCFragment : Fragment() {

    val viewModel: JourneyViewModel by activityViewModels()

    /**
     * Picks the metric that handleCancel logs: true picks the chip-read event and false the
     * document-capture event. handleCancel resets it to false after logging.
     */
    var nfcChipReadStarted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.markScreenStart()

        // The class is looked up by name first, so JalteZoSDKNFCHelper is only touched when its
        // module is present.
        if (!JalteZoSDKUtils.doesClassExists("com.jaltezo.nfc.JalteZoSDKNFCHelper")) {
            requireContext().showInfoDialog(
                title = getString(R.string.error),
                message = "NFC dependency is missing. Please contact JalteZo Support",
                onAction = {
                    requireActivity().onBackPressed()
                })
            // Returning here means no polling, loader or scan is started when the dependency is
            // absent.
            return
        }

        // GlobalScope ties this polling to no lifecycle, so it is not cancelled when the fragment
        // is destroyed.
        GlobalScope.launch(Dispatchers.IO) { viewModel.startPollingForJourneySummary() }
        viewModel.showProgressIndicator(requireContext().getWhiteLabelString(R.string.loader_message_loading))
        // The callbacks object is built with this fragment instance.
        JalteZoSDKNFCHelper.scanNFCDocument(
            context = requireContext(), nfcScanCallbacks = NfcScanCallbacks(this@JalteZoSDKScanDocumentFromNFCFragment)
        )
    }

    /**
     * meta is the string that logSpentTime records as the process_result dimension.
     */
    enum class ProcessResult(val meta: String) {
        SUCCESS("success"), ERROR("error"), USER_CANCELLED("user_cancelled"), TIMEOUT("timeout")
    }

    fun logSpentTime(name: String, result: ProcessResult) {
        // Step-metadata values are left out of these dimensions; the result is added next, so
        // TIMEOUT adds process_result=timeout.
        val dims = viewModel.buildAnalyticsDimensions(takeValuesFromStepMetadata = false)
        dims += Dimension("process_result", result.meta)
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(name, dims)
    }

    companion object {
        @JvmStatic
        fun handleCancel(
            fragment: JalteZoSDKScanDocumentFromNFCFragment,
            result: ProcessResult
        ) {
            fragment.viewModel.cancelRequested.value = true
            fragment.viewModel.cancelType.value = "user_step_cancel"
            // With nfcChipReadStarted true the event is nfc_chip_read_spent_time; otherwise it is
            // nfc_document_capture_spent_time.
            val metricEvent =
                if (fragment.nfcChipReadStarted) "nfc_chip_read_spent_time" else "nfc_document_capture_spent_time"
            fragment.logSpentTime(metricEvent, result)
            // A later cancel with no new chip read then logs under the capture metric.
            fragment.nfcChipReadStarted = false
        }
    }
}
