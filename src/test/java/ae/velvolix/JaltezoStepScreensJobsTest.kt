package ae.velvolix

import android.os.Looper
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
import com.jaltezo.sdk.data.models.StepCancelledInfo
import com.jaltezo.sdk.data.models.StepCapturedInfo
import com.jaltezo.sdk.data.models.StepResultInfo
import com.jaltezo.sdk.data.models.StepSkippedInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The identity-document SDK's step screens: a document step the host opens asks for the
 * document's category, then shows its prompt, whose action leads on to the step's capture.
 */
@RunWith(RobolectricTestRunner::class)
class JaltezoStepScreensJobsTest {
    private val session = StartSession().launch().apply { step("tap Accept") }

    @After
    fun close() {
        JalteZoDynamic.unloadSDK()
        // The SDK's state outlives the test: its cleared values are delivered before the next one.
        shadowOf(Looper.getMainLooper()).idle()
        session.close()
    }

    /** Whether the screen (a fragment's class name) comes on show within ten seconds. */
    private fun shown(screen: String): Boolean {
        repeat(40) { if (session.shownFragments().any { it.javaClass.simpleName == screen }) return true; session.settle(250) }
        return false
    }

    @Test
    fun aDocumentStepGoesFromItsCategoryAndPromptToTheCapture() {
        System.setProperty("jaltezo.api.base.url", session.backend.start() + "jaltezo")
        var started: JourneyStartedInfo? = null
        JalteZoDynamic.initialize("ck-velvolix-live", JalteZoTheme.LIGHT) { error(it) }
        JalteZoDynamic.startJourney(session.activity, "id-and-selfie", "ref-1", null, null, object : JalteZoJourneyCallbacks {
            override fun onJourneyStarted(info: JourneyStartedInfo) { started = info }
            override fun onJourneyCompleted(info: JourneyCompletedInfo) {}
            override fun onJourneyResumed(info: JourneyResumedInfo) {}
            override fun onJourneyBlocked(info: JourneyBlockedInfo) {}
            override fun onJourneyCancelled(info: JourneyCancelledInfo) {}
            override fun onError(error: JalteZoError) = error(error)
        }, object : JalteZoStepCallbacks {
            override fun onStepResult(info: StepResultInfo) {}
            override fun onStepSkipped(info: StepSkippedInfo) {}
            override fun onStepCancelled(info: StepCancelledInfo) {}
            override fun onStepCaptured(info: StepCapturedInfo) {}
        })
        repeat(40) { if (started == null) session.settle(250) }
        // The document step asks for the document's category first; the flow names none to choose.
        JalteZoDynamic.startStep(session.activity, "1")
        assertTrue(session.shownFragments().toString(), shown("DocumentCategoryFragment"))
        session.step("tap btn_continue")
        assertTrue(session.shownFragments().toString(), shown("StepFragment"))
        session.step("tap Im ready")
        assertTrue(session.shownFragments().toString(), shown("DocumentFragment"))
    }
}
