/*
 * Carries one action string, named `action` for Gson and written to a Parcel as a single string.
 */
package ae.velvolix.lease.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureEligibilityRequest(
    @SerializedName("action")
    val action: String
) : Parcelable {
    // Parcelable written by hand: the build has no parcelize compiler plugin.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureEligibilityRequest> {
            // A null string read from the parcel becomes empty, so `action` is never null after
            // unparcelling.
            override fun createFromParcel(source: Parcel) = FeatureEligibilityRequest(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<FeatureEligibilityRequest>(size)
        }
    }
}
