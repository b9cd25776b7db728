/*
 * Holds the outcome of one step as Gson reads it from JSON, and each annotated property accepts
 * either a camelCase or a snake_case key. nfcResult, recognition and jalteZoError have no
 * annotation, so Gson's default naming maps them by property name. equals, hashCode and toString
 * work only over the server feedback fields, status, extractedFields and (for the first two)
 * attemptId.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * nfcResult, recognition, extractedFields, attemptId and jalteZoError are var. equals and hashCode
 * read extractedFields and attemptId, so changing either one changes the hash of an instance
 * already stored in a hash-based collection.
 */
data class StepResult(
    var nfcResult: NFCResult?,
    var recognition: DocumentRecognition?,

    @SerializedName(value = "errorUserFeedbackCode", alternate = ["error_user_feedback_code"])
    val errorUserFeedbackCode: String? = "",

    @SerializedName(value = "errorUserFeedbackDetails", alternate = ["error_user_feedback_details"])
    val errorUserFeedbackDetails: String? = "",

    @SerializedName(value = "errorUserFeedbackTitle", alternate = ["error_user_feedback_title"])
    val errorUserFeedbackTitle: String? = "",

    @SerializedName(
        value = "errorUserFeedbackBullets",
        alternate = ["error_user_feedback_bullets"]
    )
    internal val errorUserFeedbackBullets: List<String>? = null,

    @SerializedName(value = "hasPassedRules", alternate = ["has_passed_rules"])
    val hasPassedRules: Boolean? = false,

    @SerializedName(value = "documentHasBack", alternate = ["document_has_back"])
    internal val documentHasBack: Boolean? = false,

    @SerializedName(value = "isConcluded", alternate = ["is_concluded"])
    val isConcluded: Boolean? = false,

    @SerializedName("status")
    val status: StepStatus? = null,

    @SerializedName(value = "extractedFields", alternate = ["extracted_fields"])
    var extractedFields: HashMap<String, FieldValue>? = null,

    @SerializedName(value = "attemptId", alternate = ["attempt_id"])
    internal var attemptId: String? = null,

    internal var jalteZoError: JalteZoError? = null
) {

    // Equality ignores the NFC result, recognition, documentHasBack and jalteZoError.
    override fun equals(other: Any?): Boolean {
        // Null and objects of any other type compare unequal.
        if (other == null || other !is StepResult) return false
        // Kotlin's == is null-safe and compares by content, so the bullet lists and the field maps
        // count as equal when their elements match.
        return errorUserFeedbackCode == other.errorUserFeedbackCode && errorUserFeedbackDetails == other.errorUserFeedbackDetails &&
                errorUserFeedbackTitle == other.errorUserFeedbackTitle && errorUserFeedbackBullets == other.errorUserFeedbackBullets && hasPassedRules == other.hasPassedRules
                && isConcluded == other.isConcluded && status == other.status && extractedFields == other.extractedFields && attemptId == other.attemptId
    }

    /**
     * Mixes the same nine fields that equals compares, multiplying by 31 at each step. A null
     * field contributes 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = errorUserFeedbackCode.hashCode()
        result = 31 * result + errorUserFeedbackDetails.hashCode()
        result = 31 * result + errorUserFeedbackTitle.hashCode()
        result = 31 * result + errorUserFeedbackBullets.hashCode()
        result = 31 * result + hasPassedRules.hashCode()
        result = 31 * result + isConcluded.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + extractedFields.hashCode()
        result = 31 * result + attemptId.hashCode()
        return result
    }

    /**
     * Lists only the server feedback fields; nfcResult, recognition, documentHasBack, attemptId
     * and jalteZoError never appear, and a null extractedFields prints as "null".
     */
    override fun toString(): String {
        // Gives one "name: value" pair per line with no trailing newline; the last label is
        // followed by two spaces.
        return "errorUserFeedbackCode: $errorUserFeedbackCode\n" +
                "errorUserFeedbackDetails: $errorUserFeedbackDetails\n" +
                "errorUserFeedbackTitle: $errorUserFeedbackTitle\n" +
                "errorUserFeedbackBullets: $errorUserFeedbackBullets\n" +
                "hasPassedRules: $hasPassedRules\n" +
                "isConcluded: $isConcluded\n" +
                "status: $status\n" +
                "extractedFields:  ${extractedFields?.toString()}"
    }
}
