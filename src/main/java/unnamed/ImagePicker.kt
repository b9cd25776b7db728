package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Lets the user take a photo or choose one from the gallery. pickImage(requestCode) opens a
 * chooser (the camera is offered when withCamera is set); the screen forwards its
 * onActivityResult to handleActivityResult, which hands the picked image to
 * [BoardingRequestSource.onImagePicked] with the request code, a file name and its URI. A camera
 * photo arrives as a thumbnail and is saved to the cache first. When the source is a Fragment the
 * request is started from it, so the result comes back to that fragment.
 */
class ImagePicker(
    private val activity: Activity,
    private val source: BoardingRequestSource,
    private val withCamera: Boolean
) {

    interface BoardingRequestSource {
        fun onImagePicked(from: Int, filename: String, uri: Uri)
    }

    private val pending = HashSet<Int>()

    fun pickImage(requestCode: Int) {
        val gallery = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        val chooser = Intent.createChooser(gallery, null)
        if (withCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        }
        pending.add(requestCode)
        if (source is Fragment) {
            @Suppress("DEPRECATION")
            source.startActivityForResult(chooser, requestCode)
        } else {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(chooser, requestCode)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!pending.remove(requestCode) || resultCode != Activity.RESULT_OK || data == null) return
        val uri = data.data
        if (uri != null) {
            source.onImagePicked(requestCode, uri.lastPathSegment ?: "image_$requestCode.jpg", uri)
            return
        }
        @Suppress("DEPRECATION")
        val thumbnail = data.extras?.get("data") as? Bitmap ?: return
        val file = File(activity.cacheDir, "photo_${requestCode}_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        source.onImagePicked(requestCode, file.name, Uri.fromFile(file))
    }

    /** The pickers need no runtime permission (the chooser grants access to what is picked). */
    fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
