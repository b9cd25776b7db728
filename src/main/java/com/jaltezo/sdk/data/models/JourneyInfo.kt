package com.jaltezo.sdk.data.models

/**
 * Public metadata about a journey.
 */
data class JourneyInfo(
    /** Journey identifier, when known. */
    var journeyId: String? = null
)
