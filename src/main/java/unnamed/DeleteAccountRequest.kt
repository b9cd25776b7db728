package unnamed

import ae.velvolix.localization.Country
import com.google.gson.annotations.SerializedName

/** Asks the backend to delete the signed-in customer's account. */
data class DeleteAccountRequest(
    @SerializedName("token") val token: String?,
    @SerializedName("country_code") val countryCode: Country?
)
