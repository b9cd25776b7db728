package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * Public view of a journey, built by JourneySummaryInternal.toJourneySummary; each step definition
 * is reduced to its stepId.
 */
data class JourneySummary(
    val isCompleted: Boolean = false,
    val journeyId: String = "",
    val stepSummaries: ArrayList<StepSummary>?,
    val journeyDefinition: JourneyDefinition?,
    val journeyResult: JourneyResult?,

    ) {

    /* This class holds only the required step data.
     */
    data class StepSummary(
            @SerializedName("definition") val definition: StepDefinition,
            @SerializedName("result") val result: StepResult?
    )

    /* This class holds only the required step data.
     */
    data class StepDefinition(
            val stepId: Int
    )

}
