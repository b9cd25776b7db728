/*
 * Mirrors the JSON body of a server error: its code, message, request id, success flag and who
 * should handle it.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * errorHandling has no default, so Kotlin creates no no-argument constructor for Gson. Fields
 * missing from the JSON therefore come out null instead of taking these defaults.
 */
data class JalteZoErrorResponse(
    @SerializedName("error_code")
    val errorCode: String? = "",
    @SerializedName("error_handling")
    val errorHandling: ErrorHandling?,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("rid")
    val rid: String? = "",
    @SerializedName("success")
    val success: Boolean? = false
) {
    /**
     * Each constant matches a snake_case JSON string; Gson reads an unknown string as null.
     */
    enum class ErrorHandlingApproach {
        @SerializedName(value = "forward_to_host_app")
        FORWARD_TO_HOST_APP,
        @SerializedName(value = "show_to_end_user")
        SHOW_TO_END_USER,
        @SerializedName(value = "internal_handling")
        INTERNAL_HANDLING
    }

    data class ErrorHandling(
        @SerializedName("handling_approach")
        val handlingApproach: ErrorHandlingApproach?,
        @SerializedName("white_label_message_key")
        val whiteLabelMessageKey: String? = ""
    )
}
