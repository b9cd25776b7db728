/*
 * Polls the journey summary with a pollDelay of 3000 and compares each new summary with the one
 * last stored in JalteZoInternal, reporting newly submitted step results through the step
 * callbacks. A poller kept in activeUpload is reused on later calls. Results are remembered by
 * attemptId in JalteZoInternal.stepResults, so an already reported result is not sent again. The
 * first summary is only stored, because nothing exists to compare it against.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.JourneyCompletedInfo
import com.jaltezo.sdk.data.models.StepResultInfo
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.data.polling.JourneySummaryPoller

suspend fun JourneyViewModel.startPollingForJourneySummary() {
    TraceLog(logTag, "JalteZoSDKPoller startPollingForJourneySummary()...")
    // journeyId is dereferenced only when no poller is stored yet and a new one must be built.
    val poller = activeUpload ?: JourneySummaryPoller(repository,JalteZoInternal.journeyInfo.journeyId!!)

    activeUpload = poller
    TraceLog(logTag, "JalteZoSDKPoller start polling $activeUpload")
    poller.poll(pollDelay = 3000) { updatedSummary ->
        val previousSummary = JalteZoInternal.journeySummary.value
        if (previousSummary != null) {
            // stepSummaries must be non-null on every summary after the first; steps with no
            // result in the new summary are skipped.
            for (stepSummary in updatedSummary.stepSummaries!!) {
                val updatedResult =
                    updatedSummary.getResultByStepId(stepSummary.definition.stepId) ?: continue
                val previousStepResult =
                    previousSummary.getResultByStepId(stepSummary.definition.stepId)

                // A result counts as new when it differs from the previous one for that step,
                // including when there was none, and its status is SUBMITTED.
                if (updatedResult != previousStepResult && updatedResult.status == StepStatus.SUBMITTED) {
                    if (stepSummary.definition.nfcConfig?.performNFC == true) continue
                    val results = JalteZoInternal.stepResults
                    // A null attemptId is never stored, so such a result is reported on every poll
                    // where it still differs from the previous summary.
                    if (results[updatedResult.attemptId] != updatedResult) {
                        updatedResult.attemptId?.let { results[it] = updatedResult }
                        if (JalteZoInternal.stepCallbacks != null) {
                            // The callback receives a copy carrying the summary's recognition and
                            // extractedFields, leaving the stored result unchanged.
                            val stepResult = updatedResult.copy()
                            with(stepSummary) {
                                stepResult.recognition = recognition
                                stepResult.extractedFields = extractedFields
                            }
                            JalteZoInternal.stepCallbacks?.onStepResult(
                                StepResultInfo(
                                    stepSummary.definition.stepId.toString(), stepResult
                                )
                            )
                        }
                    }
                }
            }

            // Runs on every poll whose summary is completed for a dynamic journey; journeyActive
            // is cleared only while a poller is stored.
            if (updatedSummary.isCompleted && isDynamicJourney) {
                if (activeUpload != null) {
                    TraceLog("JalteZoSDKPoller", "Polling closed")
                    JalteZoInternal.journeyActive = false
                }
                JalteZoInternal.journeyCallbacks?.onJourneyCompleted(
                    JourneyCompletedInfo(
                        JalteZoInternal.journeyInfo.journeyId!!, true
                    )
                )
                reloadSteps()
            }
        }
        // Stored after the comparison so the next poll compares against this summary.
        JalteZoInternal.journeySummary.value = updatedSummary
    }
}
