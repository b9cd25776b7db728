package ae.velvolix

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltezo.sdk.JalteZoDynamic
import com.jaltezo.sdk.JalteZoJourneyCallbacks
import com.jaltezo.sdk.JalteZoStepCallbacks
import com.jaltezo.sdk.data.models.JalteZoTheme
import com.jaltezo.sdk.data.models.JourneyStartedInfo
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
    /** The host's journey and step callbacks in one: whatever the SDK reports is kept in order. */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(JalteZoJourneyCallbacks::class.java, JalteZoStepCallbacks::class.java)) { _, _, args -> args?.firstOrNull()?.let { events += it }; null }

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

    @After
    fun close() {
        JalteZoDynamic.unloadSDK()
        // The SDK's state outlives the test: its cleared values are delivered before the next one.
        shadowOf(Looper.getMainLooper()).idle()
        session.close()
    }

    /** Runs the app until what the test waits for is there, ten seconds at the most. */
    private fun <T> waitFor(what: () -> T?): T =
        (0 until 40).firstNotNullOfOrNull { what() ?: run { session.settle(250); null } } ?: what() ?: error("Not there; reported: $events")

    @Test
    fun aDocumentPickedOnTheDeviceIsConfirmedAndReachesTheServer() {
        session.launch()
        System.setProperty("jaltezo.api.base.url", session.backend.start() + "jaltezo")
        JalteZoDynamic.initialize("ck-velvolix-live", JalteZoTheme.LIGHT) { events += it }
        JalteZoDynamic.startJourney(session.activity, "id-and-selfie", "ref-1", null, null,
            callbacks as JalteZoJourneyCallbacks, callbacks as JalteZoStepCallbacks)
        val journeyId = waitFor { events.filterIsInstance<JourneyStartedInfo>().firstOrNull() }.journeyId
        JalteZoDynamic.startStep(session.activity, "1")
        val screen = waitFor { session.activity as? JalteZoSDKJourneyActivity }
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
        waitFor { screen.findViewById<View>(com.jaltezo.sdk.R.id.next)?.takeIf { it.isShown } }.performClick()

        val journey = session.backend.jaltezo.journeys.getValue(journeyId)
        assertArrayEquals(image, waitFor { journey.images[1] }.single())
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
    }
}
