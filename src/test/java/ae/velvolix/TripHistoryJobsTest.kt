package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.utils.DownloadInvoice
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.appboy.Appboy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import standin.currentReservation
import standin.endCurrentTrip
import standin.pastTrips
import standin.proximitySearch
import standin.reserve
import standin.tripHistoryRequests
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TripHistoryJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun fragments(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((session.activity as AppCompatActivity).supportFragmentManager.fragments)
    }

    private fun shows(vararg text: String) = session.texts().let { t -> assertTrue(t.toString(), text.all { it in t }) }

    /**
     * The app's own "view all trips" link lists the booking in progress above the past trips;
     * a past trip opens its details page.
     */
    @Test
    fun tripHistoryListsTripsAndOpensDetails() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        session.backend.reserve("created")
        session.signIn()
        session.followInApp("view-all-trips")
        shows("My trips", "Upcoming", "Nissan Sunny", "March 2024", "Toyota Yaris")
        assertTrue(tripHistoryRequests.toString(), tripHistoryRequests.single().contains("\"login\":\"501234567\""))
        session.step("tap Toyota Yaris")
        val details = fragments().filterIsInstance<FlutterViewFragment>().single()
        val url = shadowOf(details.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("api.base.url") + "web/reservation_details") && "1501" in url)
    }

    /** Signs in with a booking in the given state and opens its details from the map's "current trip" menu. */
    private fun openCurrentTrip(state: String) {
        session.backend.reserve(state)
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        session.step("tap action_info")
    }

    /**
     * A booking not yet started is cancelled from its details (the map's "current trip"
     * menu) and is then listed as cancelled in the trip history.
     */
    @Test
    fun bookingIsCancelledFromItsDetails() {
        openCurrentTrip("created")
        session.step("tap Cancel reservation")
        session.step("tap Yes")
        assertEquals(null, session.backend.currentReservation)
        assertTrue(tripHistoryRequests.toString(), tripHistoryRequests.any { it.startsWith("POST reservations/cancel") && "2001" in it })
        session.followInApp("view-all-trips")
        shows("Nissan Sunny", "cancelled")
    }

    /**
     * The details of a trip that has ended (the map's "current trip" menu) download its
     * invoice into the document the user picks.
     */
    @Test
    fun endedTripInvoiceIsDownloaded() {
        openCurrentTrip("ended")
        session.step("tap Download invoice")
        val picked = Uri.parse("content://documents/Invoice_2001.pdf")
        val pdf = ByteArrayOutputStream()
        shadowOf(session.app.contentResolver).registerOutputStream(picked, pdf)
        val pick = shadowOf(session.activity).peekNextStartedActivityForResult()
        shadowOf(session.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        Robolectric.buildService(DownloadInvoice::class.java, shadowOf(session.app).nextStartedService).create().startCommand(0, 1)
        session.settle(1000)
        assertTrue(pdf.toString(), "Invoice 2001: Nissan Sunny, total AED 47.25" in pdf.toString())
    }

    /** After a trip has ended, home asks for its rating; the rating and comment reach the backend. */
    @Test
    fun endedTripIsRated() {
        session.backend.reserve("started")
        session.backend.endCurrentTrip()
        session.signIn()
        shows("How likely are you to recommend us to a friend?", "Nissan Sunny")
        session.step("tap 7")
        session.step("type rating_feedback_input Clean car")
        session.step("tap rating_submit_button")
        val trip = session.backend.pastTrips.single { it["reservation_id"].asString == "2001" }
        assertEquals("7" to "Clean car", trip["rating"].asString to trip["comments"].asString)
        assertTrue(session.texts().toString(), "How likely are you to recommend us to a friend?" !in session.texts())
    }

    /**
     * A campaign's coupon chosen from the list gets its code from the backend and is applied
     * to the booking; a typed promo code is checked by the backend and shown applied.
     */
    @Test
    fun promoCodeIsAppliedToTheBooking() {
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        MapViewShadow.tapMarker("VIN0000000000002")
        session.settle()
        session.step("tap btn_instant_book")
        session.step("tap available_offers")
        shows("20% off your ride", "15% off this weekend")
        session.step("tap coupon_apply_button")
        assertTrue(tripHistoryRequests.toString(), tripHistoryRequests.any { it.startsWith("POST promo/coupon_by_campaign") && "weekend" in it })
        shows("WEEKEND15")
        session.step("tap available_offers")
        session.step("type promo_code_input WELCOME10")
        session.step("tap apply_button")
        assertTrue(tripHistoryRequests.toString(), tripHistoryRequests.any { it.startsWith("POST promo/coupons/apply") && "WELCOME10" in it })
        shows("WELCOME10")
    }

    /** Without a booking, the map's search action asks to be told when a car comes near. */
    @Test
    fun userAsksToBeToldWhenACarIsNear() {
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        session.step("tap action_snap")
        session.step("tap btn_find")
        assertEquals(2, proximitySearch?.get("status")?.asInt)
        assertEquals(25.2048, proximitySearch!!["latitude"].asDouble, 0.001)
        val request = Appboy.getInstance(session.app).loggedEvents.last { it.name == "cta_proximity_detector_request" }.properties
        assertEquals(request.toString(), listOf("0", "500", "1"), listOf("product_type", "distance", "duration").map { request[it].toString() })
        shows(session.app.getString(R.string.stop_looking))
    }
}
