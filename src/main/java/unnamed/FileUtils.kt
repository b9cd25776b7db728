package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * File helpers of the document and photo pickers: a picked Uri becomes a readable file path, and
 * files outside the app's reach are copied into its cache directory first.
 */
object FileUtils {

    /**
     * A local path for a picked Uri: the path of a file Uri, or, for a content Uri, a copy of its
     * bytes in the cache directory under the display name. Null when nothing can be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val ctx = context ?: appContext() ?: return null
        return try {
            val name = displayName(ctx, uri)?.substringAfterLast('/')
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "picked_${System.currentTimeMillis()}"
            val target = File(ctx.cacheDir, name)
            val input = ctx.contentResolver.openInputStream(uri) ?: return null
            input.use { src -> target.outputStream().use { src.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the file into the app cache directory; null when it cannot be read or written. */
    @JvmStatic
    fun copyToCache(file: File): File? {
        val cacheDir = appContext()?.cacheDir ?: return null
        return try {
            file.copyTo(File(cacheDir, file.name), overwrite = true)
        } catch (e: Exception) {
            null
        }
    }

    /** The path to read a picked file from: a "file://" Uri text loses its scheme. */
    @JvmStatic
    fun resolvePath(path: String): String =
        if (path.startsWith("file://")) Uri.parse(path).path ?: path else path

    private fun displayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun appContext(): Context? = try {
        KoinJavaComponent.get(Context::class.java)
    } catch (e: Exception) {
        null
    }

    /** Deletes the file (a directory with what it holds); throws when it cannot be deleted. */
    @JvmStatic
    fun delete(file: File) {
        if (file.exists() && !file.deleteRecursively()) throw java.io.IOException("Cannot delete $file")
    }
}
