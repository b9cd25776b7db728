/*
 * Holds an upload URL, its expiration time and a record id. Gson maps each from the JSON key of
 * the same name into a non-null string.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class UploadDataUrlResponse(
    @SerializedName("uploadUrl")
    val uploadUrl: String,
    @SerializedName("expirationTime")
    val expirationTime: String,
    @SerializedName("recordId")
    val recordId: String
)
