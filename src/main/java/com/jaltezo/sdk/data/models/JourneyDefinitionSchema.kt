package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * Journey definition root containing the processing steps.
 */
data class JourneyDefinitionSchema(
    // Processing steps of the journey.
    @SerializedName("steps") val steps: List<Step.ProcessingStep>
)
