package ae.velvolix.lease.gateway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This serializes as a JSON object with a single "action" field.
 */
@Parcelize
data class FeatureEligibilityRequest(
    @SerializedName("action")
    val action: String
) : Parcelable
