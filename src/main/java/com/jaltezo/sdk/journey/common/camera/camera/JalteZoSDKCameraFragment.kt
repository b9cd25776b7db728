/*
 * Hosts a camera preview, obtains the CAMERA permission, and exposes capture results, preview
 * frames and permission outcomes through the event objects returned by the JalteZoSDKCameraView
 * getters. On each onStart the camera is created from preferredImageResolution and started in the
 * preview. This happens at once if permission is already held, or else after the permission
 * request grants it. onStop stops the preview and releases the camera, so a camera is used only
 * between start and stop. Preview frames reach frameEvent only while the shared frame-processing
 * flag is set, and camera actions do nothing while no camera exists.
 */
package com.jaltezo.sdk.journey.common.camera.camera

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PointF
import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution
import com.jaltezo.common.events.SingleLiveEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.log.Log
import com.jaltezo.common.util.permissions.JalteZoPermissions
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.databinding.FragmentCameraJaltezoSdkBinding
import com.jaltezo.sdk.device.camera.permission.CameraPermissionDeniedAction
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKCameraView
import com.jaltezo.sdk.ui.BindingFragment

class JalteZoSDKCameraFragment : BindingFragment<FragmentCameraJaltezoSdkBinding>(FragmentCameraJaltezoSdkBinding::inflate),
    JalteZoSDKCameraView {

    // region Properties

    private var jalteZoCamera: JalteZoCamera? = null

    /**
     * Read on every camera frame callback and toggled by startFrameProcessor and
     * stopFrameProcessor; while false, incoming frames are dropped rather than posted.
     */
    private var isFrameProcessingEnabled: Boolean = false

    private val captureEvent = SingleLiveEvent<Bitmap>()
    private val frameEvent = SingleLiveEvent<CameraFrame>()

    private val isCameraPermissionGranted = SingleLiveEvent<Boolean>()
    private val isCameraPermissionDenied = SingleLiveEvent<Boolean>()
    private val alreadyHasCameraPermission = SingleLiveEvent<Boolean>()

    override fun getCaptureEvent(): SingleLiveEvent<Bitmap> = captureEvent
    override fun getFrameEvent(): SingleLiveEvent<CameraFrame> = frameEvent
    override fun isCameraPermissionGranted(): SingleLiveEvent<Boolean> = isCameraPermissionGranted
    override fun isCameraPermissionDenied(): SingleLiveEvent<Boolean> = isCameraPermissionDenied
    override fun getAlreadyHasCameraPermission(): SingleLiveEvent<Boolean> = alreadyHasCameraPermission

    /**
     * Read only when initCamera creates the camera, so a value set later takes effect from the
     * next onStart.
     */
    private var preferredImageResolution: JalteZoSDKPreferredImageResolution =
        JalteZoSDKPreferredImageResolution.FULL_HD

    // endregion

    // region Lifecycle Callbacks

    @SuppressLint("MissingPermission")
    private fun initCamera() {
        try {
            // A new camera is created on every call, because onStop releases the previous one; any
            // exception here or in the preview start is logged and not rethrown.
            jalteZoCamera = JalteZoCameraFactory.INSTANCE.create(requireActivity(), preferredImageResolution)
            jalteZoCamera?.setCameraFrameCallback { cameraFrame ->
                if (isFrameProcessingEnabled)
                    frameEvent.postValue(cameraFrame)
            }
            binding.cameraPreview.start(jalteZoCamera)
        } catch (ex: Exception) {
            // Camera setup failures are logged
            Log.log("Camera setup failed: ${ex.message}")
        }
    }

    private fun requestPermissionAndStartPreview() {
        // Grant and denial are checked separately; on grant the camera is started before
        // isCameraPermissionGranted fires.
        JalteZoPermissions.couldYouGive(this)
            .permissionFor(arrayOf(Manifest.permission.CAMERA)) { result ->
                if (result.granted.contains(Manifest.permission.CAMERA)) {
                    Log.log("Camera permission granted")
                    initCamera()
                    isCameraPermissionGranted.value = true
                }
                if (result.denied.contains(Manifest.permission.CAMERA)) {
                    Log.log("Camera permission denied")
                    // Android returns true when the user refused but can still be asked again, and
                    // false once further requests are blocked, which picks the partial or the full
                    // denial message.
                    val shouldShowRationale =
                        shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    val msg = if (shouldShowRationale) {
                        requireContext().getWhiteLabelString(R.string.camera_request_denied_partially)
                    } else {
                        requireContext().getWhiteLabelString(R.string.camera_request_denied_fully)
                    }
                    requireContext().showInfoDialog(
                        requireContext().getWhiteLabelString(R.string.error),
                        msg,
                        onAction = CameraPermissionDeniedAction(this)
                    )
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // When permission is already held, the camera starts at once and
        // alreadyHasCameraPermission fires instead of isCameraPermissionGranted.
        if (hasCameraPermission()) {
            initCamera()
            alreadyHasCameraPermission.value = true
        } else {
            requestPermissionAndStartPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        // The preview is stopped before the camera it draws from is released.
        binding.cameraPreview.stop()
        jalteZoCamera?.release()
    }

    override fun onDestroyView() {
        binding.cameraPreview.release()
        super.onDestroyView()
    }

    // endregion

    // region Private Methods

    private fun restartCameraPreview() {
        // Stopping and restarting with the same camera object lets a facing changed by
        // switchCamera take effect.
        binding.cameraPreview.stop()
        binding.cameraPreview.start(jalteZoCamera)
    }

    // endregion

    // region Public Methods

    override fun startFrameProcessor() {
        Log.recordMethod()
        isFrameProcessingEnabled = true
    }

    override fun stopFrameProcessor() {
        Log.recordMethod()
        isFrameProcessingEnabled = false
    }

    override fun stopFrameProcessorThenRestartJourney() {
        stopFrameProcessor()
    }

    override fun switchCamera(cameraSide: JalteZoSDKCameraView.CameraSide) {
        Log.recordMethod()
        // Facing values: 0 = back, 1 = front
        when (cameraSide) {
            JalteZoSDKCameraView.CameraSide.BACK -> jalteZoCamera?.setFacing(0)
            JalteZoSDKCameraView.CameraSide.FRONT -> jalteZoCamera?.setFacing(1)
        }
        restartCameraPreview()
    }

    override fun captureImage() {
        Log.recordMethod()
        // Does nothing when no camera exists; otherwise the resulting bitmap is posted to
        // captureEvent.
        jalteZoCamera?.takePicture {
            captureEvent.postValue(it)
        }
    }

    override fun focusOn(point: PointF) {
        jalteZoCamera?.focusOn(point)
    }

    override fun setPreferredImageResolution(preferredImageResolution: JalteZoSDKPreferredImageResolution) {
        this.preferredImageResolution = preferredImageResolution
    }

    // endregion

}
