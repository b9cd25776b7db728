package unnamed

import ae.velvolix.datamodel.nimbus.CurrentReservation
import java.util.Locale

/**
 * Booking helpers of the reservation screen: whether a made reservation stands, and the
 * per-region texts appended to the insurance and Super CDW explanations. The region texts are
 * settings stored with the app's configuration under "KEY_INSURANCE_TEXT_<REGION>" and
 * "KEY_SUPER_CDW_TEXT_<COUNTRY>" (the country part of the region namespace, upper-cased: "ae:dubai"
 * gives "AE"); a country without one adds nothing.
 */
object ReservationUtils {

    /** States of a reservation that was accepted: booked ("created") or already running. */
    private val CONFIRMED_STATES = setOf("created", "onboarded")

    @JvmStatic
    fun isConfirmed(reservation: CurrentReservation?): Boolean =
        reservation != null && reservation.state?.lowercase(Locale.ENGLISH) in CONFIRMED_STATES

    @JvmStatic
    fun insuranceText(regionCode: String?): String = regionText("KEY_INSURANCE_TEXT_", regionCode)

    @JvmStatic
    fun superCdwText(regionCode: String?): String = regionText("KEY_SUPER_CDW_TEXT_", regionCode)

    private fun regionText(prefix: String, regionCode: String?): String {
        if (regionCode.isNullOrBlank()) return ""
        return PrefsStore.getString(prefix + regionCode.substringBefore(':').uppercase(Locale.ENGLISH))
    }
}
