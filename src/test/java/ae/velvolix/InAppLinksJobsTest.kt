package ae.velvolix

import ae.velvolix.fragments.ProfileVerificationFragment
import ae.velvolix.fragments.profile.phone.PhoneVerifyFragment
import ae.velvolix.fragments.registration.sumsub.DriversLicenseCheckFragment
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.pastTrips
import standin.tripHistoryRequests

/** The app's in-app links followed from the signed-in home, as a profile row or banner follows them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InAppLinksJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun shows(vararg text: String) = session.texts().let { t -> assertTrue(t.toString(), text.all { it in t }) }

    /**
     * "My trips" of a customer with more trips than a page: scrolling to the end brings the
     * next page from the backend, with no connection toast; the screen's texts are the content's.
     */
    @Test
    fun tripsNextPageLoadsOnScroll() {
        val trip = session.backend.pastTrips.single()
        session.backend.documents.getAsJsonObject("reservations/trip_history").getAsJsonArray("trips").add(JsonObject().apply {
            addProperty("title", "February 2024")
            addProperty("isActive", false)
            add("items", JsonArray().apply {
                (1..24).forEach { n -> add(trip.deepCopy().apply { addProperty("id", 1600 + n); addProperty("name", "Kia Picanto $n") }) }
            })
        })
        session.signIn()
        session.followInApp("view-all-trips")
        val list = session.find("trips_recycler") as RecyclerView
        repeat(2) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            session.settle()
        }
        assertTrue(tripHistoryRequests.toString(), tripHistoryRequests.any { "\"page\":1" in it })
        shows("Kia Picanto 24")
        assertFalse(ShadowToast.showedToast(session.app.getString(R.string.net_unavail)))
        assertEquals("Search your trips by car", (session.find("search_view") as SearchView).queryHint.toString())
    }

    /**
     * The profile verification link lists the customer's phone number, e-mail and documents
     * with their states; the phone row's action opens the phone verification.
     */
    @Test
    fun verificationListsTheCustomersItems() {
        session.signIn()
        session.followInApp("app/profile-verification-action")
        assertTrue(session.shownFragments().any { it is ProfileVerificationFragment })
        shows("Verify your profile", "Phone number", "+971 501234567", "E-mail", "sam@mail.example", "Driving licence and ID")
        session.step("tap Verify")
        assertTrue(session.shownFragments().map { it.javaClass.simpleName }.toString(), session.shownFragments().any { it is PhoneVerifyFragment })
    }

    /** The documents row's action opens the document check that the profile checklist opens. */
    @Test
    fun verificationDocumentsRowOpensTheDocumentCheck() {
        session.signIn()
        session.followInApp("app/profile-verification-action")
        session.step("tap Upload")
        assertTrue(session.shownFragments().any { it is DriversLicenseCheckFragment })
    }
}
