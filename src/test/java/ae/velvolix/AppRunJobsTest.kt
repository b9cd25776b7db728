package ae.velvolix

import ae.velvolix.activity.OtpActivity
import ae.velvolix.fragments.flutter.FlutterViewFragment
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.engine.cache.DiskCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.auth
import standin.mediaRequests
import unnamed.SessionCache
import java.io.File

/** Jobs as a new user runs them from the start: sign-in, profile, a car from the home list, log out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    /** The images in Glide's disk cache. */
    private fun cachedImages() =
        File(session.app.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).listFiles().orEmpty().filter { it.name.endsWith(".0") }

    /** The user's own log out tells the backend, drops the credentials and cached images, and opens sign-in. */
    @Test
    fun logOutOpensSignIn() {
        session.signIn()
        assertTrue(cachedImages().isNotEmpty())
        session.step("tap btn_profile")
        session.step("tap Log out")
        session.step("tap Yes")
        assertEquals(session.texts().toString(), OtpActivity::class.java, session.activity.javaClass)
        assertEquals(listOf("501234567"), session.backend.auth.signedOut)
        assertEquals(null, KoinJavaComponent.get<SessionCache>(SessionCache::class.java).authorization)
        assertTrue(cachedImages().isEmpty())
    }

    /** The code screen names the number the code went to; the profile menu is that customer's. */
    @Test
    fun newCustomerSeesOwnNumber() {
        session.launch()
        listOf("tap Accept", "tap Log in", "type phone_field 502223344", "tap continue_button").forEach { session.step(it) }
        assertTrue(session.texts().toString(), "We sent a 6-digit code to +971 502223344" in session.texts())
        session.step("type otp_view ${session.backend.sentCodes.getValue("+971 502223344")}")
        session.step("tap btn_profile")
        val texts = session.texts()
        assertTrue(texts.toString(), "+971 502223344" in texts && "Sam Driver" !in texts)
    }

    /** A car tapped on the home list opens the checkout page for it. */
    @Test
    fun tappedCarOpensItsCheckout() {
        session.signIn()
        session.step("tap Compact Hatch")
        val checkout = (session.activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<FlutterViewFragment>().single()
        val url = shadowOf(checkout.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("api.base.url") + "web/checkout?") && "vin=VIN0000000000HOME1" in url)
    }

    /** A car's photo comes from the backend's media through the app's Glide module into the list. */
    @Test
    fun carPhotoReachesTheHomeList() {
        session.signIn()
        assertTrue(session.backend.mediaRequests.toString(), "media/cars/VIN0000000000HOME1.png" in session.backend.mediaRequests)
        assertNotNull((session.find("iv_car") as ImageView).drawable)
    }
}
