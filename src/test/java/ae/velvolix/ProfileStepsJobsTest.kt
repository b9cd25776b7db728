package ae.velvolix

import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.profile.ProfileDocUploadFragment
import ae.velvolix.fragments.profile.ProfilePersonalDetailFragment
import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.kyc
import standin.profileEdits
import unnamed.FragmentNavigator
import unnamed.SessionManager
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/**
 * The profile's screens built on the registration wizard's steps (personal details, documents),
 * which nothing in the app opens any more: each is opened the way its neighbours are, as a screen
 * of the home activity's navigator, after a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileStepsJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun show(fragment: BaseFragment) {
        (session.activity as FragmentNavigator).replaceFragment(fragment, true, "")
        session.settle(2000)
    }

    private fun texts() = session.texts().toString()

    private fun field(id: String): EditText = (session.find(id) as TextInputLayout).editText!!

    private fun saved() = session.backend.profileEdits.saved.getValue(SessionManager.INSTANCE.user.customer.login)

    /**
     * The customer fills in the personal details (the phone comes from the profile): an empty
     * first name is refused first; the confirmed details reach the backend and the session.
     */
    @Test
    fun customerUpdatesPersonalDetails() {
        session.signIn()
        show(ProfilePersonalDetailFragment())
        assertEquals("501234567", field("phone_no").text.toString())
        session.step("tap btn_update")
        assertTrue(texts(), "Please enter your first name." in session.texts())
        assertTrue(session.backend.profileEdits.saved.isEmpty())

        field("first_name").setText("Nora")
        field("last_name").setText("Haddad")
        session.step("tap tv_dob")
        session.step("tap OK")
        session.step("tap tv_nationality")
        session.step("type country_code_picker_search Emirates")
        session.step("tap United Arab Emirates")
        session.step("tap btn_update")
        session.step("tap Confirm")

        val customer = saved().single()["customer"].asJsonObject
        assertEquals("Nora", customer["first_name"].asString)
        assertEquals("Haddad", customer["last_name"].asString)
        assertEquals("United Arab Emirates", customer["nationality"].asString)
        assertEquals("+971", customer["phone_code"].asString)
        assertEquals("F", customer["gender"].asString)
        assertTrue(customer.toString(), customer["date_of_birth"].asString.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertEquals("Nora", SessionManager.INSTANCE.user.customer.firstName)
    }

    /** A document photo taken on the profile's documents screen is uploaded, then saved on the profile. */
    @Test
    fun customerUploadsDocumentFromProfile() {
        session.signIn()
        show(ProfileDocUploadFragment.newInstance("12345678", "Dubai", "2020-01-05", "2030-01-04"))
        shadowOf(session.app).grantPermissions(android.Manifest.permission.CAMERA)
        session.step("tap ll_front_lic")
        val request = shadowOf(session.activity).nextStartedActivityForResult
        val photo = session.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxByOrNull { it.lastModified() }!!
        ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(session.activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        session.settle()

        val url = session.backend.kyc.uploads.getValue("driver_license_front")
        assertEquals(url, saved().single()["documents"].asJsonObject["driver_license_front"].asString)
        assertEquals("12345678", saved().single()["license_no"].asString)
        assertEquals(View.VISIBLE, session.find("iv_front_lic")!!.visibility)
    }
}
