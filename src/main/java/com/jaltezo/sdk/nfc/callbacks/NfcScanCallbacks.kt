/*
 * Handles the NFC document reader's events for the NFC document scan step and turns each one into
 * fragment state, metrics and journey navigation. Reading runs in two phases, MRZ scanning and
 * then chip reading. onMRZScanningCompleted sets nfcChipReadStarted to true, and onInitialized and
 * onNFCScanningCompleted clear it. The cancel, timeout and error callbacks first call handleCancel
 * with a ProcessResult. In a dynamic journey they then notify the host and emit ScanStoppedState;
 * otherwise they route the journey to the finish step, except onMRZError, which goes back through
 * the activity instead. A completed chip read filters the extracted fields, fills the step
 * metadata and submits the step result through the shared view model.
 */
package com.jaltezo.sdk.nfc.callbacks

import android.graphics.Bitmap
import com.jaltezo.common.log.Log
import com.jaltezo.nfc.NFCDocumentReaderCallback
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.journey.ui.StepResultSubmitter
import com.jaltezo.sdk.journey.ui.ViewState
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.CancellationReason
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepCancelledInfo
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.steps.document.nfc.JalteZoSDKScanDocumentFromNFCFragment
import java.io.ByteArrayOutputStream

/**
 * Callback class for the NFC document reader of the NFC document scan step.
 */
internal class NfcScanCallbacks(private val scanFragment: JalteZoSDKScanDocumentFromNFCFragment) :
    NFCDocumentReaderCallback {

    /**
     * Runs when the reader is ready: it hides the progress indicator, restarts the screen timer
     * and clears the chip-phase flag that onMRZScanningCompleted sets.
     */
    override fun onInitialized() {
        scanFragment.viewModel.hideProgressIndicator()
        scanFragment.viewModel.markScreenStart()
        scanFragment.nfcChipReadStarted = false
    }

    override fun onMRZError(e: Exception?) {
        //MRZ scanning - Log MRZ scan failure:

        val dimensions = scanFragment.viewModel.buildAnalyticsDimensions(false)

        // A null exception is replaced by a generic one so the logger always gets a non-null
        // exception; the dimensions come from buildAnalyticsDimensions(false).
        JalteZoSDKMetricLogger.logExceptionEvent(
            "nfc_document_capture_exception",
            e ?: Exception("Unknown error in NFC"),
            dimensions,
            "AD_AAA_01"
        )
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.ERROR
        )
        // Back navigation happens only when the host is the journey activity; requireActivity
        // throws if the fragment is not attached.
        if (scanFragment.requireActivity() is JalteZoSDKJourneyActivity) {
            scanFragment.requireActivity().onBackPressed()
        }
    }

    override fun onMRZScanningCancelled() {
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.USER_CANCELLED
        )
        // In a dynamic journey the host gets a cancel with the current step id, and currentStep!!
        // throws if there is no current step.
        if (scanFragment.viewModel.isDynamicJourney) {
            JalteZoInternal.stepCallbacks?.onStepCancelled(
                StepCancelledInfo(scanFragment.viewModel.currentStep!!.stepId.toString())
            )
            scanFragment.viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        } else {
            // In any other journey the current step's next step becomes the finish step, which is
            // then processed. If currentStep is null the assignment is skipped, but processStep
            // still runs, and finishStep!! throws when finishStep is null.
            scanFragment.viewModel.currentStep?.nextStepId = scanFragment.viewModel.finishStep?.stepId
            scanFragment.viewModel.processStep(scanFragment.viewModel.finishStep!!)
        }
    }

    override fun onMRZScanningCompleted() {
        // A billing event for the successful MRZ read is sent with the value 0, and the MRZ
        // phase's spent time is then logged as SUCCESS.
        scanFragment.viewModel.sendBillingTransaction("successful_mrz", 0)
        scanFragment.logSpentTime(
            "nfc_document_capture_spent_time",
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.SUCCESS
        )
        // Marks the start of the chip phase, and the screen timer restarts so the chip read gets
        // its own start mark.
        scanFragment.nfcChipReadStarted = true

        scanFragment.viewModel.markScreenStart()
    }

    override fun onMRZTimedOut() {
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.TIMEOUT
        )

        if (scanFragment.viewModel.isDynamicJourney) {
            // Same routing as a user cancel, but the dynamic host is told the reason was
            // SCANNING_TIMEOUT.
            JalteZoInternal.stepCallbacks?.onStepCancelled(
                StepCancelledInfo(scanFragment.viewModel.currentStep!!.stepId.toString(),
                    CancellationReason.SCANNING_TIMEOUT)
            )
            scanFragment.viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        } else {
            scanFragment.viewModel.currentStep?.nextStepId = scanFragment.viewModel.finishStep?.stepId
            scanFragment.viewModel.processStep(scanFragment.viewModel.finishStep!!)
        }
    }

    override fun onNFCError(e: Exception?) {
        //NFC chip reading - Log NFC read failure:

        val dimensions = scanFragment.viewModel.buildAnalyticsDimensions(false)

        JalteZoSDKMetricLogger.logExceptionEvent(
            "nfc_chip_read_exception",
            e ?: Exception("Unknown error in NFC"),
            dimensions,
            "AD_AAA_02"
        )
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.ERROR
        )
        if (scanFragment.viewModel.isDynamicJourney) {
            // Chip-read errors in a dynamic journey go to the journey-level onError with code
            // "nfc_error" and the exception message, or fixed text when there is no message,
            // rather than to the step cancel callback.
            JalteZoInternal.journeyCallbacks?.onError(
                JalteZoError("nfc_error", e?.message?: "Something went wong in NFC chip reading.")
            )
            scanFragment.viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        } else {
            scanFragment.viewModel.currentStep?.nextStepId = scanFragment.viewModel.finishStep?.stepId
            scanFragment.viewModel.processStep(scanFragment.viewModel.finishStep!!)
        }

    }

    override fun onNFCScanningCancelled() {
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.USER_CANCELLED
        )
        if (scanFragment.viewModel.isDynamicJourney) {
            JalteZoInternal.stepCallbacks?.onStepCancelled(
                StepCancelledInfo(scanFragment.viewModel.currentStep!!.stepId.toString())
            )
            scanFragment.viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        } else {
            scanFragment.viewModel.currentStep?.nextStepId = scanFragment.viewModel.finishStep?.stepId
            scanFragment.viewModel.processStep(scanFragment.viewModel.finishStep!!)
        }

    }

    override fun onNFCScanningCompleted(extractedFields: HashMap<String, Any>) {
        scanFragment.logSpentTime(
            "nfc_chip_read_spent_time",
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.SUCCESS
        )
        // Clears the chip-phase flag again. Of the extracted fields, only non-empty String values
        // are kept, so {"Surname":"DOE","Given":"","portrait":bitmap} becomes {"Surname":"DOE"}.
        scanFragment.nfcChipReadStarted = false
        // Extract images
        val documentImage = extractedFields["portrait"] as Bitmap?
        val document = extractedFields["Document image"] as Bitmap?

        // Keep the non-empty string fields
        val stringFields = extractedFields.entries
            .filter { it.value is String && it.value.toString().isNotEmpty() }
            .associateTo(HashMap()) { it.key to it.value.toString() }

        val viewModel = scanFragment.viewModel
        Log.recordMethod()
        // Use the saved step if there is one, else the current step, which is then saved
        val savedStep = viewModel.stepEvents.pendingStep
        val step = savedStep ?: viewModel.currentStep
        if (savedStep == null) {
            viewModel.stepEvents.pendingStep = viewModel.currentStep
        }
        // The pending step is already stored when this early return is taken, so a later callback
        // picks up the same step.
        if (!viewModel.shouldSubmitStep(step)) {
            return
        }

        // The preview shows the document image, not the portrait, and the vendor and SDK version
        // metadata are fixed strings.
        viewModel.previewBitmap.value = document
        viewModel.stepMetadata.captureType = null
        viewModel.stepMetadata.nfcVendor = "Regula"
        viewModel.stepMetadata.nfcSDKVersionNumber = "6.6.8234"
        viewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_NFC.meta
        viewModel.bitmap = document

        // The document image is only uploaded when the chip data submission asks for it
        val chipDataSubmission = step?.nfcConfig?.chipDataSubmission
        viewModel.imageBytes =
            if (chipDataSubmission == Step.ChipDataSubmissionMode.ChipDataAndDocumentImage) {
                val stream = ByteArrayOutputStream()
                // A null document leaves the stream empty, so imageBytes becomes an empty array
                // even in the document-image mode; otherwise the image is encoded as JPEG at
                // quality 90.
                document?.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                stream.toByteArray()
            } else {
                ByteArray(0)
            }

        // Only the first five characters of the MRZ are kept, and "N/A" is used when the field is
        // missing or was empty and filtered out.
        val mrzInitial = stringFields["Machine Readable Zone"]?.take(5) ?: "N/A"
        var dataFields = hashMapOf("MRZ Initial" to mrzInitial)
        // Asserts that a step exists and throws if neither pendingStep nor currentStep was set.
        val nfcStep = step!!

        val submissionMode = nfcStep.nfcConfig?.chipDataSubmission
        // The portrait is shown only in the three chip modes; any other mode, or a null config,
        // shows no image.
        val displayImage =
            if (submissionMode == Step.ChipDataSubmissionMode.ChipPhotoOnly ||
                submissionMode == Step.ChipDataSubmissionMode.ChipDataNoDocumentImage ||
                submissionMode == Step.ChipDataSubmissionMode.ChipDataAndDocumentImage
            ) {
                documentImage
            } else {
                null
            }
        // Chip data fields are sent along only in the modes that submit chip data
        if (submissionMode == Step.ChipDataSubmissionMode.ChipDataNoDocumentImage ||
            submissionMode == Step.ChipDataSubmissionMode.ChipDataAndDocumentImage
        ) {
            // The merge puts "MRZ Initial" into stringFields, overwriting any same key, and
            // dataFields then refers to that same map. The submitter therefore receives it too. In
            // other modes dataFields holds only {"MRZ Initial": …}, while the submitter still gets
            // every string field.
            stringFields.putAll(dataFields)
            dataFields = stringFields
        }

        // The visible result (image and fields) goes to submitStepResult, and the submitter
        // carries the step, the portrait and the full string fields.
        viewModel.submitStepResult(
            displayImage,
            dataFields,
            submitter = StepResultSubmitter(
                viewModel,
                nfcStep,
                documentImage,
                stringFields
            )
        )
    }


    /**
     * Mirrors onMRZTimedOut for the chip phase: TIMEOUT for handleCancel and SCANNING_TIMEOUT for
     * the dynamic host.
     */
    override fun onNFCTimedOut() {
        JalteZoSDKScanDocumentFromNFCFragment.handleCancel(
            scanFragment,
            JalteZoSDKScanDocumentFromNFCFragment.ProcessResult.TIMEOUT
        )

        if (scanFragment.viewModel.isDynamicJourney) {
            JalteZoInternal.stepCallbacks?.onStepCancelled(
                StepCancelledInfo(scanFragment.viewModel.currentStep!!.stepId.toString(),
                    CancellationReason.SCANNING_TIMEOUT)
            )
            scanFragment.viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        } else {
            scanFragment.viewModel.currentStep?.nextStepId = scanFragment.viewModel.finishStep?.stepId
            scanFragment.viewModel.processStep(scanFragment.viewModel.finishStep!!)
        }

    }
}
