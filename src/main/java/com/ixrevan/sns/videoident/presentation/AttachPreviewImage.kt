/*
 * Uploads a preview through the model, then sets the photo on the state that the upload returns.
 */
package com.ixrevan.sns.videoident.presentation

import android.graphics.Bitmap

/**
 * Attaches a [photo] to the view state
 */
internal class AttachPreviewImage(private val model: SNSVideoIdentViewModel, private val photo: Bitmap) {
    /**
     * The incoming state is ignored, and apply mutates and returns the uploaded state.
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = model.uploadPreview().apply {
        updatePreviewImage()
    }

    /**
     * Throws ClassCastException unless the state is a StateWithVideo.
     */
    private fun SNSViewState.updatePreviewImage() {
        (this as SNSViewState.StateWithVideo).previewImage = photo
    }
}
