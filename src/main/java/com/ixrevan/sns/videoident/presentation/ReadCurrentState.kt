package com.ixrevan.sns.videoident.presentation

import kotlin.jvm.internal.Ref

/**
 * Returns the value held by [currentState] as the new state
 */
class ReadCurrentState(private val currentState: Ref.ObjectRef<SNSViewState>) {
    /**
     * The ref is read at call time, so later writes show.
     */
    suspend operator fun invoke(s: SNSViewState): SNSViewState = currentState.element
}
