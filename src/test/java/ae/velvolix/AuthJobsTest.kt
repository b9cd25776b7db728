package ae.velvolix

import ae.velvolix.activity.AuthenticationActivity
import ae.velvolix.activity.EmailOtpActivity
import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.OtpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.auth
import unnamed.UaePassSdk

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuthJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    /** From the phone sign-in screen to the hosted login page ("other options"), with [choice] picked there. */
    private fun hostedLogin(choice: String) {
        session.backend.auth.hostedChoice = choice
        session.launch()
        session.step("tap Accept")
        // A returning user's start opens the sign-in screen at once; a new user's opens the intro first.
        if (session.activity !is OtpActivity) session.step("tap Log in")
        assertEquals(OtpActivity::class.java, session.activity.javaClass)
        session.step("tap other_option_button")
    }

    /** J10: the hosted page signs in; the app trades the code (PKCE verifier) for tokens and opens home. */
    @Test
    fun hostedLoginSignsInAndOpensHome() {
        hostedLogin("fusionauth")
        assertTrue(session.browsed.single(), "code_challenge=" in session.browsed.single())
        assertEquals(session.texts().toString(), HomeActivity::class.java, session.activity.javaClass)
        assertEquals(listOf("GET oauth2/authorize", "POST oauth2/token", "POST post-sign-in"), session.backend.auth.calls)
    }

    /** J11: UAE PASS picked on the hosted page; the sign-in does not complete and the app says so. */
    @Test
    fun uaePassShowsTheSdkError() {
        hostedLogin("uaepass")
        assertTrue(session.texts().toString(), UaePassSdk.ERROR_NOT_COMPLETED in session.texts())
        assertTrue(session.activity.isFinishing)
        assertEquals(listOf("GET oauth2/authorize"), session.backend.auth.calls)
    }

    /** J09: e-mail picked on the hosted page; the code the backend mailed signs in and opens home. */
    @Test
    fun emailAndCodeSignInOpensHome() {
        hostedLogin("email")
        assertEquals(EmailOtpActivity::class.java, session.activity.javaClass)
        session.step("type et_email sara@mail.example")
        session.step("tap btnGetOtp")
        session.step("type otp_view ${session.backend.auth.sentCodes.getValue("sara@mail.example")}")
        assertEquals(session.texts().toString(), HomeActivity::class.java, session.activity.javaClass)
        assertTrue(session.backend.auth.calls.toString(), "POST post-sign-in" in session.backend.auth.calls)
    }
}
