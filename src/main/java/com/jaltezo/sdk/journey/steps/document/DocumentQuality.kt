package com.jaltezo.sdk.journey.steps.document

/**
 * The grade of a document crop from the quality model. NONE also stands for "no ID document in
 * the crop" and for "not graded yet". The capture screen maps messages by ordinal: keep the order.
 */
enum class DocumentQuality {
    LOW,
    ACCEPTABLE,
    GOOD,
    NONE
}
