/*
 * Lists each camera that the system CameraManager reports, labels it by lens facing, and stores
 * the list in the step metadata of the activity's journey view model, replacing whatever was
 * there. The class is itself a suspend function of a CoroutineScope, so it can be passed wherever
 * such a lambda is expected.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.jaltezo.sdk.data.models.DeviceCameraInfo

/**
 * Enumerates available camera devices and updates the journey state.
 */
internal class CameraListLoader(
    private val context: Context,
    private val activity: JalteZoSDKJourneyActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and load runs synchronously within the call.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    fun load() {
        val list = mutableListOf<DeviceCameraInfo>()
        val mgr = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (cameraId in mgr.cameraIdList) {
            val chars = mgr.getCameraCharacteristics(cameraId)
            val cOrientation = chars.get(CameraCharacteristics.LENS_FACING)
            // For example, camera "2" with LENS_FACING_EXTERNAL becomes "EXTERNAL", while a
            // missing or unrecognised facing becomes "2-UNKNOWN", which keeps the camera id.
            val cOriStr = when (cOrientation) {
                CameraCharacteristics.LENS_FACING_FRONT -> "FRONT"
                CameraCharacteristics.LENS_FACING_BACK -> "BACK"
                CameraCharacteristics.LENS_FACING_EXTERNAL -> "EXTERNAL"
                else -> "$cameraId-" + "UNKNOWN"
            }
            list.add(DeviceCameraInfo(cameraId, cOriStr))
        }
        // Assigned once after the loop, so the metadata gets the complete list, or an empty list
        // when no camera is reported.
        activity.journeyViewModel.stepMetadata.cameraDevices = list
    }
}
