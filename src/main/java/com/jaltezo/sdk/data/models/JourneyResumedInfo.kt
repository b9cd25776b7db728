package com.jaltezo.sdk.data.models

/**
 * Metadata about a resumed journey.
 */
data class JourneyResumedInfo(
    /** Journey identifier of the resumed journey. */
    var journeyId: String
)
