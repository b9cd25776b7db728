package com.jaltezo.sdk.data.models

/**
 * Metadata about a blocked journey.
 */
data class JourneyBlockedInfo(
    /** Journey identifier associated with the blocked transaction. */
    var journeyId: String,

    /** Optional blocked transaction details. */
    val blockedTransaction: BlockedTransaction? = null
)
