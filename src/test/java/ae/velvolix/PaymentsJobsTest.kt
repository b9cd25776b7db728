package ae.velvolix

import ae.velvolix.datamodel.Balance
import ae.velvolix.datamodel.ProfileValidationResponse.TouristFeeData
import ae.velvolix.fragments.fee.TouristFeeFragment
import ae.velvolix.fragments.fee.TouristFeeFragmentArgs
import ae.velvolix.fragments.payment.SettlementFragment
import ae.velvolix.fragments.payment.UpcomingPaymentFragment
import android.os.Bundle
import android.webkit.WebView
import com.checkout.android_sdk.CheckoutAPIClient
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.payments
import unnamed.FragmentNavigator

/**
 * The payment jobs through the start: signed in, then the deep link or the host screen that
 * opens each one. Charges are declined unless a test switches the stand-ins to paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaymentsJobsTest {
    private var session: StartSession? = null

    @After
    fun tearDown() {
        CheckoutAPIClient.setAnswer(CheckoutAPIClient.Answer.UNPAID)
        session?.close()
    }

    private fun signIn() = StartSession().signIn().also { session = it }

    private fun StartSession.pay() {
        backend.payments.paid = true
        CheckoutAPIClient.setAnswer(CheckoutAPIClient.Answer.PAID)
    }

    private fun StartSession.text(id: Int) = app.getString(id)

    private fun StartSession.shows(text: String) = assertTrue(texts().toString(), text in texts())

    /** Opens a screen the way the profile checklist or home opens it: through the host. */
    private fun StartSession.host(fragment: ae.velvolix.base.BaseFragment) {
        (activity as FragmentNavigator).onFragmentAttached(fragment, true)
        settle()
    }

    private fun StartSession.enterCard(number: String) {
        followInApp("app/payment-details")
        listOf("tap Add a card", "type card_number_input $number", "type card_name_input Test User",
            "type card_expiry_input 12/30", "type card_cvv_input 123", "tap btn_pay").forEach { step(it) }
    }

    /**
     * A new Mada card is tokenised, 3-D Secure is passed on the bank's page, and it is saved;
     * its next charge asks for the CVV and opens the bank's page from the Mada link.
     */
    @Test
    fun addCardThroughThreeDSecure() {
        val s = signIn()
        s.pay()
        s.enterCard("5888450000000003")
        val page = s.activity.findViewById<WebView>(R.id.wv_otp)!!
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.contains("/3ds/"))
        // The bank's page sends the customer back to the app's address.
        shadowOf(page).webViewClient.onPageStarted(page, "https://app.example/3ds/done", null)
        s.settle()
        s.shows(s.text(R.string.awesome))
        assertEquals(listOf("card 588845"), s.backend.payments.charges)
        s.host(SettlementFragment.companion.newInstance(Balance(120.5f, "AED")))
        listOf("tap btn_pay", "type cvv_input 123", "tap submit_button").forEach { s.step(it) }
        val link = shadowOf(s.activity.findViewById<WebView>(R.id.wv_otp)!!).lastLoadedUrl
        assertTrue(link, link.endsWith("/3ds/" + s.backend.payments.pending.keys.single()))
    }

    /** While unpaid, the card is declined when tokenised and nothing reaches the backend. */
    @Test
    fun declinedCardIsNotSaved() {
        val s = signIn()
        s.enterCard("5105105105105100")
        s.shows(s.app.getString(R.string.err_card_not_tokenised, "card_declined"))
        assertEquals(emptyList<String>(), s.backend.payments.charges)
        assertEquals(0, s.backend.payments.pending.size)
    }

    /**
     * The saved cards are listed, and a tap makes one the default; an expired default card shows
     * the content's card error message.
     */
    @Test
    fun savedCardsAndDefaultCard() {
        val s = StartSession().also { session = it }
        s.backend.documents.getAsJsonObject("content")
            .add("payment_info", JsonObject().apply { addProperty("card_error_message", "Your default card has expired") })
        s.signIn()
        s.followInApp("app/payment-details")
        s.shows("Visa •••• 4242")
        val cards = s.backend.documents.getAsJsonObject("payments/cards").getAsJsonArray("cards")
        cards[1].asJsonObject.addProperty("expired", true)
        s.step("tap Mastercard •••• 4444")
        s.shows(s.text(R.string.payment_method_updated))
        s.shows("Your default card has expired")
        assertEquals(listOf(12), cards.filter { it.asJsonObject["defaultCard"].asBoolean }.map { it.asJsonObject["id"].asInt })
    }

    /** The outstanding balance is shown and settled. */
    @Test
    fun settleOutstandingBalance() {
        val s = signIn()
        s.host(SettlementFragment.companion.newInstance(Balance(120.5f, "AED")))
        s.shows("AED 120.5")
        s.pay()
        s.step("tap btn_pay")
        s.shows(s.text(R.string.thank_settle_up))
        assertEquals(listOf("settle 120.5"), s.backend.payments.charges)
    }

    /** Unpaid, the settlement is refused with the backend's message and the balance stays. */
    @Test
    fun declinedSettlementKeepsBalance() {
        val s = signIn()
        s.host(SettlementFragment.companion.newInstance(Balance(120.5f, "AED")))
        s.step("tap btn_pay")
        s.shows("Your card was declined")
        assertEquals(120.5, s.backend.documents.getAsJsonObject("invoice/outstanding_balance")["outstanding_balance"].asDouble, 0.0)
    }

    /** An upcoming payment is paid by buying its amount in credits. */
    @Test
    fun payUpcomingPayment() {
        val s = signIn()
        s.host(UpcomingPaymentFragment().apply { arguments = Bundle().apply { putParcelable("balance", Balance(75f, "AED")) } })
        s.pay()
        s.step("tap btn_pay_now")
        s.step("tap OK")
        s.shows(s.text(R.string.thank_credit))
        assertEquals(listOf("top_up 75.0"), s.backend.payments.charges)
    }

    /** Buying credits in the e-wallet, then the history lists them. */
    @Test
    fun buyCreditsAndSeeHistory() {
        val s = signIn()
        s.pay()
        s.followInApp("app/e-wallet")
        listOf("tap rb_500", "tap Buy credits", "tap Yes").forEach { s.step(it) }
        s.shows(s.text(R.string.thank_credit))
        assertEquals(listOf("top_up 50.0"), s.backend.payments.charges)
        s.followInApp("app/e-wallet")
        s.shows("50")
        s.step("tap Credits received")
        s.shows("Top-up")
    }

    /** Unpaid, the top-up is refused and no credit is added. */
    @Test
    fun declinedTopUpAddsNoCredit() {
        val s = signIn()
        s.followInApp("app/e-wallet")
        listOf("tap rb_500", "tap Buy credits", "tap Yes").forEach { s.step(it) }
        s.shows("Your card was declined")
        assertEquals(0.0, s.backend.documents.getAsJsonObject("credits/available")["available_credits"].asDouble, 0.0)
    }

    /** The tourist registration fee is shown; declined, the screen stays with the decline; then paid, it opens the page it is given and closes. */
    @Test
    fun payTouristRegistrationFee() {
        val s = signIn()
        val fee = TouristFeeData("Tourist registration", "A one-time fee for visitors", "AED", "registration", 99f)
        val open = { s.host(TouristFeeFragment().apply { arguments = TouristFeeFragmentArgs("tourist_documents_registration", fee).toBundle() }) }
        open()
        s.shows("Tourist registration")
        s.step("tap pay_button")
        s.shows("Your card was declined")
        s.shows("Tourist registration")
        s.pay()
        s.step("tap pay_button")
        assertEquals(listOf("fee tourist_documents_registration"), s.backend.payments.charges)
        assertTrue(s.texts().toString(), "Tourist registration" !in s.texts() && s.text(R.string.data_unavail) !in s.texts())
        assertTrue(s.texts().toString(), "receipts/tourist_documents_registration" !in s.texts())
    }
}
