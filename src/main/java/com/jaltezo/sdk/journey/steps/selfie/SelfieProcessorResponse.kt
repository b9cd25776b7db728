package com.jaltezo.sdk.journey.steps.selfie

/** What SelfieSmartProcessor makes of a frame. */
enum class SelfieProcessorResponse {
    NO_FACE_DETECTED,
    FACE_TOO_FAR,
    FACE_TOO_CLOSE,
    FACE_MISALIGNED,
    PERFORMING_ACTION,
    COMPLETED,
    ACTIONS_RETRIES_EXCEEDED,
    AUTO_CAPTURE,
    MANUAL_CAPTURE,
    FAIL
}
