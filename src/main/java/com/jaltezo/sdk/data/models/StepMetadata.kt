/*
 * Collects capture-step metadata in mutable fields and serializes it with Gson into a JSON object
 * with snake_case keys. Callers fill the fields during capture, then call toMapString to get the
 * string.
 */
package com.jaltezo.sdk.data.models

import android.graphics.Rect
import com.google.gson.Gson
import com.jaltezo.sdk.utils.image.BitmapOps

data class StepMetadata(
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var captureType: String? = null,
    var mediaSource: String = "",
    var captureMethod: String? = null,
    var boundingBox: Rect? = null,
    var imageResolution: String? = null,
    var nfcVendor: String? = null,
    var nfcSDKVersionNumber: String? = null,
    var selectedType: String? = null,
    var documentOverlayBoundingBox: Rect? = null,
    var cameraDevices: List<DeviceCameraInfo> = arrayListOf(),
    var cameraActive: DeviceCameraInfo? = null,
    var sdkSessionId: String? = null,
    var locale: String? = null
) {
    fun toMapString(): String {
        // Times are turned into strings. With a default Gson, map entries whose value is null are
        // left out, so unset fields don't appear.
        val map = mapOf(
            "capture_start_time".to(startTime.toString()),
            "capture_end_time".to(endTime.toString()),
            "capture_type".to(captureType),
            "media_source".to(mediaSource),
            "capture_method".to(captureMethod),
            "bounding_box".to(boundingBox?.let { BitmapOps.rectValue(it) }),
            "document_overlay_bounding_box".to(documentOverlayBoundingBox?.let { BitmapOps.rectValue(it) }),
            "nfc_sdk_version_number".to(nfcSDKVersionNumber),
            "nfc_vendor".to(nfcVendor),
            "selected_type".to(selectedType),
            "camera_active".to(cameraActive),
            "input_devices".to(cameraDevices),
            "sdk_session_id".to(sdkSessionId),
            "locale".to(locale)
        )
        val gson = Gson()
        return gson.toJson(map)
    }
}
