/*
 * Gets a journey summary, from the cached journeySummary if it holds one and from
 * JourneyRemoteClient otherwise. The result or error goes to the callback on the main thread.
 */
package com.jaltezo.sdk

import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JourneySummary
import com.jaltezo.sdk.journey2.JourneyRemoteClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun JalteZoInternal.getJourneySummaryInternal(
    journeyId: String,
    callback: (summary: JourneySummary?, error: JalteZoError?) -> Unit
) {
    try {
        // A remote result is stored even when null. A null then fails the `!!`, which lands in the
        // generic Exception branch and is reported as a server error.
        val summary =
            (journeySummary.value ?: JourneyRemoteClient().getJourneySummary2(journeyId)
                .also { journeySummary.value = it })!!

        withContext(Dispatchers.Main) {
            notifySummarySuccess(
                callback = callback,
                summary = summary
            )
        }
    } catch (error: JalteZoError) {
        // The JalteZoError reaches the callback unchanged.
        withContext(Dispatchers.Main) {
            notifySummaryError(
                callback = callback,
                error = error
            )
        }
    } catch (exception: Exception) {
        // Any non-JalteZoError failure maps to the generic server error.
        exception.printStackTrace()
        withContext(Dispatchers.Main) {
            notifySummaryServerError(callback = callback)
        }
    }
}
