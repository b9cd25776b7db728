package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.applicant.remote.RemoteIdDoc
import java.io.File

/**
 * Uploads a document file the applicant picked.
 */
class UploadFileUseCase(private val repository: VideoIdentRepository) {
    suspend fun execute(
        documentType: DocumentType,
        type: String,
        side: IdentitySide?,
        country: String?,
        file: File,
    ): Result<RemoteIdDoc> = runCatching { file.inputStream().use { repository.upload(documentType, type, side, country, it) } }
}
