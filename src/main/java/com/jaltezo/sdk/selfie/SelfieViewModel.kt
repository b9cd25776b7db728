/*
 * Holds the selfie screen's state and turns a captured bitmap into a journey upload. Labels,
 * enablement, instructions and status live in LiveData fields, and retry, message, navigation and
 * result signals go through SingleLiveEvent. processSelfieBitmap rotates a frame inside
 * viewModelScope and passes it to sendSelfieBitmap. That method writes the bitmap, its JPEG bytes
 * and metadata into the shared JourneyViewModel, then either navigates to Confirm or uploads at
 * once. The factory injects that JourneyViewModel.
 */
package com.jaltezo.sdk.selfie

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jaltezo.common.LoadingViewModel
import com.jaltezo.common.events.NavEvent
import com.jaltezo.common.events.SingleLiveEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.log.Log
import com.jaltezo.common.transcoder.SessionRecorder
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepRetry
import com.jaltezo.sdk.journey.steps.selfie.SelfieProcessorResponse
import com.jaltezo.sdk.journey.steps.selfie.SelfieSmartProcessor
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.ui.RecycleBitmapCallback
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.utils.image.BitmapOps
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

internal class SelfieViewModel(application: Application, val journeyViewModel: JourneyViewModel) : LoadingViewModel(application, JalteZoInternal.theme) {
    var actionType: Step.SelfieActionType? = null
    var captureState: CaptureStateHolder? = null
    var captureReady: MutableLiveData<Boolean>
    val captureEnabled: MutableLiveData<Boolean?>
    val captureButtonText: MutableLiveData<String>
    var statusText: MutableLiveData<String>
    val inCameraInstructions: MutableLiveData<String?>
    val retryEvent: SingleLiveEvent<StepRetry>
    val messageEvent: SingleLiveEvent<String>
    val navigationEvent: SingleLiveEvent<NavEvent>
    val resultEvent = SingleLiveEvent<SelfieProcessorResponse>()
    var sessionRecorder: SessionRecorder? = null
    var retryCount = 0

    var processorResponse = SelfieProcessorResponse.NO_FACE_DETECTED

    val texts = SelfieConfirmTexts()
    /**
     * Holds the rotated frame set by processSelfieBitmap; the return-to-camera lambdas resend it,
     * and SubmitSelfieLambda recycles it and sets it back to null.
     */
    var photoBitmap: Bitmap? = null
    var smartProcessor: SelfieSmartProcessor? = null

    init {
        isLoading.value = false
        MutableLiveData(false)
        messageEvent = SingleLiveEvent()
        retryEvent = SingleLiveEvent()
        // Set once from the step that is current at construction, so it is null when there is no
        // current step or that step has no instructions.
        inCameraInstructions =
            MutableLiveData(journeyViewModel.currentStep?.inCameraInstructions)
        captureButtonText =
            MutableLiveData(getApplication<Application>().getWhiteLabelString(R.string.camera_upload_button_text_android))
        // Copies allowFileUpload's value at construction only, so it stays null if that LiveData
        // had no value yet.
        captureEnabled = MutableLiveData(journeyViewModel.allowFileUpload.value)

        captureReady = MutableLiveData<Boolean>(false)
        statusText = MutableLiveData<String>("")
        navigationEvent = SingleLiveEvent<NavEvent>()
        MutableLiveData<String>(application.getWhiteLabelString(R.string.selfie_in_camera_sub_title))
    }

    /**
     * Does nothing unless the current step is a Selfie step; a 1080x1920 bitmap records
     * imageResolution "1080x1920".
     */
    fun sendSelfieBitmap(bitmap: Bitmap) {
        Log.recordMethod()
        val step = journeyViewModel.currentStep
        if (step?.stepType == Step.StepType.Selfie) {
            journeyViewModel.stepMetadata.imageResolution = "${bitmap.width}x${bitmap.height}"

            // The NFC fields are cleared so the shared metadata sent with this selfie carries no
            // NFC vendor or version.
            journeyViewModel.stepMetadata.nfcVendor = null
            journeyViewModel.stepMetadata.nfcSDKVersionNumber = null


            val stream = ByteArrayOutputStream()
            // JPEG at quality 90; the bitmap and its bytes are both stored on the journey view
            // model before the branch, so the confirm path and the direct upload see the same
            // image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            journeyViewModel.bitmap = bitmap
            journeyViewModel.imageBytes = stream.toByteArray()
            // Using != true makes an unset (null) skip flag act like false, so the confirm screen
            // is shown unless skipping is explicitly on.
            if (journeyViewModel.skipConfirmScreen.value != true) {
                journeyViewModel.navigationEvents.value =
                    StepEvent(step.stepType, listOf(Step.StepState.Confirm))
            } else {
                // uploadInProgress is raised before the upload starts; on completion, a
                // RecycleBitmapCallback for this step and bitmap is invoked with true.
                journeyViewModel.stepEvents.uploadInProgress.value = true
                journeyViewModel.uploadBitmapAsync(
                    onComplete = { RecycleBitmapCallback(this.journeyViewModel, step, bitmap)(true) }
                )
            }
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared; the step
     * state is set to Camera before sending, unlike the Gallery state that processUploadedImage
     * sets.
     */
    fun processSelfieBitmap(capturedPhoto: Bitmap) {
        viewModelScope.launch {
            // The captured frame is turned by -90 degrees before it is sent on
            photoBitmap = BitmapOps.rotate(capturedPhoto, -90.0f)
            try {
                val bitmap = photoBitmap!!
                journeyViewModel.stepState.value = Step.StepState.Camera
                sendSelfieBitmap(bitmap)
            } catch (e: Exception) {
                // Nothing in this class resets retryCount, so the flag is true for the first
                // failure (count 1) and false from the second failure (count 2) on.
                retryCount++
                // A retry is offered only after the first failure
                retryEvent.value = StepRetry(null, e.message, 1 >= retryCount)
            }
        }
    }


    /**
     * create returns a SelfieViewModel for any requested class; the cast to T holds only when
     * modelClass is SelfieViewModel.
     */
    class SelfieViewModelFactory(
        private val application: Application,
        private val journeyViewModel: JourneyViewModel
    ) : AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return SelfieViewModel(application, journeyViewModel) as T
        }
    }

    /**
     * Inner so it can read the outer model's application for its strings; each value is looked up
     * once, when texts is built.
     */
    inner class SelfieConfirmTexts {
        val nextButtonText =
            MutableLiveData<String>(getApplication<Application>().getWhiteLabelString(R.string.next))
        val recaptureButtonText =
            MutableLiveData<String>(getApplication<Application>().getWhiteLabelString(R.string.recapture_document))

        init {
            MutableLiveData<String>(getApplication<Application>().getWhiteLabelString(R.string.selfie_confirm_header))
        }

        val statusText = MutableLiveData<String>()

        val confirmDetailText =
            MutableLiveData<String>(getApplication<Application>().getWhiteLabelString(R.string.selfie_confirm_detail))
    }
}
