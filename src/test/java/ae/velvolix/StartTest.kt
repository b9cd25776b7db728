package ae.velvolix

import ae.velvolix.activity.IntroScreensActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    /** A new user starts the app; the splash loads from the backend and opens the intro. */
    @Test
    fun newUserReachesIntroWithBackendContent() {
        val session = StartSession().launch()
        try {
            session.step("tap Accept")
            assertEquals(IntroScreensActivity::class.java, session.activity.javaClass)
            assertTrue(session.texts().toString(), "Drive by the hour" in session.texts())
        } finally {
            session.close()
        }
    }
}
