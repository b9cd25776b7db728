package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.payment.SuccessFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.carsharePaid
import standin.currentReservation
import standin.reserve
import standin.tripRequests

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TripJobsTest {
    /**
     * Signs in a customer whose booking is in the given state (the onboarding photos switched on
     * or off on the backend), and opens the car-share map, as the gateway's car-share item does.
     */
    private fun openMap(state: String, photos: Boolean = false, extra: JsonObject.() -> Unit = {}): StartSession {
        val session = StartSession()
        session.backend.reserve(state).extra()
        session.backend.documents.getAsJsonObject("configuration").addProperty("onboarding_enabled", photos)
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        return session
    }

    private fun StartSession.fragments() = (activity as MainActivity).supportFragmentManager.fragments

    /**
     * J24: the booked car is unlocked from its booking screen: the cleanliness answers start the
     * boarding, the car's QR code unlocks it and starts the trip, and the doors open from the map.
     */
    @Test
    fun bookedCarIsUnlockedAndTheTripStarts() {
        val session = openMap("created")
        try {
            session.step("tap btn_end_trip")
            session.step("tap start_button")
            session.step("tap btn_next")
            session.step("tap ib_button")
            session.step("tap OK")
            session.step("type et_qr_code QR-77")
            session.step("tap btn_submit")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/onboarding") && "R2001" in it })
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/qr/submit") && "QR-77" in it })
            assertEquals("started", session.backend.currentReservation?.get("state")?.asString)
            assertTrue(session.fragments().toString(), session.fragments().any { it is MainFragment })
            session.step("tap ib_unlock")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/door_lock") && "unlock" in it })
        } finally {
            session.close()
        }
    }

    /**
     * J26: a running trip that may be extended shows the fee of one more day, and the extension is
     * booked once the payment goes through.
     */
    @Test
    fun runningTripIsExtendedByADay() {
        val session = openMap("started") { add("manual_extension", JsonObject().apply { addProperty("is_allowed", true) }) }
        try {
            session.step("tap Extend trip")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/extension/estimate") && "2099-01-02" in it })
            carsharePaid = true
            session.step("tap btn_xtnd_trip")
            assertEquals("2099-01-02T10:00:00", session.backend.currentReservation?.get("end_date")?.asString)
            assertTrue(session.texts().toString(), "Your booking has been extended." in session.texts())
        } finally {
            session.close()
        }
    }

    /** J27: a trip where a stop-over applies is paused from the trip sheet after a confirmation. */
    @Test
    fun runningTripIsPausedForAStopOver() {
        val session = openMap("started") { addProperty("is_stopover_applicable", true) }
        try {
            session.step("tap Start stopover")
            session.step("tap start_button")
            session.step("tap OK")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/stopover/start") && "\"reservation_id\":\"R2001\"" in it })
            assertTrue(session.fragments().toString(), session.fragments().any { it is SuccessFragment })
        } finally {
            session.close()
        }
    }

    /**
     * J28: a trip whose return photos are given is ended from the trip sheet: locking the car ends
     * it and the success screen follows.
     */
    @Test
    fun returnedCarIsLockedAndTheTripEnds() {
        val session = openMap("offboarded")
        try {
            session.step("tap End trip")
            session.step("tap ib_button")
            assertEquals("ended", session.backend.currentReservation?.get("state")?.asString)
            assertTrue(session.fragments().toString(), session.fragments().any { it is SuccessFragment })
        } finally {
            session.close()
        }
    }
}
