package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "profile" object of a customer: the country the customer is registered in and the
 * customer segment the backend puts them in (e.g. "sa_public"), and the postal address saved on
 * the profile (the address screen fills and updates it).
 */
data class CustomerProfile(
    @Expose
    @SerializedName(value = "country_code", alternate = ["countryCode"])
    var countryCode: String? = null,

    @Expose
    @SerializedName("segment")
    var segment: String? = null,

    @Expose
    @SerializedName("address")
    var address: UserAddress? = null,
    @Expose @SerializedName("national_id_version") var nationalIdVersion: String? = null,
    @Expose @SerializedName("phone_code") var phoneCode: String? = null,
    @Expose @SerializedName("phone_number") var phoneNumber: String? = null,
    @Expose @SerializedName("driver_license_expires_at") var driverLicenseExpiry: String? = null,
)
