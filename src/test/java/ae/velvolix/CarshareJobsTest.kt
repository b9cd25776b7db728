package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
     * J21: a signed-in user opens the car-share map; the map screen loads the vehicles of the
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
            assertTrue(session.texts().toString(), session.texts().any { "Fortuner" in it })
        } finally {
            session.close()
        }
    }
}
