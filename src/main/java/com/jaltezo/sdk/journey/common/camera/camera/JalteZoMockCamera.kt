/*
 * Serves as a camera that needs no hardware. On start it looks up an asset image name in a raw
 * JSON config, keyed by journey and step. A background thread then sends that decoded image to the
 * registered callback as a frame every 500 ms until stop or release clears isRunning. Frames are
 * dropped while no callback is set, and taking pictures, focusing and setting the preview size do
 * nothing.
 */
package com.jaltezo.sdk.journey.common.camera.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.SurfaceHolder
import com.google.android.gms.common.images.Size
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.utils.image.BitmapOps.BitmapRotator
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Scanner
import org.json.JSONObject

class JalteZoMockCamera(var activity: Activity) : JalteZoCamera {

    var mockThread: Thread? = null
    /**
     * The flag is checked once per pass, so a stop takes effect after at most one more sleep and
     * frame. Every frame reports 1920x1080 at rotation 90, whatever the image's real size.
     */
    private val mockRunnable = Runnable {
        while (isRunning) {
            Thread.sleep(500)
            callback?.invoke(
                CameraFrame(getRawDocument(), 1920, 1080, 90)
            )
        }
    }

    /**
     * Volatile so that a stop or release call made on another thread is seen by the mock thread's
     * loop.
     */
    @Volatile
    var isRunning = false
    var callback: ((cameraFrame: CameraFrame) -> Unit)? = null
    var cameraFacing = 0

    var currentStepId: String? = null
    var currentStepIdAttempt: Int? = null
    var referenceNo: String? = null
    var journeyDefId: String? = null
    var imageFile: String = ""

    override fun setCameraFrameCallback(callback: (cameraFrame: CameraFrame) -> Unit) {
        this.callback = callback
    }

    override fun start(holder: SurfaceHolder?): JalteZoCamera {
        if (activity is JalteZoSDKJourneyActivity) {
            val activityCasted = activity as JalteZoSDKJourneyActivity
            currentStepId =
                activityCasted.journeyViewModel.currentStep?.stepId?.toString()
            journeyDefId = JalteZoInternal.journeyDefinitionId
            referenceNo = JalteZoInternal.externalReference
            // Throws if there is no current step. A step with no recorded attempts uses image
            // index 0.
            val existingAttempt = activityCasted.journeyViewModel.attemptCounts[currentStepId!!.toInt()]
            currentStepIdAttempt = existingAttempt ?: 0
        }

        val imageConfigInputStream: InputStream =
            activity.resources.openRawResource(
                activity.resources.getIdentifier(
                    "journey_image_config",
                    "raw",
                    activity.packageName
                )
            )
        // An empty resource gives "{}", and the key lookup below then throws a JSONException.
        val configJson = imageConfigInputStream.use { readStream(it) }
        var currentJourneyDefId: String? = null
        // For example, journeyDefId "J1" with reference "R9_resume_journey" is cut at its last
        // underscore to "R9_resume", giving the key "J1_R9_resume".
        if (referenceNo?.isNotEmpty() == true) {
            if (referenceNo?.contains("resume_journey") == true) {
                referenceNo = referenceNo!!.substring(0, referenceNo!!.lastIndexOf('_'))
            }
            currentJourneyDefId = "${journeyDefId}_${referenceNo}"
        } else {
            currentJourneyDefId = journeyDefId
        }
        val jsonObject = JSONObject(configJson)
        // The journey key maps to the name of the entry holding the step images
        val journeyDefJson = JSONObject(jsonObject.get(jsonObject.getString(currentJourneyDefId)).toString())
        // The attempt count indexes this per-step array, so an attempt beyond its length throws.
        val picList = journeyDefJson.getJSONArray(currentStepId)
        imageFile = picList.get(currentStepIdAttempt!!).toString()
        isRunning = true
        mockThread = Thread(mockRunnable) // Initialize with the Runnable
        mockThread?.start() // Start the thread

        return this
    }

    override fun takePicture(onPictureTaken: (image: Bitmap) -> Unit) {
        //do nothing
    }

    var rawByteBuffer: ByteBuffer? = null

    /**
     * The decode is cached, so later changes to imageFile have no effect once the first frame is
     * built.
     */
    private fun getRawDocument(): ByteBuffer {
        if (rawByteBuffer != null) return rawByteBuffer!!

        val outputStream = ByteArrayOutputStream()

        activity.assets.open(imageFile).use { buf ->
            val data = ByteArray(buf.available())
            var count: Int
            while (buf.read(data).also { count = it } != -1) {
                outputStream.write(data, 0, count)
            }
        }

        val bitmap =
            BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size())

        rawByteBuffer = ByteBuffer.wrap(BitmapRotator.toBytes(bitmap!!))

        return rawByteBuffer!!
    }

    private fun readStream(inputStream: InputStream): String {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole
        // stream.
        val s = Scanner(inputStream).useDelimiter("\\A")
        return if (s.hasNext()) s.next() else "{}"
    }

    override fun focusOn(point: PointF) {
        //do nothing
    }

    override fun getPreviewSize(): Size? {
        // Matches the fixed dimensions given to each mock frame.
        return Size(1920, 1080)
    }

    override fun setPreviewSize(size: Size?) {
        //do nothing
    }

    override fun release() {
        isRunning = false
    }

    override fun setFacing(cameraFacing: Int) {
        this.cameraFacing = cameraFacing
    }

    override fun stop() {
        isRunning = false
    }
}
