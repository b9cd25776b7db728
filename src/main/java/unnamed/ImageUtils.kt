package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Lets the user pick a photo for a document: from the gallery, or, with withCamera, also a new
 * one from the camera. The type the screen asks with comes back with the picked file. When the
 * listener is a fragment the pick is started from it, so its onActivityResult and
 * onRequestPermissionsResult receive the answers and hand them on here.
 */
class ImageUtils(
    private val activity: Activity,
    private val listener: Listener,
    private val withCamera: Boolean,
) {

    interface Listener {
        fun onFileSelected(from: Int, filePath: String, fileUri: Uri)
    }

    /** The file the camera was asked to write the last photo to. */
    private var photoFile: File? = null

    /**
     * The type of the pick under way: the answer comes back once more under another request code
     * (HostActivity hands every result on to its screen as well), and only the asked one counts.
     */
    private var pendingType: Int? = null

    /** Asks for a photo of this type; the camera needs its permission first. */
    fun pickImage(type: Int) {
        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (withCamera && !cameraGranted) {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            (listener as? Fragment)?.requestPermissions(permissions, type)
                ?: ActivityCompat.requestPermissions(activity, permissions, type)
            return
        }
        start(type, withCamera)
    }

    /** A refused camera still leaves the gallery. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        start(requestCode, withCamera && granted)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != pendingType) return
        pendingType = null
        if (resultCode != Activity.RESULT_OK) return
        val picked = data?.data
        if (picked != null) {
            val path = FileUtils.getPath(activity, picked) ?: return
            listener.onFileSelected(requestCode, path, picked)
            return
        }
        val photo = photoFile?.takeIf { it.exists() && it.length() > 0 } ?: return
        listener.onFileSelected(requestCode, photo.path, Uri.fromFile(photo))
    }

    private fun start(type: Int, camera: Boolean) {
        pendingType = type
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        val chooser = Intent.createChooser(gallery, null)
        if (camera) cameraIntent()?.let { chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it)) }
        (listener as? Fragment)?.startActivityForResult(chooser, type)
            ?: activity.startActivityForResult(chooser, type)
    }

    private fun cameraIntent(): Intent? = try {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File.createTempFile("doc_${System.currentTimeMillis()}", ".jpeg", dir)
        photoFile = file
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
