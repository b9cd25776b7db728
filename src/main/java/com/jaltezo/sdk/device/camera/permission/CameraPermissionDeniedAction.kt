package com.jaltezo.sdk.device.camera.permission

import androidx.fragment.app.Fragment

/**
 * After the user is told the camera was refused: capture cannot go on, so the screen is left.
 */
internal class CameraPermissionDeniedAction(
    private val fragment: Fragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
