/*
 * Looks up a processing step by numeric id, requests that step from a fresh
 * DynamicJourneyRepository, then notifies the step callbacks.
 */
package com.jaltezo.sdk

import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.StepSkippedInfo
import com.jaltezo.sdk.journey2.DynamicJourneyRepository
import com.jaltezo.sdk.journey2.JourneyRemoteClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Skips the processing step with the given id and reports the outcome to the callbacks on the main thread
internal suspend fun skipStep(stepId: String) {
    try {
        // A non-numeric stepId becomes null and matches no step, so it returns silently, as it
        // does when processingSteps is null or has no match.
        val model = JalteZoInternal.processingSteps?.firstOrNull { it.stepId == stepId.toIntOrNull() } ?: return
        val s = stepId
        // The shared timestamp is refreshed only for front-side document or selfie steps; every
        // other step sends the last stored value.
        if (model.isDocumentSideFront || model.isSelfieStep) {
            JalteZoInternal.lastTimestamp = JalteZoSDKUtils.getUTCTimestamp()
        }
        val repository: JourneyRemoteClient = DynamicJourneyRepository()
        repository.getStep(model.stepId, model.stepType, JalteZoInternal.lastTimestamp)

        withContext(Dispatchers.Main) {
            JalteZoInternal.stepCallbacks?.onStepSkipped(StepSkippedInfo(s))
        }
    } catch (e: JalteZoError) {
        withContext(Dispatchers.Main) { JalteZoInternal.journeyCallbacks?.onError(e) }
    }
}
