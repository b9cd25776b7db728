package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.applicant.remote.RemoteIdDoc
import com.ixrevan.sns.core.data.source.applicant.remote.RoomCreatedResult
import java.io.InputStream

/**
 * The vendor's video-ident server: a call room for the applicant, and the document images taken
 * during the call. Its client is part of the SDK's core, which is not in this build.
 */
interface VideoIdentRepository {

    suspend fun applyForRoom(): RoomCreatedResult

    /**
     * Tells the server that the applicant has joined the room.
     */
    suspend fun confirmRoom()

    suspend fun upload(
        documentType: DocumentType,
        type: String?,
        side: IdentitySide?,
        country: String?,
        stream: InputStream,
    ): RemoteIdDoc
}
