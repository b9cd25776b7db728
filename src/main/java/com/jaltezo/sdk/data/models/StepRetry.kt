/*
 * Bundles an optional integer message, an optional text message and a required forced flag.
 */
package com.jaltezo.sdk.data.models

internal data class StepRetry(
    val localizedMessage: Int?,
    val message: String?,
    val isForced: Boolean
)
