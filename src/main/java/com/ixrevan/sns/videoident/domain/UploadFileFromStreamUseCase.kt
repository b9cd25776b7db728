package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.applicant.remote.RemoteIdDoc
import java.io.InputStream

/**
 * Uploads a document image taken during the call.
 */
class UploadFileFromStreamUseCase(private val repository: VideoIdentRepository) {
    suspend operator fun invoke(
        documentType: DocumentType,
        country: String,
        side: IdentitySide?,
        type: String?,
        stream: InputStream,
    ): Result<RemoteIdDoc> = runCatching { stream.use { repository.upload(documentType, type, side, country, it) } }
}
