package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.data.source.applicant.remote.RoomCreatedResult

/**
 * Asks the server for a call room.
 */
class ApplyUseCase(private val repository: VideoIdentRepository) {
    suspend fun execute(): Result<RoomCreatedResult> = runCatching { repository.applyForRoom() }
}
