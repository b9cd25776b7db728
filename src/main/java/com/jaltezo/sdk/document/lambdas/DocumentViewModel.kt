package com.jaltezo.sdk.document.lambdas

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jaltezo.common.LoadingViewModel
import com.jaltezo.common.events.NavEvent
import com.jaltezo.common.events.SingleLiveEvent
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepDocument
import com.jaltezo.sdk.data.models.StepRetry
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

/**
 * Holds the document capture screen's state and hands finished images (camera captures and
 * gallery picks) to the shared journey view model.
 */
internal class DocumentViewModel(application: Application, val journeyViewModel: JourneyViewModel) : LoadingViewModel(application, JalteZoInternal.theme) {
    var processor: SmartCaptureProcessor? = null
    /**
     * Rotated capture; released once the step has been uploaded.
     */
    var processedBitmap: Bitmap? = null
    /**
     * Back camera frames arrive in landscape; they are turned by 90 degrees, the processor's
     * starting rotation too.
     */
    var rotation = 90f
    var retryCount = 0
    val statusMessage = MutableLiveData<String>("")
    val showCaptureButton = MutableLiveData(false)
    val manualCaptureEnabled = MutableLiveData(false)
    val navigationEvent = SingleLiveEvent<NavEvent>()
    val retryEvent = SingleLiveEvent<StepRetry>()
    val errorEvent = SingleLiveEvent<String>()

    fun processCapturedImage(bitmap: Bitmap) {
        viewModelScope.launch { processCapturedImageCoroutine(this@DocumentViewModel, bitmap) }
    }

    fun processReturnedImage(frame: CameraFrame) {
        viewModelScope.launch { processReturnedImageCoroutine(this@DocumentViewModel, frame) }
    }

    /**
     * A camera image: shown on the confirm screen and sent as JPEG at quality 90 with its
     * resolution recorded.
     */
    fun processBitmap(bitmap: Bitmap) {
        journeyViewModel.stepMetadata.imageResolution = "${bitmap.width}x${bitmap.height}"
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        sendImage(bitmap, stream.toByteArray())
        journeyViewModel.previewBitmap.value = bitmap
    }

    /**
     * A gallery pick: its file's bytes go as they are (a PDF has no bitmap).
     */
    fun processDocument(document: StepDocument) {
        sendImage(document.getBitmap(), document.byteArray)
    }

    private fun sendImage(bitmap: Bitmap?, bytes: ByteArray) {
        val step = journeyViewModel.currentStep ?: return
        // A document step carries no NFC data, so values from earlier steps are cleared.
        journeyViewModel.stepMetadata.nfcVendor = null
        journeyViewModel.stepMetadata.nfcSDKVersionNumber = null
        journeyViewModel.bitmap = bitmap
        journeyViewModel.imageBytes = bytes
        if (journeyViewModel.skipConfirmScreen.value != true) {
            journeyViewModel.navigationEvents.value = StepEvent(step.stepType, listOf(Step.StepState.Confirm))
        } else {
            submitStep()
        }
    }

    /**
     * Uploads the step's image (the confirm screen's next, or straight after processing when the
     * confirm screen is skipped); the bitmaps are released once it is sent.
     */
    fun submitStep() {
        val release = ReleaseBitmapsLambda(this, journeyViewModel.currentStep)
        journeyViewModel.uploadBitmapAsync(journeyViewModel.bitmap) { release(true) }
    }

    class Factory(
        private val application: Application,
        private val journeyViewModel: JourneyViewModel
    ) : AndroidViewModelFactory(application) {
        /**
         * Always builds a DocumentViewModel, whatever class is asked for; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return DocumentViewModel(application, journeyViewModel) as T
        }
    }
}
