package unnamed

import ae.velvolix.datamodel.nimbus.CurrentReservation
import com.google.gson.Gson

/**
 * Keeps the reservation that a trip screen made current in the preferences, so that it is still
 * known after the process restarts. save(null) forgets it.
 */
object ReservationStore {

    private const val KEY = "current_reservation"

    @JvmStatic
    fun save(reservation: CurrentReservation?) {
        if (reservation == null) {
            PrefsStore.remove(KEY)
        } else {
            PrefsStore.putString(KEY, Gson().toJson(reservation))
        }
    }

    @JvmStatic
    fun load(): CurrentReservation? {
        val json = PrefsStore.getString(KEY)
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, CurrentReservation::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun clear() = PrefsStore.remove(KEY)
}
