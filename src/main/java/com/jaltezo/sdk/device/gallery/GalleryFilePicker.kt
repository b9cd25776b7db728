package com.jaltezo.sdk.device.gallery

import android.content.Intent

/**
 * The picker used under a test harness: the plain content chooser (ACTION_GET_CONTENT), which
 * test tools can answer, instead of the system document picker.
 */
class GalleryFilePicker : DocumentPickerBuilder() {
    override val pickAction: String = Intent.ACTION_GET_CONTENT
}
