package unnamed

import android.content.Context
import android.os.Build
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The device a customer uses: platform, OS version, model and app version. The backend returns it
 * within the customer profile; the app builds its own from the running device.
 */
class DeviceInfo(
    @SerializedName("os") var os: String? = null,
    @SerializedName("os_version") var osVersion: String? = null,
    @SerializedName("model") var model: String? = null,
    @SerializedName("app_version") var appVersion: String? = null,
) : Serializable {

    /** This device. */
    constructor(context: Context) : this(
        "android",
        Build.VERSION.RELEASE,
        listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" "),
        versionOf(context),
    )

    private companion object {
        fun versionOf(context: Context): String? =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
    }
}
