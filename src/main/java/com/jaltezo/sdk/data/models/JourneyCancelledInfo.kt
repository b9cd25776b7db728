package com.jaltezo.sdk.data.models

/**
 * Metadata about a cancelled journey.
 */
data class JourneyCancelledInfo(
    /** Journey identifier associated with the cancelled transaction. */
    var journeyId: String,

    /** Reason for the cancellation; defaults to a user cancellation. */
    val cancellationReason: JourneyCancellationReason = JourneyCancellationReason.USER_CANCELLED
)
