/*
 * Repeatedly fetches the journey summary and hands each one to the optional callback, looping
 * while the shared JalteZoInternal.journeyActive flag stays set. The same flag keeps a second loop
 * from starting and acts as the stop signal, so other code must clear it to end polling.
 */
package com.jaltezo.sdk.data.polling

import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.journey2.JourneyRepository
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import kotlinx.coroutines.delay

/**
 * Polls the journey summary until [JalteZoInternal.journeyActive] is cleared.
 * A second call while polling is active returns immediately.
 */
class JourneySummaryPoller(
    private val repository: JourneyRepository,
    private val journeyId: String,
) {

    suspend fun poll(
        pollDelay: Long,
        callback: ((JourneySummaryInternal) -> Unit)?
    ) {
        // If the flag is already set, another loop is running, so this call returns at once
        // without fetching.
        if (JalteZoInternal.journeyActive) return
        JalteZoInternal.journeyActive = true

        while (JalteZoInternal.journeyActive) {
            try {
                val summary = repository.getJourneySummary(journeyId)
                callback?.invoke(summary)
                // The server's pollingDelay wins when present; if it is null and pollDelay is
                // 5000, the loop waits 5000 ms.
                val delay = summary.pollingDelay ?: pollDelay
                delay(delay)
            } catch (e: Exception) {
                // After a failed fetch the callback is skipped for that round, and polling goes on
                // after pollDelay.
                delay(pollDelay)
                TraceLog("JalteZoSDKPoller", "error getJourneySummary($journeyId)...$e")
                e.printStackTrace()
            }
        }
        TraceLog("JalteZoSDKPoller", "Polling finished")
    }
}
