package ae.velvolix

import ae.velvolix.activity.MainActivity
import ae.velvolix.activity.SubscriptionActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.InviteFriendFragment
import ae.velvolix.fragments.damage_qa.DamageGeneralQuestionFragment
import ae.velvolix.fragments.damage_qa.DamageQuestionnaireBase
import ae.velvolix.fragments.profile.AbsherDetailFragment
import ae.velvolix.fragments.profile.ParkingFragment
import ae.velvolix.fragments.tripview.TripDetailFragment
import ae.velvolix.fragments.tripview.TripViewFragment
import ae.velvolix.lease.collections.VehicleCategoryListFragment
import ae.velvolix.lease.datamodel.LeaseVehicle
import ae.velvolix.lease.detail.VehicleDetailFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.damagePhotos
import standin.kyc
import standin.reserve
import standin.screens
import standin.tripRequests
import unnamed.FragmentNavigator
import java.io.File

/**
 * The screens that nothing in the app opens any more, each opened as its host opens its
 * neighbours (a fragment in the host activity's navigator), doing its main job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreensJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun show(fragment: BaseFragment) {
        (session.activity as FragmentNavigator).replaceFragment(fragment, true, "")
        session.settle(2000)
    }

    private fun texts() = session.texts().toString()

    /** A lease model's vehicles: the count of all of them, the active ones listed; one tapped opens its details. */
    @Test
    fun leaseModelListsItsVehicles() {
        session.signIn()
        session.start(Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity::class.java).putExtra("KEY_SKIP_FILTER_SCREEN", true))
        val patrol = Gson().fromJson("""{"code": "nissan-patrol", "make": "Nissan", "model": "Patrol"}""", LeaseVehicle::class.java)
        show(VehicleCategoryListFragment().apply { arguments = bundleOf("model_item" to patrol) })
        assertTrue(texts(), "Nissan Patrol" in session.texts() && "Choose from 3 vehicles" in session.texts())
        assertTrue(texts(), "Nissan Patrol LE" in session.texts() && "Nissan Patrol SE" in session.texts() && "Nissan Patrol XE" !in session.texts())
        session.step("tap Nissan Patrol SE")
        val detail = session.shownFragments().filterIsInstance<VehicleDetailFragment>().single()
        assertEquals("patrol-se-2023", detail.requireArguments().getString("itemId"))
    }

    /** The referral screen gets the customer's code; its apply button leads to the promo screen, which refuses an unknown code and applies a known one. */
    @Test
    fun inviteShowsReferralCodeAndPromoCodeApplies() {
        session.signIn()
        show(InviteFriendFragment().apply { arguments = bundleOf("KEY_APPLY_PROMO_CODE_ENABLED" to true) })
        assertTrue(texts(), "INVITE4567" in session.texts())
        session.step("tap Apply a code")
        session.step("type promo_code_edit_text NOPE")
        session.step("tap apply_button")
        assertTrue(texts(), "This promo code is not valid." in session.texts())
        session.step("type promo_code_edit_text WELCOME10")
        session.step("tap apply_button")
        assertTrue(texts(), "10% off your next trip has been added to your account." in session.texts())
        assertEquals(listOf("NOPE", "WELCOME10"), session.backend.screens.promoApplications.map { it["promo_code"].asString })
        assertEquals("501234567", session.backend.screens.promoApplications.last()["customer_code"].asString)
    }

    /** The Absher details (phone, licence expiry, national ID version) reach the backend; without the version nothing is sent. */
    @Test
    fun absherDetailsAreSent() {
        session.signIn()
        show(AbsherDetailFragment())
        session.step("type country_code +971")
        session.step("type phone_number 501234567")
        session.step("tap tv_license_date")
        session.step("tap OK")
        session.step("tap btn_submit")
        assertTrue(session.backend.kyc.ksaUpdates.isEmpty())
        session.step("type national_id_version 2")
        session.step("tap btn_submit")
        val update = session.backend.kyc.ksaUpdates.single()
        assertEquals("501234567", update["phone_number"].asString)
        assertEquals("2", update["national_id_version"].asString)
        assertTrue(update.toString(), update["driver_license_expires_at"].asString.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertTrue(texts(), "Your profile has been updated." in session.texts())
    }

    /** The older trip list shows the trips under a "no trip in progress" row; a past trip opens its details. */
    @Test
    fun olderTripListOpensATrip() {
        session.signIn()
        show(TripViewFragment())
        assertTrue(texts(), "No trip in progress: book a car" in session.texts())
        session.step("tap Toyota Yaris · D 55555")
        assertTrue(session.shownFragments().toString(), session.shownFragments().any { it is TripDetailFragment })
    }

    /** The "damages" answer that went to the backend with the onboarding answers. */
    private fun damagesAnswer() = JsonParser.parseString(tripRequests.single { it.startsWith("POST reservations/onboarding") }.substringAfter("onboarding "))
        .asJsonObject["answers"].asJsonArray.map { it.asJsonObject }.single { it["question_code"].asString == "damages" }

    /** A created booking's damage question, with the onboarding photos off, so the general questions send the answers. */
    private fun openDamageQuestion() {
        session.backend.reserve("created")
        session.backend.documents.getAsJsonObject("configuration").addProperty("onboarding_enabled", false)
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        show(DamageQuestionnaireBase())
    }

    /** A damaged car: "yes" asks for the damaged part's photo and a comment, then goes on to the general questions, which send them (the onboarding photos off). */
    @Test
    fun damagedCarIsPhotographed() {
        openDamageQuestion()
        session.step("tap rb_yes")
        session.step("tap tv_next")
        assertTrue(texts(), "Please take a picture of the damage." in session.texts())
        session.step("tap Front left door")
        val photo = File(session.app.cacheDir, "door.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(session.activity).receiveResult(Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        session.settle()
        assertEquals(damagePhotos.toString(), 1, damagePhotos.count { it.startsWith("onboarding ") })
        session.step("type et_damage_comment Dent on the door")
        session.step("tap tv_next")
        assertTrue(session.shownFragments().toString(), session.shownFragments().any { it is DamageGeneralQuestionFragment })
        session.step("tap btn_next")
        assertEquals("yes Dent on the door 1", damagesAnswer().let { "${it["answer"].asString} ${it["comment"].asString} ${it["image_urls"].asJsonArray.size()}" })
    }

    /** A car without damage: "no" goes straight on to the general questions, which send the "no" (the onboarding photos off). */
    @Test
    fun undamagedCarIsAnsweredNo() {
        openDamageQuestion()
        session.step("tap rb_no")
        session.step("tap btn_next")
        assertEquals("no", damagesAnswer()["answer"].asString)
    }

    /** A stop-over's parking: the place on the map, the address and the zone go to the backend. */
    @Test
    fun stopOverParkingIsSaved() {
        session.backend.reserve("started")
        session.signIn()
        MainActivity.start(session.activity, false)
        session.settle()
        show(ParkingFragment())
        MapViewShadow.dragTo(25.2048, 55.2708)
        session.settle()
        session.step("type et_address Street 5")
        session.step("type et_zone 12A")
        session.step("tap btn_save")
        assertTrue(texts(), "Please enter the parking zone." in session.texts() && session.backend.screens.parkingUpdates.isEmpty())
        session.step("type et_zone 123A")
        session.step("tap btn_save")
        val update = session.backend.screens.parkingUpdates.single()
        assertEquals("stop_over", update["update_type"].asString)
        assertEquals("2001", update["reservation_id"].asString)
        assertEquals("Street 5 (123A)", update["display_address"].asString)
    }
}
