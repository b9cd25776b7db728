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
import ae.velvolix.fragments.auth.AuthRedirectionFragment
import ae.velvolix.lease.datamodel.SignDeviceRequest
import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import unnamed.ApiService
import unnamed.SessionCache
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

    /** The hosted page signs in; the app trades the code (PKCE verifier) for tokens and opens home. */
    @Test
    fun hostedLoginSignsInAndOpensHome() {
        hostedLogin("fusionauth")
        assertTrue(session.browsed.single(), "code_challenge=" in session.browsed.single())
        assertEquals(session.texts().toString(), HomeActivity::class.java, session.activity.javaClass)
        assertEquals(listOf("GET oauth2/authorize", "POST oauth2/token", "POST post-sign-in"), session.backend.auth.calls)
    }

    /** UAE PASS picked on the hosted page; the sign-in does not complete and the app says so. */
    @Test
    fun uaePassShowsTheSdkError() {
        hostedLogin("uaepass")
        assertTrue(session.texts().toString(), UaePassSdk.ERROR_NOT_COMPLETED in session.texts())
        assertTrue(session.activity.isFinishing)
        assertEquals(listOf("GET oauth2/authorize"), session.backend.auth.calls)
    }

    /** E-mail picked on the hosted page; the code the backend mailed signs in and opens home. */
    @Test
    fun emailAndCodeSignInOpensHome() {
        hostedLogin("email")
        assertEquals(EmailOtpActivity::class.java, session.activity.javaClass)
        session.step("type et_email sara@mail.example")
        session.step("tap btnGetOtp")
        session.step("type otp_view ${session.backend.sentCodes.getValue("sara@mail.example")}")
        assertEquals(session.texts().toString(), HomeActivity::class.java, session.activity.javaClass)
        assertTrue(session.backend.auth.calls.toString(), "POST post-sign-in" in session.backend.auth.calls)
    }

    private fun accessToken() = KoinJavaComponent.get<SessionCache>(SessionCache::class.java).authorization?.accessToken

    private fun webView(v: View = session.activity.window.decorView): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** The page in the app's web view goes on to [url], as when the user finishes on it. */
    private fun pageGoesTo(url: String) {
        val view = webView()!!
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        session.settle()
    }

    private fun redirectionShown() =
        (session.activity as FragmentActivity).supportFragmentManager.fragments.any { it is AuthRedirectionFragment }

    /**
     * The profile checklist shows the hosted account's name; its change-password button has a link
     * mailed; the link opens the change page in the app.
     */
    @Test
    fun passwordChangeLinkOpensThePage() {
        hostedLogin("fusionauth")
        session.step("tap btn_profile")
        session.step("tap Complete your profile")
        assertTrue(session.texts().toString(), "Sara Haddad" in session.texts())
        session.step("tap reset_password_button")
        assertTrue(session.texts().toString(), "Check your email" in session.texts())
        val (ticket, login) = session.backend.auth.passwordTickets.entries.single()
        assertEquals("hosted-501234567", login)
        val page = System.getProperty("auth.login.url") + "password/change?ticket=$ticket"
        session.openLink(session.appLink("app/password/change") + "?url=" + Uri.encode(page))
        assertTrue(session.texts().toString(), redirectionShown())
        assertEquals(page, shadowOf(webView()!!).lastLoadedUrl)
    }

    /** The verify link opens the page; once it is done the app refreshes its phone sign-in's token. */
    @Test
    fun emailVerifiedRefreshesTheToken() {
        session.signIn()
        val before = accessToken()
        val page = System.getProperty("auth.login.url") + "email/verify?token=t2"
        session.openLink(session.appLink("app/email/verify") + "?url=" + Uri.encode(page))
        assertEquals(page, shadowOf(webView()!!).lastLoadedUrl)
        pageGoesTo(System.getProperty("auth.login.url") + "email/complete")
        assertTrue(session.backend.auth.calls.toString(), "POST api/jwt/refresh" in session.backend.auth.calls)
        assertTrue(accessToken() != before && accessToken() in session.backend.phoneLogins)
    }

    /** A call whose access token expired gets 401; the app refreshes and the call goes through. */
    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        hostedLogin("fusionauth")
        val before = accessToken()!!
        session.backend.auth.expire(before)
        val request = SignDeviceRequest(null, null, UpdateFcmTokenRequest.Device("push", "fcm"), null)
        val response = KoinJavaComponent.get<ApiService>(ApiService::class.java).signIn(request).execute()
        assertEquals(200, response.code())
        assertTrue(session.backend.auth.calls.toString(), "POST api/jwt/refresh" in session.backend.auth.calls)
        assertTrue(accessToken() != before && accessToken() in session.backend.auth.accessTokens)
    }

    /** The server no longer takes the refresh token; the app signs out and opens the sign-in screen. */
    @Test
    fun refusedRefreshSignsTheUserOut() {
        hostedLogin("fusionauth")
        session.backend.auth.refreshTokens.clear()
        session.openLink(session.appLink("app/email/verify") + "?url=" + Uri.encode(System.getProperty("auth.login.url") + "email/verify"))
        pageGoesTo(System.getProperty("auth.login.url") + "email/complete")
        assertTrue(session.texts().toString(), session.app.getString(R.string.auth0_logout_message) in session.texts())
        assertTrue(session.backend.auth.signedOut.toString(), "hosted-501234567" in session.backend.auth.signedOut)
        assertEquals(null, accessToken())
    }
}
