package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.category.SingleDatePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.carsharePaid
import standin.currentReservation
import standin.carshareRequests

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CarshareJobsTest {
    /** Signs in and opens the car-share map, as the gateway's car-share item does. */
    private fun openMap(): StartSession {
        val session = StartSession().signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        return session
    }

    /**
     * A signed-in user opens the car-share map; the map screen loads the vehicles of the
     * user's country, and tapping a car's marker shows that car with its prices.
     */
    @Test
    fun signedInUserBrowsesVehiclesOnTheMap() {
        val session = openMap()
        try {
            val activity = session.activity as MainActivity
            assertTrue(activity.supportFragmentManager.fragments.toString(),
                activity.supportFragmentManager.fragments.any { it is MainFragment })
            val fleets = carshareRequests.filter { it.startsWith("GET fleet/vehicles?") }
            assertEquals(carshareRequests.toString(), 1, fleets.size)
            assertTrue(fleets[0], "country_code=AE" in fleets[0])
            assertTrue(MapViewShadow.tapMarker("VIN0000000000002"))
            session.settle()
            assertTrue(carshareRequests.toString(), carshareRequests.any { it.startsWith("GET fleet/vehicle_details?") && "VIN0000000000002" in it })
            assertTrue(session.texts().toString(), "Toyota Fortuner" in session.texts())
            session.step("tap ib_tune")
            assertTrue(activity.supportFragmentManager.findFragmentByTag("add_vehicle_category_dialog_fragment") != null)
            // A daily duration opens the reserve sheet; its start time row opens the date picker.
            activity.onDurationChanged(false, "d", null, null, null)
            session.step("tap rl_start_time")
            assertTrue(activity.supportFragmentManager.findFragmentByTag(SingleDatePickerFragment.getTag()) != null)
        } finally {
            session.close()
        }
    }

    /**
     * The picked car is reserved from its details and booking screens; while the payment
     * does not go through the user is sent to update the card, once it does the booking is
     * confirmed and becomes the user's current reservation.
     */
    @Test
    fun signedInUserReservesTheCar() {
        val session = openMap()
        try {
            MapViewShadow.tapMarker("VIN0000000000002")
            session.settle()
            session.step("tap btn_instant_book")
            session.step("tap Proceed")
            session.step("tap btn_instant_book")
            session.step("tap Yes")
            assertTrue(session.texts().toString(), "Update credit card" in session.texts())
            session.step("back")
            carsharePaid = true
            session.step("tap btn_instant_book")
            session.step("tap Yes")
            val bookings = carshareRequests.filter { it.startsWith("POST reservations/create") }
            assertEquals(carshareRequests.toString(), 2, bookings.size)
            assertTrue(bookings[1], "\"vin\":\"VIN0000000000002\"" in bookings[1])
            assertEquals("1001", session.backend.currentReservation?.get("reservation_id")?.asString)
            assertTrue(session.texts().toString(), session.find("start_button")?.isShown == true)
        } finally {
            session.close()
        }
    }
}
