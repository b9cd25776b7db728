/*
 * Ties a step id to a cancellation reason, which defaults to CancellationReason.USER_CANCELLED
 * when omitted.
 */
package com.jaltezo.sdk.data.models

internal data class StepCancelledInfo(
    val stepId: String,
    val cancellationReason: CancellationReason = CancellationReason.USER_CANCELLED
)
