package ae.velvolix

import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.profile.phone.PhoneVerifyFragment
import ae.velvolix.fragments.validation.ProfileCompleteFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.verifiedPhones

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun shown(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((session.activity as AppCompatActivity).supportFragmentManager.fragments).filter { it.isVisible }
    }

    private fun openMenu() {
        session.signIn()
        session.step("tap btn_profile")
    }

    private fun openChecklist() {
        openMenu()
        session.step("tap Complete your profile")
    }

    /** The profile button opens the menu with the customer and the rows the backend sends. */
    @Test
    fun profileMenuShowsServerRows() {
        openMenu()
        assertTrue(shown().any { it is ProfileMenuFragment })
        val texts = session.texts()
        assertTrue(texts.toString(), listOf("Sam Driver", "Complete your profile", "About us", "Log out").all { it in texts })
    }

    /** The menu's incomplete card opens the checklist with the backend's checks. */
    @Test
    fun checklistListsTheChecks() {
        openChecklist()
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), shown().any { it is ProfileCompleteFragment })
        val texts = session.texts()
        assertTrue(texts.toString(), "Phone number" in texts && "Driving licence and ID" in texts)
    }

    /** The phone check sends a code to the typed number; the code sent is the one that saves it. */
    @Test
    fun phoneNumberIsVerifiedWithTheCodeSent() {
        openChecklist()
        session.step("tap Phone number")
        assertTrue(shown().any { it is PhoneVerifyFragment })
        session.step("type country_code_input +971")
        session.step("type phone_input 509876543")
        session.step("tap btn_add_phone_number")
        val code = session.backend.sentCodes.getValue("+971 509876543")
        session.step("type otp_input $code")
        session.step("tap btn_add_phone_number")
        assertEquals(setOf("+971 509876543"), session.backend.verifiedPhones)
    }

    /** A wrong code saves nothing and keeps the user on the code step with the refusal. */
    @Test
    fun wrongPhoneCodeIsRefused() {
        openChecklist()
        session.step("tap Phone number")
        session.step("type country_code_input +971")
        session.step("type phone_input 509876543")
        session.step("tap btn_add_phone_number")
        session.step("type otp_input 000000")
        session.step("tap btn_add_phone_number")
        assertTrue(session.backend.verifiedPhones.isEmpty())
        assertTrue(session.texts().toString(), "The code is not correct" in session.texts())
    }
}
