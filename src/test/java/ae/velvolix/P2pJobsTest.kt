package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.p2p.authorization.HostAuthorizationFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragmentArgs
import ae.velvolix.p2p.listing.status.HostVehicleStatusFragment
import ae.velvolix.p2p.model.HostVehicle
import ae.velvolix.p2p.profile.BankDetailFragment
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.lastBody
import standin.p2p
import unnamed.FragmentNavigator
import java.time.LocalDate

/**
 * The P2P hosting jobs. The hub is opened the way the vertical carousel (GatewayFragment) opens
 * it, through the home activity's navigator; the other screens from the hub or from where their
 * callers open them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class P2pJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun show(fragment: BaseFragment) {
        (session.activity as FragmentNavigator).replaceFragment(fragment, true, "")
        session.settle(2000)
    }

    private fun openHub() = show(P2PGatewayFragment().apply { arguments = P2PGatewayFragmentArgs(null).toBundle() })

    private fun texts() = session.texts().toString()

    private val hostVehicles get() = session.backend.documents.getAsJsonObject("p2p/host/vehicles").getAsJsonArray("elements")

    /** The hub lists the host's vehicles that the backend holds for the signed-in login. */
    @Test
    fun hubListsHostedVehicles() {
        session.signIn()
        openHub()
        assertTrue(texts(), "Toyota Corolla" in session.texts() && "Nissan Altima" in session.texts())
        assertTrue(texts(), "List your car" in session.texts())
        val listing = session.backend.p2p.lastBody("POST p2p/host/vehicles")!!.asJsonObject
        assertEquals("501234567", listing.get("login").asString)
        assertEquals("AE", listing.get("country_code").asString)
    }

    /** A host with no vehicle answers the eligibility questions and sends the lead. */
    @Test
    fun becomeHostSendsLead() {
        hostVehicles.remove(0); hostVehicles.remove(0); hostVehicles.remove(0)
        session.signIn()
        openHub()
        session.step("tap Register your vehicle")
        assertTrue(texts(), "My car is less than 8 years old" in session.texts())
        // Not every question ticked: the lead is not sent.
        session.step("tap submit_button")
        assertTrue(texts(), "Please accept the membership terms to continue." in session.texts())
        assertTrue(session.backend.p2p.sent("POST p2p/host/lead").isEmpty())
        val questions = session.find("questions_container") as ViewGroup
        (0 until questions.childCount).map { questions.getChildAt(it) }
            .flatMap { row -> if (row is ViewGroup) (0 until row.childCount).map { row.getChildAt(it) } else listOf(row) }
            .filterIsInstance<CheckBox>().forEach { it.performClick() }
        session.step("tap submit_button")
        assertEquals(1, session.backend.p2p.sent("POST p2p/host/lead").size)
        assertTrue(texts(), "Your details have been updated." in session.texts())
        assertEquals(HomeActivity::class.java, session.activity.javaClass)
    }

    /** A listed vehicle's details show its listing from the backend and the hand-back action. */
    @Test
    fun listedVehicleShowsDetails() {
        session.signIn()
        openHub()
        (session.find("vehicle_pager") as ViewPager).currentItem = 1
        session.settle(500)
        session.step("tap See details")
        assertTrue(texts(), "C 30303" in session.texts())
        assertTrue(texts(), "Take your car back" in session.texts())
        assertTrue(texts(), session.texts().any { "2030" in it })
    }

    /** The status screen of a registration shows the state that the backend holds now. */
    @Test
    fun registrationStatusIsReloaded() {
        session.signIn()
        val gson = GlobalContext.get().get<Gson>()
        val vehicle = gson.fromJson(hostVehicles[0], HostVehicle::class.java)
        hostVehicles[0].asJsonObject.addProperty("state_title", "Car collected")
        show(HostVehicleStatusFragment().apply { arguments = bundleOf("model_item" to vehicle) })
        assertTrue(texts(), "Car collected" in session.texts())
        assertTrue(texts(), "We collect your car" in session.texts())
    }

    /** Listing a vehicle until a picked end date opens the hand-over area. */
    @Test
    fun listingPicksEndDateThenHandOver() {
        session.signIn()
        openHub()
        session.step("tap List your car")
        session.step("tap date_option")
        session.step("tap OK")
        val firstDay = LocalDate.now().plusDays(2)
        assertTrue(texts(), "End date: $firstDay" in session.texts())
        session.step("tap action_button")
        assertTrue(texts(), "Host my car" in session.texts())
        assertEquals("vehicle_hosting_id=102", session.backend.p2p.sent("GET p2p/host/geofence").last())
    }

    /** The bank details are sent once the IBAN is valid, without the spaces shown while typing, and the screen closes. */
    @Test
    fun bankDetailsAreSaved() {
        session.signIn()
        show(BankDetailFragment())
        session.step("type bank_name_input Omar Haddad")
        session.step("type branch_name_input Dubai Mall")
        session.step("type iban_input AE07 0331")
        session.step("tap submit_button")
        assertTrue(texts(), "Please enter a valid IBAN." in session.texts())
        assertEquals(null, session.backend.p2p.bankDetail)
        session.step("type iban_input ae070331234567890123456")
        session.step("tap submit_button")
        assertEquals("AE070331234567890123456", session.backend.p2p.bankDetail!!.get("bank_iban").asString)
        assertTrue(texts(), session.shownFragments().none { it is BankDetailFragment })
    }

    /** The host sees the guest's booking request and accepts it. */
    @Test
    fun hostAcceptsBookingRequest() {
        session.backend.p2p.authorization = JsonParser.parseString(
            """{"reservation": {"reservation_id": 9001, "start_at": "2030-03-10T08:00:00Z", "end_at": "2030-03-12T08:00:00Z"},
              "manual_authorization_id": 77, "vin": "P2PVIN000000000103", "otp": null, "state": "PENDING",
              "guest": {"date_of_birth": "1990-04-02", "national_id_number": "784-1990-1234567-1", "last_name": "Haddad",
                        "phone_number": "+971 509876543", "first_name": "Omar"},
              "plate_number": "C 30303", "user": "HOST", "make": "Kia", "model": "Sportage", "year": 2023,
              "body_type": "suv", "authorization_end_at": "2030-03-09T20:00:00Z"}"""
        ).asJsonObject
        session.signIn()
        show(HostAuthorizationFragment())
        assertTrue(texts(), "Phone number: +971 509876543" in session.texts())
        session.step("tap accept_button")
        assertEquals(77, session.backend.p2p.lastBody("POST p2p/authorization/accept")!!.asJsonObject.get("manual_authorization_id").asInt)
        assertEquals("ACCEPTED", session.backend.p2p.authorization!!.get("state").asString)
    }
}
