package com.ixrevan.sns.videoident.domain

/**
 * Tells the server that the applicant is in the call room.
 */
class ConfirmUseCase(private val repository: VideoIdentRepository) {
    suspend operator fun invoke(): Result<Unit> = runCatching { repository.confirmRoom() }
}
