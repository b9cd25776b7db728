/*
 * Advances a capture journey after a step is captured. It starts journey-summary polling, uploads
 * the captured bytes in the background, and then picks and starts the following step on the main
 * thread. The upload blocks progress only when the current step recorded its capture session, and
 * a failed video upload then stops the advance. Dynamic journeys either move to the back side or
 * stop scanning. Static journeys resolve the next step from nextStepId or from step order and
 * process it. The optional callback receives true once the main-thread block finishes.
 */
package com.jaltezo.sdk.journey.ui

import android.graphics.Bitmap
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.UploadVideoStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * =============================================================================
 * PROCESS NEXT STEP JOB - Moves to next journey step
 * =============================================================================
 */
suspend fun processNextStepJob(
    viewModel: JourneyViewModel,
    resultBitmap: Bitmap?,
    step: HashMap<String, String>,
    isForceClicked: Boolean,
    isStepCompletedCallback: ((Boolean) -> Unit)?
) {
    val currentStep = viewModel.currentStep

    // The start time is reset only for front sides and selfies, so a back side is uploaded with
    // the time recorded at its front side.
    if (currentStep?.isDocumentSideFront == true || currentStep?.isSelfieStep == true) {
        viewModel.captureStartTime = JalteZoSDKUtils.getUTCTimestamp()
    }

    if (currentStep == null) {
        return
    }

    val imageBytes = viewModel.imageBytes
    
    // Without captured bytes the journey does not advance and the callback is never invoked.
    if (imageBytes == null) {
        return
    }

    GlobalScope.launch(Dispatchers.Main) {
        viewModel.startPollingForJourneySummary()
    }

    // The upload runs on GlobalScope, so it outlives this coroutine; it rereads imageBytes and
    // sends null for an empty array.
    val processUploadContinuation = GlobalScope.async {
        val uploadBytes = viewModel.imageBytes
        val bytes = if (uploadBytes != null && uploadBytes.isNotEmpty()) uploadBytes else null
        viewModel.processUpload(
            currentStep,
            bytes,
            viewModel.captureStartTime,
            resultBitmap,
            step,
            isForceClicked
        )
    }

    // Only a step with a recorded session waits for the upload before the video status is checked;
    // otherwise navigation continues while the upload runs.
    if (currentStep.recordCaptureSession == true && viewModel.hasRecording(currentStep.stepId)) {
        processUploadContinuation.await()

        if (viewModel.videoUploadStatus.value == UploadVideoStatus.Failed) {
            return
        }
    }
    TraceLog(viewModel.logTag, "processNextStep nextStepId ${currentStep.nextStepId}")

    // Main Coroutine
    withContext(Dispatchers.Main) {
        viewModel.nextStep = viewModel.getNextStep(currentStep.stepId)

        // When the next step is this document's back side, it inherits the selected category.
        // Unless the back side is skipped, the pointers are rethreaded, so front 3 → 7 with back
        // side 4 becomes 3 → 4 → 7.
        if (viewModel.isBackSideOf(currentStep = currentStep, step = viewModel.nextStep)) {
            viewModel.nextStep?.selectedDocumentCategory = currentStep.selectedDocumentCategory
            if (currentStep.nextStepId != null && !viewModel.shouldSkipBackSide(currentStep)) {
                viewModel.nextStep?.nextStepId = currentStep.nextStepId
                currentStep.nextStepId = viewModel.nextStep?.stepId
            }
        }


        var newStep: Step.ProcessingStep?

        if (viewModel.isDynamicJourney) {

            if (viewModel.nextStep?.isDocumentSideBack == true) {
                // A skipped back side is still sent for processing, and scanning stops instead of
                // opening its capture.
                if (viewModel.shouldSkipBackSide(currentStep)) {
                    viewModel.launchStepProcessing(viewModel.nextStep!!)
                    viewModel.navigationEvents.value = ViewState.ScanStoppedState()
                } else {
                    val isDocumentSideBack = viewModel.nextStep!!.isDocumentSideBack

                    viewModel.processStep(viewModel.nextStep!!, isDocumentSideBack)

                }
            } else {
                viewModel.navigationEvents.value = ViewState.ScanStoppedState()
            }
        } else {
            // With no explicit nextStepId, step order decides, jumping past a skipped back side.
            // Otherwise nextStepId is looked up, and after the rethreading above it points at the
            // back side.
            if (currentStep.nextStepId == null) {
                if (viewModel.shouldSkipBackSide(currentStep)) {
                    viewModel.launchStepProcessing(viewModel.nextStep!!)
                    newStep = viewModel.getNextStep(viewModel.nextStep!!.stepId)
                } else {
                    newStep = viewModel.getNextStep(currentStep.stepId)
                }
            } else {

                if (viewModel.shouldSkipBackSide(currentStep)) {
                    viewModel.launchStepProcessing(viewModel.nextStep!!)
                }

                newStep = viewModel.findStepById(currentStep.nextStepId.toString())

            }

            // Both branches must yield a step, because a null here is unwrapped with !!.
            viewModel.nextStep = newStep
            val isDocumentSideBack = viewModel.nextStep!!.isDocumentSideBack

            viewModel.processStep(viewModel.nextStep!!, isDocumentSideBack)

        }

        // The callback reports true whether a step was started or scanning was stopped.
        isStepCompletedCallback?.invoke(true)
    }

}
