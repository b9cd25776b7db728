package com.jaltezo.sdk.document.lambdas

import android.graphics.Bitmap
import com.jaltezo.sdk.JalteZoInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EncryptedImageStorage

/**
 * Stores the unprocessed captured frame under journeyId_stepId_raw, off the main thread, and marks
 * the step's images as saved.
 */
internal class CapturedImageSaver(fragment: DocumentFragment, bitmap: Bitmap) {
    init {
        val context = fragment.requireContext().applicationContext
        val key = "${JalteZoInternal.journeyInfo.journeyId}_${fragment.sharedViewModel.currentStep?.stepId}_raw"
        fragment.sharedViewModel.imagesAlreadySaved.value = true
        CoroutineScope(Dispatchers.IO).launch {
            EncryptedImageStorage.saveBitmap(context, key, bitmap)
        }
    }
}
