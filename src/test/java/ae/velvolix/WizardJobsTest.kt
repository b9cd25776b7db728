package ae.velvolix

import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.registration.RegistrationBaseFragment
import ae.velvolix.p2p.listing.status.HostVehicleStatusFragment
import ae.velvolix.p2p.registration.HostVehicleRegistrationBaseFragment
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.auth
import standin.lastBody
import standin.leaseOrders
import standin.p2p
import standin.reg
import unnamed.FragmentNavigator
import unnamed.SharedPrefs

/**
 * The two steppers, which nothing in the app opens any more: each is opened the way its
 * neighbours are, as a screen of the home activity's navigator, after a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WizardJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun show(fragment: BaseFragment) {
        (session.activity as FragmentNavigator).replaceFragment(fragment, true, "")
        session.settle(2000)
    }

    private fun texts() = session.texts().toString()

    /** Fills a field with no wait, for fields filled one after another before the step's button. */
    private fun fill(id: String, text: String) = (session.find(id) as EditText).setText(text)

    /**
     * The UAE wizard checks the e-mail with the code the backend sent (a missing password
     * stops it first), then the phone; the Saudi wizard registers by phone and asks the backend
     * whether the number is free.
     */
    @Test
    fun registrationWizardChecksEmailAndPhone() {
        session.signIn()
        show(RegistrationBaseFragment())
        session.step("type et_email nora@mail.example")
        session.step("tap Next")
        assertTrue(texts(), "Please enter your password." in session.texts())
        assertFalse("nora@mail.example" in session.backend.sentCodes)
        fill("et_password", "secret12")
        session.step("tap Next")
        session.step("type et_email_otp ${session.backend.sentCodes.getValue("nora@mail.example")}")
        session.step("tap Next")
        assertTrue(session.backend.auth.calls.toString(), "POST otp/email/verify" in session.backend.auth.calls)
        session.step("type et_phone_number 509876543")
        session.step("tap btn_add_phone_number")
        session.step("type et_otp ${session.backend.sentCodes.getValue("+971 509876543")}")
        session.step("tap btn_add_phone_number")
        // The code was accepted (the stand-in forgets a code once it is used).
        assertFalse(session.backend.sentCodes.toString(), "+971 509876543" in session.backend.sentCodes)

        SharedPrefs.storeValue("countryCode", "SA")
        show(RegistrationBaseFragment())
        fill("et_email", "omar@mail.example")
        fill("et_password", "secret12")
        fill("et_phone", "551234567")
        session.step("tap Complete")
        val check = session.backend.reg.phoneChecks.single()
        assertEquals("551234567", check["phone_number"].asString)
        assertEquals("omar@mail.example", check["login"].asString)
    }

    /**
     * A host registers a car: its properties level by level (an empty sequence number is
     * refused first), the VIN check, two document photos, the pick-up address from the address
     * book and the first free inspection slot; the (verified) host then sees the registration's state.
     */
    @Test
    fun hostRegistersVehicle() {
        session.backend.leaseOrders.addresses.add(JsonParser.parseString("""{"id": "7", "name": "Home",
            "address": "Villa 12, Al Wasl Road", "city_name": "Dubai", "state": "Dubai", "area": "Jumeirah",
            "latitude": "25.2", "longitude": "55.25", "is_default": true}"""))
        session.signIn()
        show(HostVehicleRegistrationBaseFragment())
        for (spinner in listOf("sv_make", "sv_model", "sv_year", "sv_body_type")) {
            (session.find(spinner) as Spinner).setSelection(1, false)
            session.settle(1500)
        }
        fill("et_vin", "JTMHV05J604123456")
        fill("et_plate_number", "D 45678")
        session.step("tap Next")
        assertTrue(texts(), "Please fill in all the required details." in session.texts())
        session.step("type et_sequence_number 987654321")
        session.step("tap Next")

        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        shadowOf(session.app.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera.example"; name = "camera.example.Capture" }
        })
        shadowOf(session.app).grantPermissions(android.Manifest.permission.CAMERA)
        for ((index, button) in listOf("license_button", "insurance_button").withIndex()) {
            session.step("tap $button")
            if (index == 0) session.step("tap OK") // the camera and photos disclosure, once
            val photo = session.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxByOrNull { it.lastModified() }!!
            photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(session.activity).receiveResult(camera, Activity.RESULT_OK, null)
            session.settle(1500)
        }
        session.step("tap gregorian_date_field")
        session.step("tap OK")
        session.step("tap hijri_date_field")
        session.step("tap OK")
        fill("et_odometer", "42000")
        session.step("tap Next")

        session.step("tap btn_address_book")
        session.step("tap btn_proceed")
        session.step("tap Next")
        session.step("tap terms_check_box")
        session.step("tap Complete")

        val registration = session.backend.p2p.lastBody("POST p2p/vehicle/register")!!.asJsonObject
        assertEquals("JTMHV05J604123456", registration["vin"].asString)
        assertEquals("suv", registration["vehicle_type_code"].asString)
        assertEquals(setOf("vehicle_license", "vehicle_insurance"), registration["vehicle_documents"].asJsonObject.keySet())
        assertEquals("Villa 12, Al Wasl Road", registration["pickup"].asJsonObject["address"].asString)
        assertTrue(registration.toString(), registration["pickup"].asJsonObject["scheduled_from"].asString.contains("T09:00"))
        assertTrue(texts(), (session.activity as FragmentActivity).supportFragmentManager.fragments.any { it is HostVehicleStatusFragment })
        assertTrue(texts(), "Registration received" in session.texts())
    }
}
