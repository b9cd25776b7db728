package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "profile" object of a customer: the country the customer is registered in and the
 * customer segment the backend puts them in (e.g. "sa_public").
 */
data class CustomerProfile(
    @Expose
    @SerializedName(value = "country_code", alternate = ["countryCode"])
    var countryCode: String? = null,

    @Expose
    @SerializedName("segment")
    var segment: String? = null,
)
