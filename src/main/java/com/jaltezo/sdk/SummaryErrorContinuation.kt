/*
 * Hands a JalteZoError to the summary callback with a null summary.
 */
package com.jaltezo.sdk

import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummary

internal suspend fun JalteZoInternal.notifySummaryError(
    callback: (summary: JourneySummary?, error: JalteZoError?) -> Unit,
    error: JalteZoError
) {
    callback(null, error)
}
