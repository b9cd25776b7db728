package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Result state of a single journey.
 */
data class JourneyResult(
    // Flag indicating if the journey can finish.
    @field:SerializedName(value = "allowFinish", alternate = ["allow_finish"]) internal val allowFinish: Boolean,

    // Flag indicating if the user can continue later.
    @field:SerializedName(value = "allowContinueLater", alternate = ["allow_continue_later"]) internal val allowContinueLater: Boolean,

    // Count of completed UI steps.
    @field:SerializedName(value = "uiCompletedSteps", alternate = ["ui_completed_steps"]) val completedSteps: Int,

    // Top-level interim assessment result.
    @field:SerializedName(value = "interimRuleAssessment", alternate = ["interim_rule_assessment"]) val interimRuleAssessment: InterimRuleAssessment?,

    // Map of rule-by-rule details of the interim evaluation.
    @field:SerializedName(value = "interimRuleDetails", alternate = ["interim_rule_details"]) val interimRuleDetails: HashMap<String, RuleDetail>?,

    // Blocked transaction details when the journey is blocked.
    @field:SerializedName("blocked_transaction") val blockedTransaction: BlockedTransaction?
)
