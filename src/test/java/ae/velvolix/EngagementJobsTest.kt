package ae.velvolix

import ae.velvolix.activity.IntroScreensActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.plotline

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EngagementJobsTest {
    /** The engagement SDK, started with the app, shows the flow served for the intro screen; the answer reaches its server. */
    @Test
    fun flowServedForScreenShowsAndTakesTheAnswer() {
        val session = StartSession()
        session.backend.plotline.serve(session.backend.documents.getAsJsonObject("plotline/flows/ride_feedback"))
        session.launch()
        try {
            session.step("tap Accept")
            assertEquals(IntroScreensActivity::class.java, session.activity.javaClass)
            session.step("tap Very likely")
            val click = session.backend.plotline.actions.single { it["action"].asString == "click" }
            assertEquals("ride-feedback", click["flowId"].asString)
            assertEquals("Very likely", click["elementId"].asString)
            assertEquals("a:activity.IntroScreensActivity", click["screen"].asString)
            assertTrue(click["completed"].asBoolean)
            assertTrue(session.texts().toString(), "How likely are you to rent with us again?" !in session.texts())
        } finally {
            session.close()
        }
    }
}
