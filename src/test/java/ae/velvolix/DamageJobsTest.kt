package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.TripSessionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.damagePhotos
import standin.reserve
import standin.tripRequests

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DamageJobsTest {
    /**
     * With the onboarding photos on, "Unlock and start" asks the cleanliness questions, then a
     * photo of each of the four sides; each is uploaded and the answers with the four photos go to
     * the backend before the trip goes on to its session screen.
     */
    @Test
    fun carIsPhotographedBeforeTheTripStarts() {
        val session = StartSession()
        try {
            session.backend.reserve("created")
            session.backend.documents.getAsJsonObject("configuration").addProperty("onboarding_enabled", true)
            session.signIn()
            MainActivity.start(session.activity, false)
            session.settle()
            session.step("tap btn_end_trip")
            session.step("tap start_button")
            session.step("tap btn_next")
            session.photographSides()
            assertEquals(damagePhotos.toString(), 4, damagePhotos.count { it.startsWith("onboarding ") })
            session.step("type et_comment Scratch on the back bumper")
            session.step("tap btn_next")
            val answers = tripRequests.singleOrNull { it.startsWith("POST reservations/onboarding") }.orEmpty()
            assertTrue("$tripRequests ${session.texts()}", "external_cleanliness" in answers && "Scratch on the back bumper" in answers &&
                damagePhotos.all { it.substringAfter(' ') in answers })
            val fragments = (session.activity as MainActivity).supportFragmentManager.fragments
            assertTrue(fragments.toString(), fragments.any { it is TripSessionFragment })
        } finally {
            session.close()
        }
    }
}
