/*
 * Gson maps the JSON "success" and nullable "message" fields; success defaults to false in Kotlin
 * constructor calls.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class RemoteResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String?
)
