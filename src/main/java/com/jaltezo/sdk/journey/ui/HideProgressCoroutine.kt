/*
 * Hides the journey view model's progress indicator whenever it is called.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.JalteZoInternal

fun hideProgressCoroutine(viewModel: JourneyViewModel) {
    viewModel.hideProgressIndicator()

    if (viewModel.nextStep != null) {
        // Only references the JalteZoInternal object
        JalteZoInternal
    }
}
