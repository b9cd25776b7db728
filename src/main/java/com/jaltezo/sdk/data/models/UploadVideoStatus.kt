/*
 * Models upload state as a closed set of three singleton states plus InProgress, which carries an
 * integer progress, so that when-expressions can be exhaustive.
 */
package com.jaltezo.sdk.data.models

sealed class UploadVideoStatus {
    object Started : UploadVideoStatus()
    object Failed : UploadVideoStatus()
    object Finished : UploadVideoStatus()
    data class InProgress(val progress: Int) : UploadVideoStatus()
}
