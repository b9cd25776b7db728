package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.internal.videoident.videoident.chat.SNSVideoChatState

/**
 * The video call itself: the room, the camera, and the message channel to the operator. The video
 * engine behind it is not in this build; the screen that runs the call hands it in.
 */
interface SNSVideoChatAdapter {

    /**
     * The call's state; null before a room is joined.
     */
    val state: SNSVideoChatState?

    fun connectToRoom(roomId: String, token: String)

    fun disconnect()

    /**
     * Takes a photo with the camera of the call; the screen hands it to the view model's onPhotoMade.
     */
    fun makePhoto()

    fun sendMessage(message: SNSMessage.ClientMessage)
}
