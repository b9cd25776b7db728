package ae.velvolix

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltezo.sdk.JalteZoDynamic
import com.jaltezo.sdk.JalteZoJourneyCallbacks
import com.jaltezo.sdk.JalteZoStepCallbacks
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JalteZoTheme
import com.jaltezo.sdk.data.models.JourneyBlockedInfo
import com.jaltezo.sdk.data.models.JourneyCancelledInfo
import com.jaltezo.sdk.data.models.JourneyCompletedInfo
import com.jaltezo.sdk.data.models.JourneyResumedInfo
import com.jaltezo.sdk.data.models.JourneyStartedInfo
import com.jaltezo.sdk.data.models.JourneySummary
import com.jaltezo.sdk.data.models.StepCancelledInfo
import com.jaltezo.sdk.data.models.StepCapturedInfo
import com.jaltezo.sdk.data.models.StepResultInfo
import com.jaltezo.sdk.data.models.StepSkippedInfo
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.device.DeviceInfoCollector
import com.jaltezo.sdk.intro.JalteZoSDKBlockedActivity
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.JaltezoJourney
import standin.jaltezo

/**
 * The identity-document SDK's jobs, started at its public entry points as the README's example
 * does (the host app's part), against the journey server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class JaltezoJobsTest {
    private val session = StartSession()
    /** What the SDK reported to the host, in order. */
    private val events = mutableListOf<Any>()
    private val flowId = "id-and-selfie"

    private val journeyCallbacks = object : JalteZoJourneyCallbacks {
        override fun onJourneyStarted(info: JourneyStartedInfo) { events += info }
        override fun onJourneyCompleted(info: JourneyCompletedInfo) { events += info }
        override fun onJourneyResumed(info: JourneyResumedInfo) { events += info }
        override fun onJourneyBlocked(info: JourneyBlockedInfo) { events += info }
        override fun onJourneyCancelled(info: JourneyCancelledInfo) { events += info }
        override fun onError(error: JalteZoError) { events += error }
    }
    private val stepCallbacks = object : JalteZoStepCallbacks {
        override fun onStepResult(info: StepResultInfo) { events += info }
        override fun onStepSkipped(info: StepSkippedInfo) { events += info }
        override fun onStepCancelled(info: StepCancelledInfo) { events += info }
        override fun onStepCaptured(info: StepCapturedInfo) { events += info }
    }

    @Before
    fun start() {
        session.launch()
        // The SDK's journey server answers on the same stand-in.
        System.setProperty("jaltezo.api.base.url", session.backend.start() + "jaltezo")
    }

    @After
    fun close() {
        JalteZoDynamic.unloadSDK()
        // The SDK's state outlives the test: its cleared values are delivered before the next one.
        shadowOf(Looper.getMainLooper()).idle()
        session.close()
    }

    private val context: Context get() = session.activity

    /** Lets the main thread run until the SDK has reported what the test waits for. */
    private fun <T> await(what: () -> T?): T {
        repeat(40) { what()?.let { return it }; session.settle(250) }
        return what() ?: error("Not reported: $events")
    }

    private inline fun <reified T> reported(): T = await { events.filterIsInstance<T>().firstOrNull() }

    /** The README's example: initialize with the client key, then start a journey of the flow. */
    private fun startJourney(): String {
        JalteZoDynamic.initialize("ck-velvolix-live", JalteZoTheme.LIGHT) { events += it }
        JalteZoDynamic.startJourney(context, flowId, "ref-1", null, null, journeyCallbacks, stepCallbacks)
        return reported<JourneyStartedInfo>().journeyId
    }

    @Test
    fun initializeWithAKeyTheServerRefusesReportsTheError() {
        JalteZoDynamic.initialize("ck-unknown", JalteZoTheme.LIGHT) { events += it }
        // The server's refusal reaches the host as an error with the answer's status.
        assertEquals(401, reported<JalteZoError>().httpErrorCode)
        assertTrue(session.backend.jaltezo.tokens.isEmpty())
    }

    @Test
    fun documentAndSelfieStepsReachTheServerAndTheJourneyCompletes() {
        val journeyId = startJourney()
        val document = byteArrayOf(0x49, 0x44, 1, 2, 3)
        val selfie = byteArrayOf(0x53, 0x45, 4, 5, 6)
        JalteZoDynamic.startStepFromFileUpload(context, "1", document)
        JalteZoDynamic.startStepFromFileUpload(context, "2", selfie)
        val journey = session.backend.jaltezo.journeys.getValue(journeyId)
        // The two uploads run side by side: either may reach the server first.
        await { journey.images[1]?.let { journey.images[2] } }
        assertArrayEquals(document, journey.images.getValue(1).single())
        assertArrayEquals(selfie, journey.images.getValue(2).single())
        JalteZoDynamic.finishJourney()
        assertEquals(journeyId, reported<JourneyCompletedInfo>().journeyId)
        assertEquals("completed", journey.state)
    }

    @Test
    fun aPausedJourneyIsResumed() {
        startJourney()
        val paused = JaltezoJourney("journey-paused", flowId, session.backend.documents
            .getAsJsonObject("jaltezo/flows/$flowId").getAsJsonArray("steps"), null).apply { state = "paused" }
        session.backend.jaltezo.journeys[paused.id] = paused
        JalteZoDynamic.resumeJourney(context, flowId, paused.id, null, journeyCallbacks, stepCallbacks)
        assertEquals(paused.id, reported<JourneyResumedInfo>().journeyId)
        assertEquals("in_progress", paused.state)
    }

    @Test
    fun theJourneySummaryTellsWhichStepsAreSubmitted() {
        val journeyId = startJourney()
        JalteZoDynamic.startStepFromFileUpload(context, "1", byteArrayOf(1, 2, 3))
        await { session.backend.jaltezo.journeys.getValue(journeyId).images[1] }
        var summary: JourneySummary? = null
        JalteZoDynamic.getJourneySummary { result, error -> summary = result ?: error("$error") }
        val statuses = await { summary }.stepSummaries!!.associate { it.definition.stepId to it.result?.status }
        assertEquals(StepStatus.SUBMITTED, statuses[1])
        assertEquals(StepStatus.NOT_SUBMITTED, statuses[2])
    }

    @Test
    fun aSkippedStepIsPassedOverOnTheServer() {
        val journeyId = startJourney()
        JalteZoDynamic.skipStep("1")
        assertEquals("1", reported<StepSkippedInfo>().stepId)
        assertEquals(setOf(1), session.backend.jaltezo.journeys.getValue(journeyId).skipped)
    }

    @Test
    fun aBlockedDeviceReachesTheBlockedScreen() {
        // The server has blocked this device: a journey started from it carries a blocked transaction.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-blocked-1")
        session.backend.jaltezo.blockedDevices += DeviceInfoCollector.collectDeviceInfo(context, false).getValue("device_id")
        JalteZoDynamic.initialize("ck-velvolix-live", JalteZoTheme.LIGHT) { events += it }
        JalteZoDynamic.startJourney(context, flowId, "ref-1", null, null, journeyCallbacks, stepCallbacks)
        await { session.activity as? JalteZoSDKBlockedActivity }
        assertTrue(session.texts().toString(), "Verification is not available" in session.texts())
        assertTrue(events.none { it is JourneyStartedInfo })
        // Closing the screen hands the block to the host; the device stays blocked until its cool-down ends.
        session.step("tap btn_close")
        assertEquals("device_blocked", reported<JourneyBlockedInfo>().blockedTransaction?.blockReasonCode)
        assertTrue(JalteZoDynamic.isDeviceBlocked(context))
    }

    /** The device's file store answering for the picked file: its type and size. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("id.jpg", size)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            var size = 0L
        }
    }

    @Test
    fun aDocumentPickedOnTheDeviceIsConfirmedAndReachesTheServer() {
        val journeyId = startJourney()
        JalteZoDynamic.startStep(context, "1")
        val screen = await { session.activity as? JalteZoSDKJourneyActivity }
        ViewModelProvider(screen)[JourneyViewModel::class.java].openGallery()
        session.settle(1000)

        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val picked = Uri.parse("content://device.files/document/id.jpg")
        PickedFiles.size = image.size.toLong()
        Robolectric.setupContentProvider(PickedFiles::class.java, "device.files")
        shadowOf(screen.contentResolver).registerInputStream(picked, ByteArrayInputStream(image))
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The confirm screen shows the file; next sends it.
        await { screen.findViewById<View>(com.jaltezo.sdk.R.id.next)?.takeIf { it.isShown } }.performClick()

        val journey = session.backend.jaltezo.journeys.getValue(journeyId)
        assertArrayEquals(image, await { journey.images[1] }.single())
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
    }

    /** Whether the screen (a fragment's class name) comes on show within ten seconds. */
    private fun shown(screen: String): Boolean {
        repeat(40) { if (session.shownFragments().any { it.javaClass.simpleName == screen }) return true; session.settle(250) }
        return false
    }

    @Test
    fun aDocumentStepGoesFromItsCategoryAndPromptToTheCapture() {
        session.step("tap Accept")
        startJourney()
        // The document step asks for the document's category first; the flow names none to choose.
        JalteZoDynamic.startStep(context, "1")
        assertTrue(session.shownFragments().toString(), shown("DocumentCategoryFragment"))
        session.step("tap btn_continue")
        assertTrue(session.shownFragments().toString(), shown("StepFragment"))
        session.step("tap Im ready")
        assertTrue(session.shownFragments().toString(), shown("DocumentFragment"))
        assertTrue(events.toString(), events.none { it is JalteZoError })
        // The screen turns while the camera permission is asked: the request stands, not asked a second time.
        session.activity.recreate()
        session.settle(1000)
        assertEquals(null, shadowOf(session.activity).lastRequestedPermission)
    }
}
