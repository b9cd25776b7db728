/*
 * Holds the auth_token string read from JSON, or null when it is absent.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

data class InitializeSDKResponse(
    @SerializedName("auth_token")
    val authorizationToken: String?
)
