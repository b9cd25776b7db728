/*
 * Gson maps the JSON "journey_summary" object into a JourneySummaryInternal, visible only within
 * this module.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

internal data class StartJourneyResponse(
    @SerializedName("journey_summary")
    val journeySummary: JourneySummaryInternal
)
