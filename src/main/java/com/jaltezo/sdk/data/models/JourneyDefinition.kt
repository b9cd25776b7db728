package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * Definition payload containing total steps and workflow mode.
 */
data class JourneyDefinition(
    // Total number of UI-facing steps.
    @field:SerializedName(value = "uiStepCount", alternate = ["ui_step_count"]) val totalSteps: Int?,

    // Workflow mode selected for this journey.
    @field:SerializedName(value = "workflowMode", alternate = ["workflow_mode"]) internal val workflowMode: WorkflowMode?
)
