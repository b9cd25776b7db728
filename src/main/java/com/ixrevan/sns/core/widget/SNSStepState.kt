package com.ixrevan.sns.core.widget

/**
 * The state a verification step shows: done and accepted, or turned down.
 */
enum class SNSStepState {
    APPROVED,
    REJECTED,
}
