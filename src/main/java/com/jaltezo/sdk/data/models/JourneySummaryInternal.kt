/*
 * Holds a journey summary read by Gson from snake_case JSON, offers lookups over its step
 * summaries, and turns it into the public JourneySummary. The step list, the finish step and the
 * concluded count are worked out again from stepSummaries on every access. toJourneySummary copies
 * each step's recognition and extracted fields into that step's result before handing it on.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class JourneySummaryInternal(
        @SerializedName("is_completed") val isCompleted: Boolean = false,
        @SerializedName("journey_id") val journeyId: String = "",
        @SerializedName("step_summaries") val stepSummaries: List<StepSummary>?,
        @SerializedName("definition") internal val journeyDefinition: JourneyDefinition?,
        @SerializedName("result") val journeyResult: JourneyResult?,
        @SerializedName("polling_period_ms")  val pollingDelay : Long?,

        ) {

    fun getResultByStepId(stepId: Int): StepResult? {
        // Returns copy() of the first matching step's result, not the stored instance. It is null
        // when there are no summaries, no step has that id, or the step has no result.
        return stepSummaries?.find { summary -> summary.definition.stepId == stepId }?.result?.copy()
    }

    /**
     * Null when stepSummaries is null or no step has type Finish; otherwise the first such step.
     */
    val finishStep: Step.ProcessingStep?
        get() = steps?.find { it.stepType == Step.StepType.Finish }

    val steps: List<Step.ProcessingStep>?
        get() = stepSummaries?.map {
            it.definition
        }

    val stepsConcludedCount: Int get() {
        // The null check also lets the count below use stepSummaries as non-null.
        if (stepSummaries.isNullOrEmpty()) {
            return 0
        }

        // Steps with a null result are not counted; for example, results that are concluded, not
        // concluded and null give 1.
        return stepSummaries.count {
            it.result?.isConcluded == true
        }
    }

    fun toJourneySummary(): JourneySummary {
        // If stepSummaries is null, the returned summary still holds an empty list, not null.
        val journeySummary = JourneySummary(
            isCompleted = this.isCompleted,
            journeyId = this.journeyId,
            stepSummaries = arrayListOf<JourneySummary.StepSummary>(),
            journeyDefinition = this.journeyDefinition,
            journeyResult = this.journeyResult)

        this.stepSummaries?.forEach {
            // This writes onto the same StepResult objects held here, so this instance's results
            // change too. pollingDelay and all of each definition except stepId are left out of
            // the returned summary.
            it.result?.recognition = it.recognition
            it.result?.extractedFields = it.extractedFields
            journeySummary.stepSummaries?.add(JourneySummary.StepSummary(JourneySummary.StepDefinition(it.definition.stepId),it.result))
        }
        return journeySummary


    }

    data class StepSummary(
            @SerializedName("definition") val definition: Step.ProcessingStep,
            @SerializedName("result") val result: StepResult?,
            @SerializedName(value = "extractedFields", alternate = ["extracted_fields"]) val extractedFields: HashMap<String, FieldValue>?,
            @SerializedName("recognition") val recognition: DocumentRecognition?)
}
