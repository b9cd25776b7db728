/*
 * Gson model pairing a resource URL with its client SDK type; both may be null.
 */
package com.jaltezo.common.data.models

import com.google.gson.annotations.SerializedName

data class JalteZoSDKPrefetchResource(
    @SerializedName("resource_url") val resourceUrl: String?,
    @SerializedName("client_sdk_type") val clientSDKType: JalteZoSDKClientSDKType?
)
