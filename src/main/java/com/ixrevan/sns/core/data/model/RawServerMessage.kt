package com.ixrevan.sns.core.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A server message as it arrives on the video-ident socket: its type string and its payload still
 * as JSON, which SNSMessage.ServerMessage.parse turns into the message class of that type.
 */
internal class RawServerMessage(
    @SerializedName("type") val type: String?,
    @SerializedName("payload") val payload: JsonElement?,
)
