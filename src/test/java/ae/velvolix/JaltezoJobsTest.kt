package ae.velvolix

import android.content.Context
import android.os.Looper
import android.provider.Settings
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
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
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
        await { journey.images[2] }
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
}
