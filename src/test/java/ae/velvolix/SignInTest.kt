package ae.velvolix

import ae.velvolix.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInTest {
    /** Phone number, the code the backend sent, then post-sign-in opens home. */
    @Test
    fun phoneAndCodeSignInOpensHome() {
        val session = StartSession().signIn()
        try {
            assertEquals(session.texts().toString(), HomeActivity::class.java, session.activity.javaClass)
        } finally {
            session.close()
        }
    }

    /** A wrong code keeps the user on the code screen with the backend's refusal shown. */
    @Test
    fun wrongCodeIsRefused() {
        val session = StartSession().launch()
        try {
            listOf("tap Accept", "tap Log in", "type phone_field 501234567", "tap continue_button", "type otp_view 000000x")
                .forEach { session.step(it) }
            assertTrue(session.texts().toString(), "The code is not correct" in session.texts())
        } finally {
            session.close()
        }
    }
}
