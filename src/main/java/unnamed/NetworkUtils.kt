package unnamed

import android.content.Context

/** Connectivity checks: the app's one connection check, [FormatHelper.isNetworkAvailable]. */
object NetworkUtils {

    /** True when the device has a connected network; false without a context. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean = context != null && FormatHelper.isNetworkAvailable(context)

    /** The same check under the name other screens use. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)
}
