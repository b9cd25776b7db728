/*
 * Records a submitted step result that carries user-facing feedback for an image rejected with a
 * JalteZoError. The feedback text comes from white-label strings looked up by the error code. The
 * result is stored in the view model's step results under the front side's step id.
 */
package com.jaltezo.sdk.journey.ui

import android.app.Application
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.data.models.StepStatus

fun invalidImageResultUpdate(
    viewModel: JourneyViewModel,
    step: Step.ProcessingStep,
    exception: JalteZoError,
) {
    // A back-side failure is filed under the preceding step's id, so its feedback shows on the
    // front side; with no previous step the key becomes -1.
    val stepId = if (step.isDocumentSideBack) {
        viewModel.getPreviousStep(step.stepId)?.stepId ?: -1 // If back step, set to front step stepId,
    } else {
        step.stepId // If front step, set to same stepId
    }

    val application = viewModel.getApplication<Application>()

    val key = exception.code + "_details"
    val details = application.getWhiteLabelString(key, R.string.invalid_image_details)

    val bulletsKey = exception.code + "_bullets"
    // All bullets come from one string split on "||", so "a||b" gives two bullets.
    val bullets =
        viewModel.getApplication<Application>().getWhiteLabelString(bulletsKey, R.string.invalid_image_bullets)
            .split("||")

    val stepResult = StepResult(
        nfcResult = null,
        recognition = null,
        errorUserFeedbackDetails = details,
        errorUserFeedbackTitle = exception.message,
        errorUserFeedbackBullets = bullets,
        status = StepStatus.SUBMITTED,
        jalteZoError = exception
    )

    // If stepResults holds no map yet, the put is skipped and the result is not recorded.
    viewModel.stepResults.value?.put(stepId, stepResult)
}
