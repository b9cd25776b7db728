package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * The server's answer to a call request: the video room to join and the token to join it with.
 */
data class RoomCreatedResult(
    val roomId: String?,
    val details: Details?,
) {
    data class Details(val token: String?)
}
