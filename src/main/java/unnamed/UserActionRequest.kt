package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One step of a P2P manual authorization, sent by the host or the guest. [otp] is set only when the
 * guest verifies the code the host shared.
 */
data class UserActionRequest(
    @SerializedName("manual_authorization_id") val manualAuthorizationId: Long,
    @SerializedName("login") val login: String
) {
    @SerializedName("otp")
    var otp: String? = null
}
