package unnamed

import ae.velvolix.localization.Country

/**
 * What the marketing tracker is told about the session: the country the app works in, the
 * signed-in user's id, and the names of the marketing events that the screens send (each one is
 * named like the analytics event logged at the same point).
 */
object SessionHolder {

    /** The country stored under "countryCode" (detected or chosen on start); the UAE when none is. */
    @JvmStatic
    val selectedCountry: Country
        get() {
            val code = SharedPrefs.getString("countryCode")
            return enumValues<Country>().firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) }
                ?: Country.AE
        }

    /** The login of the signed-in customer, or null when nobody is signed in. */
    @JvmStatic
    fun getUserId(): String? = SessionManager.INSTANCE.user?.customer?.login

    /** Marketing event of a confirmed reservation. */
    @JvmStatic
    fun getSessionId(): String = "user_reservation"

    /** Marketing event of sharing the referral code. */
    @JvmStatic
    fun referralCodeEvent(): String = "reference_code"

    /** Marketing event of the "list your vehicle" thank-you action. */
    @JvmStatic
    fun p2pListVehicleCtaToken(): String = "cta_p2p_list_vehicle_thank_you"

    /** Marketing event of the host vehicle off-boarding thank-you screen. */
    @JvmStatic
    fun p2pVehicleOffboardScreenToken(): String = "screen_p2p_vehicle_offboard_thank_you"
}
