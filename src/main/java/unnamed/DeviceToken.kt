package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The device's push token as a registration sends it, with the push provider that issued it
 * (PushNotificationsManager.getProviderName).
 */
class DeviceToken(
    @Expose @SerializedName("token") val token: String,
    @Expose @SerializedName("type") val type: String,
)
