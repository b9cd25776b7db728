package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.payment.SuccessFragment
import android.widget.EditText
import androidx.core.view.allViews
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
     * A booked car in Riyadh (whose trip sheet offers no extension) is unlocked from its
     * booking screen: the cleanliness answers start the boarding, the PIN sent to the customer's
     * phone and the car's QR code unlock it and start the trip, and the doors open from the map.
     */
    @Test
    fun bookedCarIsUnlockedAndTheTripStarts() {
        val session = openMap("created") { addProperty("reservation_id", "sa:2001"); addProperty("namespace", "sa:riyadh") }
        try {
            assertTrue(session.texts().toString(), "Unlock" in session.texts() && "Extend trip" !in session.texts())
            session.step("tap btn_end_trip")
            session.step("tap start_button")
            session.step("tap btn_next")
            session.step("tap ib_button")
            session.step("tap OK")
            ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<EditText>().single()
                .setText(session.backend.sentCodes.getValue("+971 501234567"))
            session.step("tap Submit")
            session.step("type et_qr_code QR-77")
            session.step("tap btn_submit")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/onboarding") && "2001" in it })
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
     * A running trip that may be extended shows the fee of one more day, and the extension is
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

    /**
     * A trip where a stop-over applies is paused from the trip sheet after a confirmation;
     * back on the map, the trip sheet ends the stop-over.
     */
    @Test
    fun runningTripIsPausedForAStopOver() {
        val session = openMap("started") { addProperty("is_stopover_applicable", true) }
        try {
            session.step("tap Start stopover")
            session.step("tap start_button")
            session.step("tap OK")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/stopover/start") && "\"reservation_id\":\"2001\"" in it })
            assertTrue(session.fragments().toString(), session.fragments().any { it is SuccessFragment })
            session.step("tap action_button")
            MainActivity.start(session.activity, false)
            session.settle()
            session.step("tap End stopover")
            session.step("tap OK")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/stopover/end") && "\"reservation_id\":\"2001\"" in it })
            assertTrue(session.texts().toString(), "Start stopover" in session.texts())
        } finally {
            session.close()
        }
    }

    /**
     * A running trip is ended from the trip sheet: the parking check names the zone the car
     * stands in, then come the cleanliness answer and the four return photos, and locking the car
     * ends it; the success screen follows.
     */
    @Test
    fun returnedCarIsLockedAndTheTripEnds() {
        val session = openMap("started")
        try {
            session.step("tap End trip")
            session.step("tap end_trip_button")
            assertTrue(tripRequests.toString(), tripRequests.any { it.startsWith("POST reservations/geofence/check") && "2001" in it })
            assertTrue(session.texts().toString(), "Downtown Dubai" in session.texts())
            session.step("tap OK")
            session.step("tap btn_next")
            session.photographSides()
            session.step("tap btn_next")
            session.step("tap ib_button")
            assertEquals("ended", session.backend.currentReservation?.get("state")?.asString)
            assertTrue(session.fragments().toString(), session.fragments().any { it is SuccessFragment })
        } finally {
            session.close()
        }
    }
}
