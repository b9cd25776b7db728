package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.boarding.BoardingFragment
import ae.velvolix.lease.gateway.GatewayFragment
import ae.velvolix.scanner.QrCodeScannerActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.leaseOrders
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

    /** The customer's running Patrol subscription, three months into twelve, as the leasing state sends it. */
    private val leaseState = """{"reservation": {"reservation_id": 7001, "make": "Nissan", "model": "Patrol", "name": "Patrol LE",
        "tenant_name": "Desert Motors", "tenant_code": "desert", "vehicle_category_code": "nissan-patrol",
        "body_type": "suv", "price": 5200, "currency": "AED", "duration": 12, "current_month": 3, "can_transfer": true,
        "end_date": "2027-06-30", "can_schedule_delivery": true, "time_unit": "M", "image_url": ""}}"""

    /** Opens the customer's subscription from the product carousel. */
    private fun StartSession.openLease() {
        (activity as HomeActivity).selectDrawerItem(GatewayFragment())
        settle()
        step("tap Car subscription")
    }

    /**
     * From the running Patrol's order screen: Switch car, the Camry from the list, priced for the nine
     * months left; three months more and its variant open the switch screen, where a new address is picked.
     */
    private fun StartSession.switchToCamry() {
        backend.documents.add("leasing/state", JsonParser.parseString(leaseState))
        openLease()
        listOf("tap switch_subscription", "tap Toyota Camry").forEach { step(it) }
        shows("AED 2,500 / month")
        listOf("tap +3 months", "tap 2023 · AED 2,400 / month").forEach { step(it) }
        shows("Pickup address")
        listOf("tap Select address", "tap Add new address", "type tv_address_nick_name Home", "tap Save address",
            "tap Home", "tap btn_proceed").forEach { step(it) }
        step("tap Confirm")
    }

    /**
     * The running lease's switch lists the cars, whose detail is priced for the nine months
     * left; the car is switched: the backend gets the transfer with both addresses and the customer is home.
     */
    @Test
    fun switchSubscriptionCar() {
        val s = signIn()
        s.backend.payments.paid = true
        s.switchToCamry()
        val transfer = s.backend.leaseOrders.transfer!!
        assertEquals(7001L, transfer["reservation_id"].asLong)
        val order = transfer.getAsJsonObject("reservation_order")
        assertEquals("3M", order["duration"].asString)
        assertEquals("toyota-camry-monthly", order["product_code"].asString)
        assertEquals(transfer["original_delivery"], transfer["replacement_delivery"])
        assertTrue(s.activity.toString(), s.activity is HomeActivity)
    }

    /** While the card must be updated, the switch is refused and the card screen opens. */
    @Test
    fun switchRefusedUntilCardUpdated() {
        val s = signIn()
        s.switchToCamry()
        s.shows(s.app.getString(R.string.add_payment_card))
        assertNull(s.backend.leaseOrders.transfer)
    }

    private fun StartSession.codeField(): EditText {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        return all(activity.window.decorView).filterIsInstance<EditText>().single()
    }

    private fun StartSession.boarding(vscAction: Boolean) = host(BoardingFragment().apply {
        arguments = bundleOf("reservationId" to "7001", "vscAction" to vscAction)
    })

    /**
     * At hand-over the customer photographs the four sides, the answers go to the backend,
     * and the car's QR code starts the lease.
     */
    @Test
    fun handOverInspectionStartsTheLease() {
        val s = signIn()
        s.boarding(vscAction = true)
        s.shows(s.app.getString(R.string.on_board_description))
        s.photographSides()
        s.step("type et_comment Scratch on the back bumper")
        s.step("tap btn_next")
        assertTrue(s.texts().toString(), s.activity is QrCodeScannerActivity)
        // The code printed beneath the car's QR sticker, typed in the scanner's one field.
        s.codeField().setText("QR-7001")
        s.step("tap btn_submit")
        s.settle(7000)
        val calls = s.backend.leaseOrders.calls
        assertEquals(calls.toString(), 4, calls.count { it.startsWith("upload_image onboarding") })
        assertTrue(calls.toString(), calls.any { it.startsWith("boarding/onboarding_answers 7001") && "Scratch on the back bumper" in it && "4.jpg" in it })
        assertEquals("usage/start 7001 \"QR-7001\"", calls.last())
    }

    /** The answers are not sent until every side has its photo. */
    @Test
    fun handOverNeedsEverySide() {
        val s = signIn()
        s.boarding(vscAction = true)
        s.step("tap btn_next")
        s.shows(s.app.getString(R.string.err_no_car_image))
        assertEquals(emptyList<String>(), s.backend.leaseOrders.calls.toList())
    }

    /**
     * With a car on its way, the product carousel's subscription opens the order screen with
     * the delivery's state, and "I have arrived" reaches the backend.
     */
    @Test
    fun activeLeaseOpensOrderScreen() {
        val s = signIn()
        s.backend.documents.add("leasing/state", JsonParser.parseString(
            """{"delivery": {"reservation_id": "7001", "make": "Nissan", "model": "Patrol", "name": "Patrol LE",
                "tenant_name": "Desert Motors", "duration": 12, "price": 5200, "currency": "AED", "time_unit": "M",
                "state_title": "On the way", "state_description": "Your car is on its way", "delivery_type": "delivery",
                "cta": "delivery_cta_customer_arrived", "cta_description": "I am at the address",
                "delivery_from": "2027-01-05T10:00:00+04:00", "delivery_until": "2027-01-05T12:00:00+04:00"}}"""))
        s.openLease()
        s.shows("On the way")
        s.shows("Your car is on its way")
        s.shows("Nissan Patrol")
        s.step("tap I am at the address")
        assertEquals(listOf("delivery/customer_arrived 7001"), s.backend.leaseOrders.calls.toList())
    }

    /**
     * The running lease's "End booking" leads to the return slot and the pickup address, and
     * the backend gets the agent pickup booked at the chosen time and address; a drop-off goes to
     * the address of the car's tenant.
     */
    @Test
    fun endBookingSchedulesPickup() {
        val s = signIn()
        s.backend.documents.add("leasing/state", JsonParser.parseString(leaseState))
        s.backend.leaseOrders.addresses.add(JsonParser.parseString(
            """{"id": 1, "name": "Home", "address": "Villa 12, Jumeirah", "latitude": "25.2", "longitude": "55.2", "is_default": true}"""))
        s.openLease()
        s.step("tap End booking")
        s.shows(s.app.getString(R.string.offboarding_when_pickup_car))
        s.step("tap Next")
        s.shows("Villa 12, Jumeirah")
        s.step("tap terms_checkbox")
        s.step("tap End booking")
        val booked = s.backend.leaseOrders.endDeliveries.single()
        assertEquals("7001", booked["reservation_id"].asString)
        assertEquals("agent_pickup", booked["type"].asString)
        assertEquals("2027-01-10T10:00:00+04:00", booked["scheduled_from"].asString)
        assertEquals("Villa 12, Jumeirah", booked["address"].asString)
        s.openLease()
        listOf("tap End booking", "tap Drop-off", "tap Next", "tap cb_terms", "tap btn_action").forEach { s.step(it) }
        val dropOff = s.backend.leaseOrders.endDeliveries.last()
        assertEquals("customer_dropoff", dropOff["type"].asString)
        assertEquals("Desert Motors, Al Quoz 3", dropOff["address"].asString)
        assertEquals("55.2311", dropOff["longitude"].asString)
    }

    /**
     * The Camry from the list, for three months, in its one variant: the checkout takes the first
     * free slot; while the card stand-in is unpaid the order is refused for the card screen, once paid
     * it is placed for the customer's address.
     */
    @Test
    fun checkoutPlacesOrder() {
        val s = signIn()
        s.backend.leaseOrders.addresses.add(JsonParser.parseString(
            """{"id": 9, "is_default": true, "name": "Home", "address": "Marina Walk 1", "latitude": "25.08", "longitude": "55.14"}"""))
        s.openLease()
        listOf("tap Toyota Camry", "tap 3 months", "tap 2023 · AED 2,800 / month").forEach { s.step(it) }
        s.shows("10:00 - 12:00")
        s.step("tap proceed_button")
        s.step("tap terms_checkbox")
        s.step("tap action_button")
        s.shows(s.app.getString(R.string.payment_method_title))
        assertTrue(s.backend.leaseOrders.orders.isEmpty())
        s.backend.payments.paid = true
        s.step("back")
        s.step("tap action_button")
        val order = s.backend.leaseOrders.orders.single()
        assertEquals("3M", order.getAsJsonObject("reservation_order").get("duration").asString)
        assertEquals("Marina Walk 1", order.getAsJsonObject("delivery").get("address").asString)
        assertEquals(HomeActivity::class.java, s.activity.javaClass)
    }
}
