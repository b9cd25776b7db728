/*
 * Turns the internal summary into the public JourneySummary with toJourneySummary and passes it to
 * the callback with a null error.
 */
package com.jaltezo.sdk

import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummary
import com.jaltezo.sdk.data.models.JourneySummaryInternal

internal suspend fun JalteZoInternal.notifySummarySuccess(
    callback: (summary: JourneySummary?, error: JalteZoError?) -> Unit,
    summary: JourneySummaryInternal
) {
    callback(summary.toJourneySummary(), null)
}
