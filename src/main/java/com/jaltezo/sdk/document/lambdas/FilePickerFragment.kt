/*
 * Shows a dialog fragment that opens a file picker and records how long the user spends in it. On
 * creation it sets the shared journey view model's error-dialog and submitting flags, then chooses
 * a gallery-style picker when a test environment is detected and a document picker otherwise. The
 * picker is limited to PDF and common image types, and its picked-file callback is built with this
 * fragment. resetAndShowPopUp clears the step's media source and capture type, logs the time since
 * onCreate, clears submitting and posts a pop-up navigation event.
 */
package com.jaltezo.sdk.document.lambdas

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jaltezo.common.events.PopUpEvent
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.device.gallery.DocumentPickerBuilder
import com.jaltezo.sdk.device.gallery.GalleryFilePicker

internal class FilePickerFragment : DialogFragment() {

    /**
     * Set in onCreate and used by logSpentTime as the start of the elapsed interval, so it stays 0
     * if logging runs before onCreate.
     */
    private var startTimeMillis: Long = 0

    // View Models
    internal val fileViewModel by activityViewModels<JourneyViewModel>()
    /**
     * Assigned rather than delegated, so this holds the lazy wrapper, and the factory that calls
     * requireActivity runs only when its value is first read.
     */
    internal val pickerViewModel = viewModels<DocumentViewModel> {
        DocumentViewModel.Factory(requireActivity().application, fileViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        fileViewModel.showErrorDialog.value = true
        fileViewModel.isSubmitting.value = true
        // The testing module's activity being on the classpath marks a test run
        val hasTestActivity = try {
            Class.forName("com.jaltezo.sdk.testing.ui.initiate.InitiateActivity")
            true
        } catch (_: ClassNotFoundException) {
            false
        }
        // isRunningInUserTestHarness exists only from API 29 (Q), so older devices use the earlier
        // check.
        val isRunningInTestHarness = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager.isRunningInUserTestHarness()
        } else {
            ActivityManager.isRunningInTestHarness()
        }
        // Either signal alone selects the gallery picker.
        val isRunningInTest = isRunningInTestHarness || hasTestActivity
        val builder = if (isRunningInTest) {
            GalleryFilePicker()
        } else {
            DocumentPickerBuilder()
        }
        // The picker is attached on every onCreate, but launched only on the first creation.
        val picker = builder.attachToFragment(this)
            .setMimeTypes(
                arrayOf(
                    "application/pdf",
                    "image/jpeg",
                    "image/png",
                    "image/heic",
                    "image/heif",
                    "image/exif",
                    "image/jpg",
                    "image/bmp",
                )
            )
            .setFilePickedCallback(GalleryImportHandlerLambda(this))
        // A null bundle means first creation, so a recreated fragment does not open a second
        // picker.
        if (savedInstanceState == null) {
            picker.launchGallery()
        }
    }

    internal fun logSpentTime() {
        val dimensions = fileViewModel.buildAnalyticsDimensions(true)
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "file_picker_screen_spent_time",
            dimensions,
            startTimeMillis
        )
    }

    companion object {
        fun resetAndShowPopUp(fragment: FilePickerFragment) {
            fragment.fileViewModel.stepMetadata.mediaSource = ""
            fragment.fileViewModel.stepMetadata.captureType = ""
            fragment.logSpentTime()
            fragment.fileViewModel.isSubmitting.value = false
            fragment.fileViewModel.navigationEvents.value = PopUpEvent()
        }
    }
}
