package ae.velvolix

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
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
import com.jaltezo.sdk.data.models.StepCancelledInfo
import com.jaltezo.sdk.data.models.StepCapturedInfo
import com.jaltezo.sdk.data.models.StepResultInfo
import com.jaltezo.sdk.data.models.StepSkippedInfo
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.jaltezo

/**
 * The identity SDK's document step done on its screens: the file is picked from the device and
 * confirmed, and reaches the journey server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class JaltezoDocumentJobsTest {
    private val session = StartSession()
    private val events = mutableListOf<Any>()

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

    @Before
    fun start() {
        session.launch()
        System.setProperty("jaltezo.api.base.url", session.backend.start() + "jaltezo")
    }

    @After
    fun close() {
        JalteZoDynamic.unloadSDK()
        session.close()
    }

    private val context: Context get() = session.activity

    private fun <T> await(what: () -> T?): T {
        repeat(40) { what()?.let { return it }; session.settle(250) }
        return what() ?: error("Not reported: $events")
    }

    @Test
    fun aDocumentPickedOnTheDeviceIsConfirmedAndReachesTheServer() {
        JalteZoDynamic.initialize("ck-velvolix-live", JalteZoTheme.LIGHT) { events += it }
        JalteZoDynamic.startJourney(context, "id-and-selfie", "ref-1", null, null, journeyCallbacks, stepCallbacks)
        val journeyId = await { events.filterIsInstance<JourneyStartedInfo>().firstOrNull() }.journeyId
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
}
