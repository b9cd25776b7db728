/*
 * Holds the single boolean "success" field that Gson reads from a JSON response body.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

internal data class ProcessStepAsyncResponse(
    @SerializedName("success")
    val success: Boolean
)
