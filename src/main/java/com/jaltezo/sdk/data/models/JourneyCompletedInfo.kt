package com.jaltezo.sdk.data.models

/**
 * Metadata about a completed journey.
 */
data class JourneyCompletedInfo(
    /** Journey identifier associated with the completed journey. */
    var journeyId: String,

    /** `true` when the completed journey was successful. */
    var isSuccessful: Boolean
)
