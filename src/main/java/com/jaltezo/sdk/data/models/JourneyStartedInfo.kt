package com.jaltezo.sdk.data.models

/**
 * Metadata about a started journey.
 */
data class JourneyStartedInfo(
    /** Journey identifier of the started journey. */
    var journeyId: String
)
