package ae.velvolix

import ae.velvolix.activity.MainActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.reg

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RegistrationJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun texts() = session.texts().toString()

    /** Taps the link at the end of a text (a clickable span), as a touch on it does. */
    private fun tapLink(id: String) {
        val text = (session.find(id) as TextView).text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).last().onClick(session.find(id)!!)
        session.settle()
    }

    /**
     * On the booking screen of a car whose product has a delivery cost, the delivery link
     * opens the address map; the address typed at the spot the map was moved to is saved.
     */
    @Test
    fun deliveryAddressIsSavedFromTheMap() {
        // A customer who has filled in a profile: the customer the backend gives carries one.
        for (key in listOf("POST post-sign-in", "GET profile")) {
            val route = session.backend.routes.getValue(key)
            session.backend.routes[key] = { request ->
                val data = JsonParser.parseString(route(request).getBody()!!.readUtf8()).asJsonObject["data"]
                data.asJsonObject["customer"].asJsonObject.add("profile", JsonObject())
                session.backend.ok(data)
            }
        }
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        MapViewShadow.tapMarker("VIN0000000000001")
        session.settle()
        session.step("tap btn_instant_book")
        session.step("tap Proceed")
        assertTrue(texts(), "Delivery for 20" in session.texts())
        tapLink("tv_delivery")
        session.step("type et_street Al Wasl Road 12")
        session.step("type et_city Dubai")
        MapViewShadow.dragTo(25.1972, 55.2744)
        session.settle()
        session.step("tap btn_save")
        assertTrue(texts(), "Your profile has been updated." in session.texts())
        val saved = session.backend.reg.addresses.single()
        assertEquals("Al Wasl Road 12", saved["street"].asString)
        assertEquals(25.1972, saved["latitude"].asDouble, 1e-6)
    }
}
