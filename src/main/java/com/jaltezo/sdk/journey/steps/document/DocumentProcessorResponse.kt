package com.jaltezo.sdk.journey.steps.document

/**
 * What SmartCaptureProcessor makes of a frame. The capture screen maps messages by ordinal: keep
 * the order.
 */
enum class DocumentProcessorResponse {
    OBJECT_NOT_FOUND,
    FAR,
    OUT_OF_BORDER,
    QUALITY_ASSESSMENT,
    TEXT_VERIFICATION,
    AUTO_CAPTURE,
    MANUAL_CAPTURE
}
