/*
 * Envelope for liveness messages: a type string plus optional start-session, fragment,
 * client-error and payload parts, each left null unless passed in.
 */
package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

internal open class LivenessMessage(
    @SerializedName("type") val type: String?,
    @SerializedName("startLivenessSession") private val startLivenessSession: IdDocSetTypeParams? = null,
    @SerializedName("livenessFragment") private val livenessFragment: LivenessFragment? = null,
    @SerializedName("livenessClientError") private val livenessClientError: LivenessClientError? = null,
    @SerializedName("payload") val payload: LivenessPayload? = null
)
