package com.ixrevan.sns.videoident.presentation

/**
 * The call's stage as the SDK's analytics report it.
 */
enum class AnalyticsCallState {
    PREPARING,
    CONNECTING,
    CONNECTION_FAILED,
    IN_PROGRESS,
    CONNECTION_LOST,
    COMPLETED,
}
