package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.InitLanguageActivity
import ae.velvolix.activity.IntroScreensActivity
import ae.velvolix.activity.NotificationPermissionActivity
import ae.velvolix.activity.OtpActivity
import ae.velvolix.activity.SplashActivity
import ae.velvolix.activity.TutorialActivity
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import com.appboy.Appboy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.system
import ae.velvolix.fragments.ReferAFriendRevamped
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.brilaren.extra.XmsMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.koin.java.KoinJavaComponent
import unnamed.LocationCache

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SystemJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun texts() = session.texts().toString()

    private fun intent(cls: Class<*>) = Intent(session.app, cls)

    /** The first-start language picker loads the chosen language's data and opens the tutorial in it. */
    @Test
    fun chosenLanguageLoadsItsDataAndOpensTutorial() {
        session.launch(intent(InitLanguageActivity::class.java))
        assertTrue(texts(), "Choose your language" in session.texts())
        session.step("tap المتابعة بالعربية")
        assertEquals(listOf("ar"), session.backend.system.languageRequests)
        assertEquals(TutorialActivity::class.java, session.activity.javaClass)
        assertTrue(texts(), "ابحث عن سيارة" in session.texts())
    }

    /** The tutorial pages lead to the done button on the last page, which opens home. */
    @Test
    fun tutorialDoneOnLastPageOpensHome() {
        session.launch(intent(InitLanguageActivity::class.java))
        session.step("tap Continue in English")
        assertFalse(session.find("btn_done")!!.isShown)
        (session.find("viewpager") as ViewPager).currentItem = 2
        session.settle(500)
        assertTrue(texts(), "Park and end the trip" in session.texts())
        session.step("tap btn_done")
        assertEquals(HomeActivity::class.java, session.activity.javaClass)
    }

    /** A returning user with notifications off is primed, allows them and goes on to sign in. */
    @Test
    fun returningUserIsPrimedForNotifications() {
        session.launch()
        session.step("tap Accept")
        val notifications = session.app.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        unnamed.SharedPrefs.storeValue("ekar_new_user", true)
        session.start(session.app.packageManager.getLaunchIntentForPackage(session.app.packageName)!!)
        assertEquals(NotificationPermissionActivity::class.java, session.activity.javaClass)
        assertTrue(texts(), "Stay in the loop" in session.texts())
        assertTrue(texts(), "Your trip is about to end" in session.texts())
        session.step("tap Allow notifications")
        val request = shadowOf(session.activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        shadowOf(session.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        session.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        session.settle()
        assertEquals(OtpActivity::class.java, session.activity.javaClass)
    }

    /** A returning user whose position the geocoder can't name starts with the country stored before. */
    @Test
    fun returningUserStartsWhereNoCountryIsFound() {
        session.launch()
        session.step("tap Accept")
        unnamed.SharedPrefs.storeValue("ekar_new_user", true)
        // At sea, where the geocoder names no country; the new start begins from that fix.
        session.position = 20.0 to 62.0
        KoinJavaComponent.get<LocationCache>(LocationCache::class.java)
            .update(android.location.Location("gps").apply { latitude = 20.0; longitude = 62.0 })
        session.launch()
        assertEquals(texts(), OtpActivity::class.java, session.activity.javaClass)
    }

    /** A primer with fewer than three stored notification items shows the ones it has. */
    @Test
    fun primerShowsFewerNotificationItems() {
        session.launch()
        session.step("tap Accept")
        unnamed.SharedPrefs.storeValue("ekar_notification_items", "[{\"name\":\"Trip updates\"}]")
        session.start(intent(NotificationPermissionActivity::class.java))
        assertTrue(texts(), "Trip updates" in session.texts())
    }

    /** Declining the location disclosure explains why, and its action asks again. */
    @Test
    fun declinedLocationDisclosureAsksAgain() {
        session.launch()
        session.step("tap Reject")
        assertTrue(texts(), "Location permission was denied. You can turn it on in Settings." in session.texts())
        session.step("tap Okay")
        assertTrue(texts(), "Location access" in session.texts())
        session.step("tap Accept")
        assertEquals(IntroScreensActivity::class.java, session.activity.javaClass)
    }

    /** A debug build without location permission shows the debug panel; a place searched becomes the mock location; Proceed goes on. */
    @Test
    fun debugPanelWithoutLocationPermission() {
        session.launch()
        session.step("tap Accept")
        shadowOf(session.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        session.start(intent(SplashActivity::class.java))
        assertEquals(SplashActivity::class.java, session.activity.javaClass)
        session.step("tap Mock location")
        session.step("tap et_place")
        // The place search: its one field, then Choose.
        val query = (session.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        session.step("tap Choose")
        assertEquals("Type a place", query.error?.toString())
        query.setText("Corniche Beach @ 24.4672,54.3225")
        session.step("tap Choose")
        assertEquals("Corniche Beach", (session.find("et_place") as EditText).text.toString())
        // The map stand-in's camera stays put: it comes to rest over the place as on a device.
        MapViewShadow.dragTo(24.4672, 54.3225)
        session.step("tap btn_confirm")
        val mock = org.koin.java.KoinJavaComponent.get<unnamed.MockLocationHelper>(unnamed.MockLocationHelper::class.java).mockLocation!!
        assertEquals(24.4672 to 54.3225, mock.latitude to mock.longitude)
        assertEquals(SplashActivity::class.java, session.activity.javaClass)
        session.step("tap Proceed")
        assertEquals(IntroScreensActivity::class.java, session.activity.javaClass)
    }

    /** The start is reported to the marketing SDK. */
    @Test
    fun startIsLoggedToMarketing() {
        session.launch()
        session.step("tap Accept")
        val events = Appboy.getInstance(session.app).loggedEvents.map { it.name }
        assertTrue(events.toString(), "screen_welcome" in events && "app_open" in events)
    }

    /** A backend in maintenance blocks the start with its message. */
    @Test
    fun maintenanceBlocksTheStart() {
        session.backend.routes["GET content"] = { session.backend.fail("NIM-33", "We are improving the service. Back soon.") }
        session.launch()
        // The consent is asked once per install; state kept by an earlier test of this run may have it.
        if (session.find("Accept") != null) session.step("tap Accept")
        assertEquals(SplashActivity::class.java, session.activity.javaClass)
        assertTrue(texts(), "We are improving the service. Back soon." in session.texts())
        // The dialog's only button.
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        session.settle(500)
        assertTrue(session.activity.isFinishing)
    }

    /** The app draws in day mode, edge to edge. */
    @Test
    fun screensAreDayModeEdgeToEdge() {
        session.launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val window = session.activity.window
        val fits = window.javaClass.getDeclaredField("mDecorFitsSystemWindows").apply { isAccessible = true }
        assertFalse(fits.getBoolean(window))
    }

    private fun shownFragment() =
        (session.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_content)

    /** A link opened through the splash takes a signed-in user to refer-a-friend and its credits; the terms link to the content's terms. */
    @Test
    fun linkThroughSplashOpensReferAFriend() {
        session.signIn()
        session.start(intent(SplashActivity::class.java).setData(Uri.parse(session.appLink("app/refer-a-friend"))))
        assertTrue(texts(), shownFragment() is ReferAFriendRevamped)
        assertEquals(listOf("501234567"), session.backend.system.referralRequests)
        assertTrue(texts(), "FRIEND4567" in session.texts())
        session.start(intent(SplashActivity::class.java).setData(Uri.parse(session.appLink("terms-and-conditions"))))
        assertTrue(texts(), shownFragment() is ae.velvolix.fragments.TermsFragment)
        assertTrue(texts(), "Trips are charged by the minute from unlock to end, fuel included." in texts())
    }

    /** A push message while the app is open is shown in a dialog and posted as a notification. */
    @Test
    fun pushMessageIsShownAndPosted() {
        session.signIn()
        val service = Robolectric.buildService(XmsMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf(
            "deep_link" to session.appLink("app/refer-a-friend"), "type" to "UNKNOWN", "gcm.n.e" to "1",
            "gcm.notification.title" to "Invite friends", "gcm.notification.body" to "Earn credits when friends join",
        )).build())
        session.settle(1000)
        assertTrue(texts(), "Earn credits when friends join" in session.texts())
        val posted = shadowOf(session.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Invite friends", posted.single().extras.getString("android.title"))
        session.step("tap OK")
        assertTrue(texts(), shownFragment() is ReferAFriendRevamped)
    }
}
