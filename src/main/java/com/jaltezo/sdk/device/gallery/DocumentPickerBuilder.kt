package com.jaltezo.sdk.device.gallery

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jaltezo.sdk.data.models.StepDocument

/**
 * Lets the user pick one file through the system document picker and hands it back as a
 * StepDocument: callback(true, document, null) for an accepted file, (false, null, null) when the
 * picker is dismissed, (false, null, error) when the file is of another type or cannot be read.
 * attachToFragment registers for the result, so it must run while the fragment is being created.
 */
open class DocumentPickerBuilder {
    private var fragment: Fragment? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var mimeTypes: Array<String> = arrayOf("*/*")
    private var filePickedCallback: ((Boolean, StepDocument?, String?) -> Unit)? = null

    fun attachToFragment(fragment: Fragment): DocumentPickerBuilder {
        this.fragment = fragment
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFilePicked(it.data?.data)
        }
        return this
    }

    fun setMimeTypes(mimeTypes: Array<String>): DocumentPickerBuilder {
        this.mimeTypes = mimeTypes
        return this
    }

    fun setFilePickedCallback(callback: (Boolean, StepDocument?, String?) -> Unit): DocumentPickerBuilder {
        filePickedCallback = callback
        return this
    }

    fun launchGallery() {
        launcher?.launch(
            Intent(pickAction)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        )
    }

    protected open val pickAction: String = Intent.ACTION_OPEN_DOCUMENT

    private fun onFilePicked(uri: Uri?) {
        val callback = filePickedCallback ?: return
        if (uri == null) {
            callback(false, null, null)
            return
        }
        val resolver = fragment!!.requireContext().contentResolver
        val mimeType = resolver.getType(uri)
        if (mimeType == null || mimeTypes.none { it == "*/*" || it == mimeType || (it.endsWith("/*") && mimeType.startsWith(it.dropLast(1))) }) {
            callback(false, null, "file_type_not_supported")
            return
        }
        val bytes = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null) {
            callback(false, null, "file_not_readable")
            return
        }
        val image = if (mimeType == "application/pdf") null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        callback(true, StepDocument(image, mimeType, bytes, uri), null)
    }
}
