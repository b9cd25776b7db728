/*
 * Pairs a step identifier with that step's result, which may be null.
 */
package com.jaltezo.sdk.data.models

internal data class StepResultInfo(
    val stepId: String,
    val stepResult: StepResult?,
)
