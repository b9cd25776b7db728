package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeasingState
import ae.velvolix.lease.switching.SwitchAddressFragment
import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.payments
import unnamed.FragmentNavigator

/**
 * The lease order jobs through the start: signed in, then the screen opened the way the program
 * joins it through the host activity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LeaseOrderJobsTest {
    private var session: StartSession? = null

    @After
    fun tearDown() {
        session?.close()
    }

    private fun signIn() = StartSession().signIn().also { session = it }

    private fun StartSession.host(fragment: BaseFragment) {
        (activity as FragmentNavigator).onFragmentAttached(fragment, true)
        settle()
    }

    private fun StartSession.shows(text: String) = assertTrue(texts().toString(), text in texts())

    /** The customer's running subscription and the car picked to switch to, as the backend sends them. */
    private val reservation = Gson().fromJson(
        """{"reservation_id": 7001, "make": "Nissan", "model": "Patrol", "currency": "AED", "price": 5200,
            "duration": 12, "end_date": "2027-06-30", "can_transfer": true, "time_unit": "M"}""",
        LeasingState.LeaseReservation::class.java
    )
    private val camry = Gson().fromJson(
        """{"code": "toyota-camry", "make": "Toyota", "model": "Camry", "body_type": "sedan", "status": "available",
            "products": [{"code": "camry-monthly", "type_code": "monthly_unlimited"}]}""",
        CategoryVehicle::class.java
    )

    /** Opens the switch screen for a three-month switch to the Camry and picks a new address. */
    private fun StartSession.switchToCamry() {
        host(SwitchAddressFragment().apply {
            arguments = bundleOf("reservation" to reservation, "additionalDuration" to 3, "model_item" to camry)
        })
        shows("Pickup address")
        listOf("tap Select address", "tap Add new address", "type tv_address_nick_name Home", "tap Save address",
            "tap Home", "tap btn_proceed").forEach { step(it) }
        step("tap Confirm")
    }

    /** J55: the car is switched: the backend gets the transfer with both addresses and the customer is home. */
    @Test
    fun switchSubscriptionCar() {
        val s = signIn()
        s.backend.payments.paid = true
        s.switchToCamry()
        val transfer = s.backend.documents.getAsJsonObject("leasing/transfer")
        assertEquals(7001L, transfer["reservation_id"].asLong)
        val order = transfer.getAsJsonObject("reservation_order")
        assertEquals("3M", order["duration"].asString)
        assertEquals("camry-monthly", order["product_code"].asString)
        assertEquals(transfer["original_delivery"], transfer["replacement_delivery"])
        assertTrue(s.activity.toString(), s.activity is HomeActivity)
    }

    /** J55: while the card must be updated, the switch is refused and the card screen opens. */
    @Test
    fun switchRefusedUntilCardUpdated() {
        val s = signIn()
        s.switchToCamry()
        s.shows(s.app.getString(R.string.add_payment_card))
        assertNull(s.backend.documents.get("leasing/transfer"))
    }
}
