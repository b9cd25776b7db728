package ae.velvolix

import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragment
import ae.velvolix.p2p.gateway.P2PGatewayFragmentArgs
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.misc
import standin.lastBody
import standin.p2p
import unnamed.FragmentNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MiscJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun texts() = session.texts().toString()

    private fun openHub() {
        (session.activity as FragmentNavigator).replaceFragment(P2PGatewayFragment().apply { arguments = P2PGatewayFragmentArgs(null).toBundle() }, true, "")
        session.settle(2000)
    }

    /** The host hands the car back: inside the area, a photo of each side, then the off-board. */
    @Test
    fun hostHandsCarBackWithPhotos() {
        session.signIn()
        openHub()
        session.step("tap List your car")
        session.step("tap date_option")
        session.step("tap OK")
        session.step("tap action_button")
        session.step("tap Host my car")
        assertTrue(texts(), "Take a photo of each side of your car to hand it back." in session.texts())
        // Not every side photographed: nothing is sent.
        session.step("tap Activate vehicle")
        assertTrue(texts(), "Please take a picture of every side of the car." in session.texts())
        // The device's camera app.
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        shadowOf(session.app.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera.example"; name = "camera.example.Capture" }
        })
        for (side in 0 until 4) {
            (session.find("recycler_view") as ViewGroup).getChildAt(side).performClick()
            session.settle(500)
            if (side == 0) session.step("tap OK") // the camera and photos disclosure, once
            val dir = session.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            val photo = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!
            photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(session.activity).receiveResult(camera, Activity.RESULT_OK, null)
            session.settle(1500)
        }
        session.step("tap Activate vehicle")
        val sides = session.backend.p2p.sent("POST p2p/host/upload_boarding_image")
        assertEquals(4, sides.size)
        val review = session.backend.p2p.lastBody("POST p2p/host/offboard")!!.toString()
        assertEquals(review, 4, Regex("boarding_\\d+\\.jpeg").findAll(review).count())
        assertTrue(texts(), (session.activity as FragmentActivity).supportFragmentManager.fragments.any { it is SuccessFragment })
    }

    /** A referral code typed at sign-up is checked (a wrong one refused with the content's message) and goes with the sign-in. */
    @Test
    fun referralCodeGoesWithSignUp() {
        session.launch()
        session.step("tap Accept")
        session.step("tap Get started")
        session.step("type phone_field 501234567")
        session.step("type referral_field FRIEND-0000-AE")
        assertTrue(texts(), "This referral code is not valid" in session.texts())
        session.step("type referral_field FRIEND-4567-AE")
        assertEquals(listOf("FRIEND-0000-AE", "FRIEND-4567-AE"), session.backend.misc.referralChecks)
        session.step("tap continue_button")
        session.step("type otp_view ${session.backend.sentCodes.getValue("+971 501234567")}")
        assertEquals(ae.velvolix.activity.HomeActivity::class.java, session.activity.javaClass)
        assertEquals("FRIEND-4567-AE", session.backend.misc.signIns.last()["promo_code"].asString)
    }

    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /** A newer build in Remote Config prompts an optional update, which opens the store. */
    @Test
    fun newerBuildPromptsUpdate() {
        session.backend.misc.remoteConfig["force_update_current_build"] = "446"
        session.backend.misc.remoteConfig["force_update_message"] = "Version 9.2 is out"
        session.signIn()
        val dialog = updateDialog()!!
        assertEquals("Version 9.2 is out", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=ae.velvolix", shadowOf(session.activity).nextStartedActivity.data.toString())
    }

    /** A forced update leaves no way past the prompt. */
    @Test
    fun forcedUpdateCannotBeDismissed() {
        session.backend.misc.remoteConfig["force_update_current_build"] = "450"
        session.backend.misc.remoteConfig["force_update_required"] = "true"
        session.signIn()
        val dialog = updateDialog()!!
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown ?: false)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
