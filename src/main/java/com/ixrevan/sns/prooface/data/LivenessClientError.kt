/*
 * Gson payload holding a nullable error name, error message and video device list, with no
 * constructor parameters to set them.
 */
package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

internal class LivenessClientError {
    @SerializedName("videoDevices")
    private var videoDevices: List<Any>? = null

    @SerializedName("clientErrorMessage")
    private var clientErrorMessage: String? = null

    @SerializedName("clientErrorName")
    private var clientErrorName: String? = null
}
