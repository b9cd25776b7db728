package com.ixrevan.sns.videoident.presentation

/**
 * The operator's side of the call: whether their video shows, and the line shown over it (their
 * name, or why there is no video).
 */
data class RemoteVideoState(
    val showVideoView: Boolean,
    val message: String?,
)
