/*
 * Handles the outcome of a gallery pick for a FilePickerFragment. On success, it reads the picked
 * file's size through the content resolver and rejects files over 4 MB with a cancel flag and an
 * error dialog. Smaller files get their preview, URI and step metadata set on the file view model,
 * are handed to the picker view model's processDocument in a coroutine, and have the
 * capture-screen time logged. On failure, it shows an error dialog when an error code is present,
 * or records a user cancel when none is present, and each of these paths resets the picker through
 * resetAndShowPopUp.
 */
package com.jaltezo.sdk.document.lambdas

import android.graphics.BitmapFactory
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepDocument
import kotlinx.coroutines.launch

// Handles the result of picking a document from the gallery
internal class GalleryImportHandlerLambda(private val owner: FilePickerFragment) : (Boolean, StepDocument?, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, document: StepDocument?, error: String?) {
        if (isSuccess) {
            // File size in megabytes, 0 when the size cannot be queried
            val byteSize = document!!.uri!!.let { owner.requireActivity().contentResolver.query(it, null, null, null, null)?.use { cursor ->
                    val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                    cursor.moveToFirst()
                    // Reads the size in bytes from the first row and divides it by 1,048,576, so
                    // 5,242,880 bytes gives 5.0.
                    cursor.getLong(sizeIndex) / (1024f * 1024f)
                }
            } ?: 0f

            // Only sizes strictly above 4 pass this check, so a file of exactly 4.0 MB is
            // accepted; the picker is reset only when the dialog's callback runs.
            if (byteSize > 4) {
                owner.fileViewModel.cancelRequested.value = true
                owner.fileViewModel.cancelType.value = "big_image_exception"
                owner.requireContext().showInfoDialog(
                    owner.requireContext().getWhiteLabelString(R.string.error),
                    owner.requireContext().getWhiteLabelString(
                        R.string.image_size_gallery_accepted_msg
                    )
                ) {
                    FilePickerFragment.resetAndShowPopUp(owner)
                }
            } else {
                owner.pickerViewModel.value.journeyViewModel.stepEvents.isProcessing.value = true

                // A PDF gets a fixed icon as its preview and no imageResolution; any other type
                // stores its bitmap and its size as width x height, for example 1080x1920.
                if (document.mimeType == "application/pdf") {
                    owner.fileViewModel.previewBitmap.value = BitmapFactory.decodeResource(
                        owner.requireActivity().resources,
                        R.drawable.pdf_icn
                    )
                } else {
                    owner.fileViewModel.previewBitmap.value = document.getBitmap()
                    owner.fileViewModel.stepMetadata.imageResolution =
                        document.getBitmap()?.width.toString() + "x" + document.getBitmap()?.height.toString()
                }
                owner.fileViewModel.stepMetadata.mediaSource =
                    MetaData.MEDIA_SOURCE_GALLERY.meta
                owner.fileViewModel.stepMetadata.captureType = ""
                owner.fileViewModel.fileUri.value = document.uri
                owner.pickerViewModel.value.viewModelScope.launch {
                    owner.pickerViewModel.value.journeyViewModel.stepEvents.mimeType.value = document.mimeType
                    owner.pickerViewModel.value.journeyViewModel.stepEvents.isProcessing.value =true
                    owner.pickerViewModel.value.journeyViewModel.stepState.value = Step.StepState.Gallery
                    owner.pickerViewModel.value.processDocument(document)
                }


                // These final values, a manual capture from the gallery, are what
                // buildAnalyticsDimensions reads below, because it is called with
                // takeValuesFromStepMetadata = true.
                owner.fileViewModel.stepMetadata.captureType =
                    MetaData.CAPTURE_TYPE_MANUAL.meta
                owner.fileViewModel.stepMetadata.mediaSource =
                    MetaData.MEDIA_SOURCE_GALLERY.meta

                owner.logSpentTime()
                val dimensions = owner.fileViewModel.buildAnalyticsDimensions(
                    takeValuesFromStepMetadata = true
                )
                JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
                    "capture_screen_spent_time",
                    dimensions
                )
            }

        } else {
            if (error != null) {
                // Only the file_type_not_supported code has its own message; any other code shows
                // the backend error string.
                owner.requireContext().showInfoDialog(
                    owner.requireContext().getWhiteLabelString(R.string.error),
                    if (error == "file_type_not_supported") "This file type is not supported." else owner.getString(R.string.backend_error_submitting_step_msg),
                    owner.requireContext().getWhiteLabelString(R.string.ok)
                ) {
                    FilePickerFragment.resetAndShowPopUp(owner)
                }
            } else {
                // A null error on failure is treated as the user cancelling the step.
                owner.fileViewModel.cancelRequested.value = true
                owner.fileViewModel.cancelType.value = "user_step_cancel"
                FilePickerFragment.resetAndShowPopUp(owner)
            }

        }

        // Runs on every path, straight after any dialog is shown and not when the dialog is
        // dismissed.
        owner.fileViewModel.showErrorDialog.value = false
    }
}
