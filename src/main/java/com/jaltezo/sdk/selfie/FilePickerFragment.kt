/*
 * Opens a system picker for an image as soon as the fragment is created, and passes the chosen
 * image to the activity-scoped journey view model. onCreate picks the picker type. It uses
 * GalleryFilePicker under a test harness or when the testing activity class can be loaded, and
 * DocumentPickerBuilder otherwise. The pick callback branches three ways. A cancel, or an image
 * over 4 MB, goes through resetAndShowPopUp, which clears metadata, logs elapsed time and posts a
 * PopUpEvent. An accepted image has its bitmap, uri and gallery metadata stored before
 * processUploadedImage runs.
 */
package com.jaltezo.sdk.selfie

import android.app.ActivityManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jaltezo.common.events.PopUpEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.MetaData
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.device.gallery.DocumentPickerBuilder
import com.jaltezo.sdk.device.gallery.GalleryFilePicker

internal class FilePickerFragment : DialogFragment() {
    /**
     * Scoped to the activity, so the flags and metadata written here are seen by the rest of the
     * journey. compressionViewModel is scoped to this fragment but is built around this same
     * instance.
     */
    private val selfieViewModel: JourneyViewModel by activityViewModels()
    private val compressionViewModel: SelfieViewModel by viewModels {
        SelfieViewModel.SelfieViewModelFactory(requireActivity().application, selfieViewModel)
    }

    /**
     * Set once in onCreate and passed to the file_picker metric, so the logged time runs from
     * fragment creation to the pick or cancel.
     */
    private var startTime: Long = 0
    /**
     * The picker is set up on every creation, but the gallery is launched only when
     * savedInstanceState is null, so a recreated fragment does not open a second picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        selfieViewModel.showErrorDialog.value = true
        // isSubmitting stays true until the cancel or oversize path resets it in
        // resetAndShowPopUp.
        selfieViewModel.isSubmitting.value = true
        (try {
            // Loading the class by name succeeds only when the testing module is on the classpath;
            // a ClassNotFoundException means a normal build.
            Class.forName("com.jaltezo.sdk.testing.ui.initiate.InitiateActivity")
            true
        } catch (e: ClassNotFoundException) {
            false
        }).also {

            // Under a test harness or in the testing app the gallery picker is used instead of the document picker
            ((if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) ActivityManager.isRunningInUserTestHarness() else ActivityManager.isRunningInTestHarness()) || it
                    ).let { isTestingMode ->

                    (if (isTestingMode) GalleryFilePicker() else DocumentPickerBuilder())
                .attachToFragment(this).setMimeTypes(
                    arrayOf(
                        "image/jpeg",
                        "image/png",
                        "image/exif",
                        "image/heic",
                        "image/heif",
                        "image/jpg",
                        "image/bmp"
                    )
                )
                .setFilePickedCallback { pickedNotCancelled, document, errorMessage ->
                    if (pickedNotCancelled) {
                        // Both values are forced non-null here; this branch runs only after a
                        // pick.
                        val imageUri = document!!.uri!!

                        val sizeInMb: Float
                        // If the query returns null, the size counts as 0 and the image is
                        // accepted.
                        val file: Cursor? = requireActivity().contentResolver.query(imageUri, null, null, null, null)
                        if (file != null) {
                            val sizeIndex: Int = file.getColumnIndex(OpenableColumns.SIZE)
                            file.moveToFirst()
                            val size = file.getLong(sizeIndex)
                            file.close()
                            // Bytes to MiB. For example, 5,242,880 bytes gives 5.0 and is
                            // rejected, while 4,194,304 gives exactly 4.0 and passes, because the
                            // check below is strictly greater.
                            sizeInMb = (size / 1024f) / 1024f
                        } else {
                            sizeInMb = 0f
                        }
                        // Gallery images larger than 4 MB are rejected
                        if (sizeInMb > 4f) {
                            selfieViewModel.cancelRequested.value = true
                            // This label tells the oversize rejection apart from the
                            // user_step_cancel set on the cancel path.
                            selfieViewModel.cancelType.value = "big_image_exception"

                            // Navigation to the pop-up waits until the user acts on this dialog.
                            requireContext().showInfoDialog(requireContext().getWhiteLabelString(R.string.error),
                                requireContext().getWhiteLabelString(R.string.image_size_gallery_accepted_msg), onAction = {

                                    resetAndShowPopUp()

                                })
                        } else {
                            val bitmap = document.getBitmap()
                            selfieViewModel.previewBitmap.value = bitmap
                            selfieViewModel.fileUri.value = document.uri
                            // Gives a string such as "1080x1920".
                            selfieViewModel.stepMetadata.imageResolution = "${bitmap?.width}x${bitmap?.height}"
                            processUploadedImage(compressionViewModel, bitmap!!)
                            selfieViewModel.stepMetadata.captureType = MetaData.CAPTURE_TYPE_MANUAL.meta
                            selfieViewModel.stepMetadata.mediaSource = MetaData.MEDIA_SOURCE_GALLERY.meta
                            logPickerTimeElapsed()
                            val dimensions = selfieViewModel.buildAnalyticsDimensions()
                            // No startTime is passed here, unlike in logPickerTimeElapsed.
                            JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("capture_screen_spent_time",dimensions)

                        }
                    } else {
                        selfieViewModel.cancelRequested.value = true
                        selfieViewModel.cancelType.value = "user_step_cancel"
                        resetAndShowPopUp()
                    }
                    // Runs on every path, including the oversize path before its dialog is
                    // dismissed.
                    selfieViewModel.showErrorDialog.value = false

                }
                .apply { if (savedInstanceState == null) launchGallery() }
        }
        }
    }

    /**
     * Used by both the cancel and the oversize paths. It empties the gallery metadata so those
     * values do not stay on the step, then posts the PopUpEvent last.
     */
    private fun resetAndShowPopUp() {
        selfieViewModel.stepMetadata.mediaSource = ""
        selfieViewModel.stepMetadata.captureType = ""
        logPickerTimeElapsed()
        selfieViewModel.isSubmitting.value = false
        selfieViewModel.navigationEvents.value = PopUpEvent()
    }

    private fun logPickerTimeElapsed() {
        val dimensions = selfieViewModel.buildAnalyticsDimensions()
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent("file_picker_screen_spent_time", dimensions, startTime)
    }

}
