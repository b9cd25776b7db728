/*
 * Holds a captured document's bytes, MIME type, optional bitmap and URI, and offers a bitmap only
 * for non-PDF content.
 */
package com.jaltezo.sdk.data.models

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

data class StepDocument(
    val image: Bitmap?,
    val mimeType: String,
    val byteArray: ByteArray,
    val uri: Uri? = null
) {
    fun getBitmap(): Bitmap? {
        if (mimeType == "application/pdf") {
            return null
        }
        // Falls back to decoding all the bytes, which yields null if they aren't a decodable
        // image.
        return image ?: BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    override fun toString(): String {
        return "mimeType = $mimeType, Uri = $uri"
    }
}
