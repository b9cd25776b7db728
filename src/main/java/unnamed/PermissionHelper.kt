package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** Checks runtime permissions. */
class PermissionHelper(private val context: Context) {

    fun isGranted(permission: String): Boolean =
        check(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED

    companion object {
        /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission. */
        @JvmStatic
        fun check(context: Context, permission: String): Int =
            ContextCompat.checkSelfPermission(context, permission)
    }
}
