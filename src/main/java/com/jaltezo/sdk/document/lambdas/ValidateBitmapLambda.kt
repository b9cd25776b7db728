/*
 * Asks the presenter to rate the bitmap's document quality. In the callback, it marks the quality
 * as bad for anything other than GOOD and sets the note: the no-ID text for NONE, and the
 * bad-quality text otherwise.
 */
package com.jaltezo.sdk.document.lambdas

import android.graphics.Bitmap
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.sdk.R
import com.jaltezo.sdk.journey.steps.document.DocumentQuality

// validateBitmap callback lambda
internal class ValidateBitmapLambda(private val owner: DocumentFragment, private val bitmap: Bitmap) : () -> Unit? {
    override fun invoke(): Unit? {
        // Returns null and makes no request when presenter is null.
        return owner.presenter?.requestDocumentQuality(bitmap) { quality ->
            owner.sharedViewModel.isQualityBad.value = quality != DocumentQuality.GOOD
            owner.sharedViewModel.documentQualityNote.value =
                owner.requireContext().getWhiteLabelString(if (quality == DocumentQuality.NONE) R.string.document_confirm_no_id else R.string.document_confirm_bad_quality)
        }
    }
}
