/*
 * Ignores its Boolean argument and acts only for dynamic journeys. It fires the step-captured
 * callback, then, if the host registered step callbacks, wraps the extracted fields and bitmap in
 * an NFC step result with status SUBMITTED and delivers it by step id. Finally it posts
 * ScanStoppedState to navigationEvents.
 */
package com.jaltezo.sdk.journey.ui

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.FieldValue
import com.jaltezo.sdk.data.models.NFCResult
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.data.models.StepResultInfo
import com.jaltezo.sdk.data.models.StepStatus

internal class StepResultSubmitter(
    private val viewModel: JourneyViewModel,
    private val step: Step.ProcessingStep,
    private val bitmap: Bitmap?,
    private val extractedFields: Map<String, String?>
) : (Boolean) -> Unit {

    override fun invoke(unused: Boolean) {
        if (viewModel.isDynamicJourney) {
            viewModel.triggerStepCapturedCallback(step)

            JalteZoInternal.stepCallbacks?.let { callbacks ->
                val stepId = step.stepId.toString()
                val fieldMap = HashMap<String, FieldValue>()
                // Fields with null values are dropped, so the host sees only keys that have text;
                // for example {name: A, dob: null} yields only name.
                for ((key, value) in extractedFields) {
                    if (value != null) {
                        fieldMap[key] = FieldValue(value)
                    }
                }
                val nfcResult = NFCResult(bitmap, fieldMap)
                val stepResult = StepResult(
                    nfcResult = nfcResult,
                    recognition = null,
                    status = StepStatus.SUBMITTED
                )
                callbacks.onStepResult(StepResultInfo(stepId, stepResult))
            }

            viewModel.navigationEvents.value = ViewState.ScanStoppedState()
        }
    }
}
