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
    /**
     * J21: a signed-in user opens the car-share map (as the gateway's car-share item does); the map
     * screen loads the vehicles of the user's country from the backend.
     */
    @Test
    fun signedInUserBrowsesVehiclesOnTheMap() {
        val session = StartSession().signIn()
        try {
            MainActivity.start(session.activity, false)
            session.settle()
            val activity = session.activity as MainActivity
            assertTrue(activity.supportFragmentManager.fragments.toString(),
                activity.supportFragmentManager.fragments.any { it is MainFragment })
            val fleets = carshareRequests.filter { it.startsWith("GET fleet/vehicles?") }
            assertEquals(carshareRequests.toString(), 1, fleets.size)
            assertTrue(fleets[0], "country_code=AE" in fleets[0])
        } finally {
            session.close()
        }
    }
}
