/*
 * Wraps a single non-null step identifier string in an internal data class.
 */
package com.jaltezo.sdk.data.models

internal data class StepSkippedInfo(
    val stepId: String
)
