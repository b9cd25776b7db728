package com.jaltezo.sdk.device

import com.jaltezo.common.events.NavEvent
import com.jaltezo.sdk.data.models.Step

/**
 * Shows a step's screen: the first of states picks it (no state: the camera). With clearStack the
 * screens below are dropped first.
 */
class StepEvent(
    val stepType: Step.StepType?,
    val states: List<Step.StepState> = emptyList(),
    var clearStack: Boolean = false
) : NavEvent()
