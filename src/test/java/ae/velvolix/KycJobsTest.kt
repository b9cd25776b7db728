package ae.velvolix

import ae.velvolix.activity.OtpActivity
import ae.velvolix.fragments.PrivacyFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.profile.AboutFragment
import ae.velvolix.fragments.profile.docs.UserDocsFragment
import ae.velvolix.fragments.profile.yakeen.YakeenUpdateFragment
import ae.velvolix.fragments.registration.sumsub.DocumentVerificationFragment
import ae.velvolix.fragments.registration.sumsub.DocumentVerificationViewModel
import ae.velvolix.fragments.validation.ProfileCompleteFragment
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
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
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KycJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun shown(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((session.activity as AppCompatActivity).supportFragmentManager.fragments).filter { it.isVisible }
    }

    private fun texts() = session.texts().toString()

    /** Signs in (in Riyadh with a Saudi number when ksa) and opens the profile checklist. */
    private fun openChecklist(ksa: Boolean = false) {
        if (ksa) {
            session.position = 24.7136 to 46.6753
            session.signIn(dialCode = "+966")
        } else session.signIn()
        session.step("tap btn_profile")
        session.step("tap Complete your profile")
    }

    /** The profile menu's settings row lists the settings; the map type chosen is kept. */
    @Test
    fun settingsKeepTheChosenMapType() {
        session.signIn()
        session.step("tap btn_profile")
        session.step("tap Settings")
        assertTrue(texts(), listOf("Map type", "Delete account", "Log out").all { it in session.texts() })
        session.step("tap Map type")
        session.step("tap Satellite")
        assertEquals(2, unnamed.SharedPrefs.getIntOrZero("map_type"))
    }

    /** The menu's language row lists the languages, still there after a link opened a page over them and the user came back. */
    @Test
    fun languagesStayListedAfterComingBack() {
        session.signIn()
        session.step("tap btn_profile")
        session.step("tap Language")
        val count = (session.find("switches_container") as ViewGroup).childCount
        session.followInApp("app/about")
        session.step("back")
        assertTrue(texts(), count > 0 && (session.find("switches_container") as ViewGroup).childCount == count)
    }

    /** The app's links open the about, contact, terms and privacy pages; the FAQ link opens the content's FAQ page. */
    @Test
    fun helpLinksOpenTheirPages() {
        session.signIn()
        session.followInApp("app/about")
        assertTrue(shown().toString(), shown().any { it is AboutFragment })
        session.followInApp("app/contact")
        assertTrue(texts(), "care@carshare.example" in session.texts())
        session.followInApp("app/terms-and-conditions")
        assertTrue(texts(), "You must hold a driving licence valid in the country of the trip." in texts())
        session.followInApp("app/privacy-policy")
        assertTrue(shown().toString(), shown().any { it is PrivacyFragment })
        session.followInApp("app/faq")
        assertEquals(listOf("https://carshare.example/ae/en/faq"), session.browsed)
    }

    /** The menu's delete row, once confirmed, asks the backend to delete the account and signs out, also at a new start. */
    @Test
    fun deletingTheAccountSignsOut() {
        session.signIn()
        session.step("tap btn_profile")
        session.step("tap Delete account")
        session.step("tap Yes")
        assertEquals(listOf("501234567"), session.backend.kyc.deleted)
        assertTrue(session.activity is OtpActivity)
        session.launch()
        assertTrue(texts(), session.activity is OtpActivity)
    }

    /** From the settings screen: confirmed, the deletion goes to the backend and the user is taken home. */
    @Test
    fun deletingTheAccountFromSettings() {
        session.signIn()
        session.step("tap btn_profile")
        session.step("tap Settings")
        session.step("tap Delete account")
        session.step("tap OK")
        assertEquals(listOf("501234567"), session.backend.kyc.deleted)
    }

    /**
     * A visitor in Saudi Arabia photographs each required document with the camera app; each
     * photo is uploaded, and the list is then submitted.
     */
    @Test
    fun touristUploadsAndSubmitsDocuments() {
        session.backend.documents["profile/validations"].asJsonObject["profile_checklist"].asJsonArray
            .map { it.asJsonObject }.first { it["code"].asString == "profile_documents" }["data"].asJsonObject["profile_documents"]
            .asJsonObject.addProperty("profile_type", "tourist")
        openChecklist(ksa = true)
        session.step("tap Driving licence and ID")
        assertTrue(shown().toString(), shown().any { it is UserDocsFragment })
        val pm = shadowOf(session.app.packageManager)
        val camera = ComponentName("device.camera", "device.camera.Capture")
        pm.addActivityIfNotPresent(camera)
        pm.addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(session.app).grantPermissions(android.Manifest.permission.CAMERA)
        val photos = mutableListOf<java.io.File>()
        for ((index, title) in listOf("Driving licence (front)", "Emirates ID (front)").withIndex()) {
            session.step("tap $title")
            if (index == 0) session.step("tap OK") // the media disclosure, once
            val request = shadowOf(session.activity).nextStartedActivityForResult
            val photo = session.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxByOrNull { it.lastModified() }!!
            // The ID's photo is a portrait one, larger than the upload's 612x816 box.
            val (width, height) = if (index == 0) 60 to 80 else 800 to 1000
            ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo)
            photos += photo
            shadowOf(session.activity).receiveResult(request.intent, Activity.RESULT_OK, null)
            session.settle()
        }
        assertEquals(setOf("driving_license_front", "emirates_id_front"), session.backend.kyc.uploads.keys)
        // It is shrunk into the box, keeping its shape.
        assertEquals(612, ImageIO.read(photos[1]).width)
        session.step("tap btn_submit_docs")
        val docs = session.backend.kyc.submittedDocs.single()["docs"].asJsonArray.map { it.asJsonObject["url"].asString }
        assertEquals(session.backend.kyc.uploads.values.toSet(), docs.toSet())
    }

    /** A resident in Saudi Arabia updates the ID number and licence expiry; the backend gets them. */
    @Test
    fun residentUpdatesKsaIdentity() {
        openChecklist(ksa = true)
        session.step("tap Driving licence and ID")
        assertTrue(shown().toString(), shown().any { it is YakeenUpdateFragment })
        session.step("type et_id_number 2123456789")
        session.step("tap et_expiry_date")
        session.step("tap OK")
        session.step("tap btn_update")
        val update = session.backend.kyc.ksaUpdates.single()
        assertEquals("2123456789", update["national_id_number"].asString)
        assertTrue(update.toString(), update["driver_license_expires_at"].asString.isNotEmpty())
        // Back home: the checklist's ID card version is saved in the customer's profile.
        session.step("tap btn_profile")
        session.step("tap Complete your profile")
        session.step("tap ID card version")
        session.step("type et_version_input 3")
        session.step("tap btn_submit")
        val saved = session.backend.profileEdits.saved.getValue("501234567").last()["customer"].asJsonObject
        assertEquals("3", saved["profile"].asJsonObject["national_id_version"].asString)
    }

    /** Without the UAE PASS app the document request is opened for the web, and the user is back on the checklist. */
    @Test
    fun uaePassDocumentRequestOpensForTheWeb() {
        openChecklist()
        session.step("tap Documents from UAE PASS")
        session.step("tap btn_continue_uae_pass")
        assertEquals(listOf("WEB"), session.backend.kyc.uaePassRequests)
        assertTrue(shown().toString(), shown().any { it is ProfileCompleteFragment })
    }

    /**
     * The verification link shows a customer their own phone number and no one else's e-mail;
     * its documents row's licence check for a visitor asks the backend for a token of the visitor
     * level and starts the KYC vendor's SDK, whose stand-in reports that verification can't run
     * here. The web journey (a screen nothing in the app opens), once its page reports the journey
     * done, tells the backend and shows the success screen.
     */
    @Test
    fun licenceCheckStartsTheVendorSdkWithTheVisitorLevel() {
        session.signIn("509876543")
        session.followInApp("app/profile-verification-action")
        assertTrue(texts(), "+971 509876543" in session.texts() && "sam@mail.example" !in session.texts())
        session.step("tap Upload")
        session.step("tap rb_no")
        session.step("tap btn_dl_start")
        assertEquals(listOf("tourist-dl-level"), session.backend.kyc.tokenLevels)
        assertTrue(texts(), "Identity verification is not available in this build" in session.texts())
        (session.activity as FragmentNavigator).replaceFragment(DocumentVerificationFragment().apply {
            arguments = bundleOf(DocumentVerificationViewModel.KEY_URL to System.getProperty("webview.base.url") + "documents")
        }, true, "")
        session.settle(1000)
        (shadowOf(session.find("web_view") as WebView).getJavascriptInterface("Android") as DocumentVerificationViewModel)
            .onJourneyCompleted("journey-1")
        session.settle(1000)
        assertEquals(listOf("journey-1"), session.backend.kyc.journeys)
        assertTrue(shown().toString(), shown().any { it is SuccessFragment })
    }
}
