package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
    private fun openMap(state: String, photos: Boolean = false): StartSession {
        val session = StartSession()
        session.backend.reserve(state)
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
}
