/*
 * Delegates the current step's upload to the view model's uploadStepAsync.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.data.models.Step

suspend fun uploadStepVideoCoroutine(viewModel: JourneyViewModel, currentStep: Step.ProcessingStep) {
    viewModel.uploadStepAsync(currentStep)
}
