/*
 * Opens an Android camera through the legacy android.hardware.Camera API, sets its sizes, frame
 * rate, rotation and focus, and passes each preview frame to a registered callback on its own
 * thread. Both start methods call createCamera, which picks sizes with the companion's helpers,
 * applies parameters and hands four preview buffers to the camera. PreviewFrameCallback runs for
 * each filled buffer and parks it in FrameProcessingRunnable.pendingBuffer under that runnable's
 * lock. The runnable wakes, wraps the buffer in a CameraFrame for onCameraFrameAvailable under
 * processorLock, then gives the array back to the camera. setFacing must come before start, since
 * the facing is read only when the camera is created, and stop joins the processing thread before
 * it releases the camera.
 */
package com.jaltezo.sdk.journey.common.camera.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager

import com.google.android.gms.common.images.Size
import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.journey.common.camera.focus.FocalRequest
import com.jaltezo.sdk.journey.common.camera.focus.toFocusAreas

import java.io.IOException
import java.nio.ByteBuffer
import java.util.IdentityHashMap

import kotlin.math.abs
import kotlin.math.ceil

/**
 * Holds at most one open Camera at a time. preferredResolution only affects the back camera, and
 * activity is used to read the display rotation when the camera is created.
 */
class JalteZoAndroidCamera(private var activity: Activity, private var preferredResolution: JalteZoSDKPreferredImageResolution) :
    JalteZoCamera {


    /**
     * Non-null only between a successful start and stop. Both start methods return early while it
     * is set, so repeated starts keep the existing camera.
     */
    private var camera: Camera? = null

    /**
     * Set by createCamera from the chosen SizePair and read by focusOn and by every CameraFrame
     * for width and height. setPreviewSize can overwrite it, which changes the reported frame size
     * but not the buffers already sized from it.
     */
    private var previewSize: Size? = null

    override fun getPreviewSize(): Size? = previewSize

    override fun setPreviewSize(previewSize: Size?) {
        this.previewSize = previewSize
    }

    /**
     * Rotation in degrees computed by setRotation for the open camera. It is sent with each frame
     * and used to map focus points.
     */
    private var rotationDegrees = 0

    /**
     * Held while a frame is handed to onCameraFrameAvailable and while release runs its cleanup,
     * so the two never overlap.
     */
    private val processorLock = Object()

    /**
     * Maps each preview array given to the camera to its wrapping ByteBuffer, matched by
     * reference. PreviewFrameCallback ignores arrays not in this map, and stop clears it.
     */
    private val bytesToByteBuffer = IdentityHashMap<ByteArray, ByteBuffer>()

    /**
     * Guards focusOn: while FOCUSING, new focus requests are dropped until the autoFocus callback
     * sets FOCUSED or NOT_FOCUSED.
     */
    private var focusState: FocusState = FocusState.NOT_FOCUSED

    /**
     * Created fresh on each start, then joined and cleared in stop.
     */
    private var processingThread: Thread? = null

    /**
     * One instance is reused across restarts; setRunning(true) re-arms it before each new thread
     * starts.
     */
    private val processingRunnable: FrameProcessingRunnable = FrameProcessingRunnable()

    /**
     * Records which preview target start used, so stop detaches the same kind.
     */
    private var usingSurfaceTexture: Boolean = false



    /**
     * Receives every processed frame on the processing thread. When it is null, frames are still
     * taken and recycled, just not delivered.
     */
    private var onCameraFrameAvailable: ((CameraFrame) -> Unit)? = null


    /**
     * A CameraInfo facing value, 0 (back) by default. Only setFacing changes it, and createCamera
     * reads it.
     */
    var cameraFacing = 0
        private set

    /**
     * Backs the preview when start() runs without a SurfaceHolder; it is released in stop.
     */
    private var dummySurfaceTexture: SurfaceTexture? = null

    /**
     * Index of the opened camera, -1 until createCamera finds a match; it is sent in each
     * CameraFrame.
     */
    private var requestedCameraId: Int = -1

    enum class FocusState {
        NOT_FOCUSED,
        FOCUSING,
        FOCUSED
    }

    companion object {
        private const val TAG = "JalteZoCamera"
        private const val DUMMY_TEXTURE_NAME = 100
        private const val WIDTH_FH = 1920
        private const val HEIGHT_FH = 1080
        private const val WIDTH_4K = 3840
        private const val HEIGHT_4K = 2160
        private const val REQUESTED_FPS = 15.0f
        private const val ASPECT_RATIO_TOLERANCE = 0.01f
        private const val REQUESTED_AUTO_FOCUS = true
        const val IMAGE_FORMAT = ImageFormat.NV21

        /**
         * Picks the size rules by facing, where 1 is CameraInfo.CAMERA_FACING_FRONT. For the back
         * camera, a FULL_HD preference gives the Full HD rules and any other value gives the 4K
         * rules. Either helper returns at most one pair.
         */
        private fun generateValidPreviewSizeList(
                camera: Camera, facingFront: Int, preferredResolution: JalteZoSDKPreferredImageResolution

        ): List<SizePair> {
            return when (facingFront) {
                // The front camera always uses Full HD selection
                1 -> selectFullHDResolutionForCamera(camera)
                else -> if (preferredResolution == JalteZoSDKPreferredImageResolution.FULL_HD) selectFullHDResolutionForCamera(
                        camera
                ) else select4KResolutionForBackCamera(
                        camera
                )
            }
        }

        /**
         * Returns the first camera index whose facing matches, or -1 when none does; createCamera
         * turns -1 into an IOException.
         */
        private fun getIdForRequestedCamera(facing: Int): Int {
            val cameraInfo = CameraInfo()
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == facing) {
                    return i
                }
            }
            return -1
        }

        /**
         * Chooses a preview between Full HD and 4K in both dimensions, shaped like the screen, and
         * the largest picture size of similar shape.
         */
        private fun select4KResolutionForBackCamera(camera: Camera): List<SizePair> {
            val parameters = camera.getParameters()

            val previewSizes = parameters.getSupportedPreviewSizes()
            val pictureSizes = parameters.getSupportedPictureSizes()

            // Screen width over height, for example 1080 / 2340 ≈ 0.46 in portrait. It is compared
            // below with each size's height over width.
            val deviceRatio = Resources.getSystem().displayMetrics.widthPixels.toFloat() / Resources.getSystem().displayMetrics.heightPixels.toFloat()

            // Step 1: 4K Preview and picture sizes (ratio aware)
            val sizeList4K = previewSizes.filter { size ->
                size.height <= HEIGHT_4K &&
                        size.width <= WIDTH_4K &&
                        size.height >= HEIGHT_FH &&
                        size.width >= WIDTH_FH
            }

            // When no preview size falls inside the Full HD to 4K band, every supported size is
            // considered instead.
            val fallbackPreviewSizes = if (sizeList4K.isEmpty()) parameters.supportedPreviewSizes else sizeList4K

            // Prefers the largest-area size whose height/width is at least the screen ratio. With
            // ratio 0.46, 1920x1080 gives 0.5625 and qualifies. If none qualifies, the next step
            // takes the largest of the remaining sizes.
            val portraitContenderList = fallbackPreviewSizes
                    .filter { size -> (size.height.toFloat() / size.width) >= deviceRatio }
                    .maxByOrNull { size -> size.height.toFloat() * size.width }
            val previewSize = portraitContenderList ?: fallbackPreviewSizes
                    .filter { size -> (size.height.toFloat() / size.width) < deviceRatio }
                    .maxByOrNull { size -> size.height.toFloat() * size.width }

            val selectedPreviewSize = previewSize
            val candidatePictureSizes: List<Camera.Size> = if (selectedPreviewSize != null) {
                val selectedRatio = selectedPreviewSize.height.toFloat() / selectedPreviewSize.width

                // Keeps picture sizes whose height/width is within 0.20 of the preview's. For
                // example, a preview at 0.5625 accepts 4000x3000 (0.75), since the gap is 0.1875.
                val ratioMatches: List<Camera.Size> = pictureSizes.filter { pictureSize ->
                    val pictureRatio = pictureSize.height.toFloat() /
                    pictureSize.width
                    abs(pictureRatio - selectedRatio) < 0.20
                }

                // If no picture size is that close, sizes differing by more than 0.20 are used
                // instead. A size differing by exactly 0.20 falls in neither set.
                if (ratioMatches.isNotEmpty()) ratioMatches else pictureSizes.filter { pictureSize ->
                    val pictureRatio = pictureSize.height.toFloat() / pictureSize.width
                    abs(pictureRatio - selectedRatio) > 0.20
                }
            } else {
                emptyList()
            }
            // Largest-area candidate, or null when there is none, in which case createCamera
            // leaves the picture size unset.
            val pictureSize: Camera.Size? =
                candidatePictureSizes.maxByOrNull { size -> size.height.toFloat() * size.width }

            val validPreviewSizes = mutableListOf<SizePair>()
            if (previewSize != null) {
                validPreviewSizes.add(SizePair(previewSize, pictureSize))
            }

            return validPreviewSizes
        }

        /**
         * Picks preview and picture sizes nearest above Full HD by area, falling back to the
         * largest size below it. Supported 1280x720, 1920x1080 and 3840x2160 give 1920x1080; with
         * only 1280x720 and 640x480 it gives 1280x720.
         */
        private fun selectFullHDResolutionForCamera(camera: Camera): List<SizePair> {
            val parameters = camera.getParameters()

            val previewSizes = parameters.getSupportedPreviewSizes()
            val pictureSizes = parameters.getSupportedPictureSizes()

            val pictureSize = pictureSizes.filter { size ->
                size.width * size.height >= WIDTH_FH * HEIGHT_FH
            }.minByOrNull { size -> size.width * size.height }  // Smallest size of at least Full HD, else the biggest below it

            // The picture size may be null when no picture sizes are listed; the pair is still
            // returned as long as a preview size exists.
            val minBigger = pictureSize ?: pictureSizes.filter { size ->
                size.width * size.height <= WIDTH_FH * HEIGHT_FH
            }.maxByOrNull { size -> size.width * size.height }


            val previewSize = previewSizes.filter { size ->
                size.width * size.height >= WIDTH_FH * HEIGHT_FH
            }.minByOrNull { size -> size.width * size.height }  // Smallest size of at least Full HD, else the biggest below it

            val bestPreviewSize = previewSize ?: previewSizes.filter { size ->
                size.width * size.height <= WIDTH_FH * HEIGHT_FH
            }.maxByOrNull { size -> size.width * size.height }

            // Ensure a preview size is found.
            if (bestPreviewSize != null) {
                // If found, return the list containing a single size pair.
                return listOf(
                        SizePair(bestPreviewSize, minBigger)
                )
            } else {
                // If not found, return an empty list.
                return emptyList()
            }
        }

        /**
         * Scores each supported range by how far both ends sit from the target, in fps x1000. For
         * 15 fps the target is 15000: [15000, 30000] scores 15000 and [10000, 20000] scores 10000,
         * so the latter wins. Ties keep the earlier range, and null is returned only for an empty
         * list.
         */
        @SuppressLint("InlinedApi")
        private fun selectPreviewFpsRange(camera: Camera, desiredPreviewFps: Float): IntArray? {
            val desiredFps = (desiredPreviewFps * 1000.0f).toInt()
            var selectedFpsRange: IntArray? = null
            var minDiff = Int.MAX_VALUE
            val previewFpsRangeList = camera.parameters.supportedPreviewFpsRange
            for (range in previewFpsRangeList) {
                val deltaMin = desiredFps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]
                val deltaMax = desiredFps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]
                val diff = abs(deltaMin) + abs(deltaMax)
                if (diff < minDiff) {
                    selectedFpsRange = range
                    minDiff = diff
                }
            }
            return selectedFpsRange
        }

        /**
         * Returns the single pair or null when the list is empty, since the list never holds more
         * than one entry.
         */
        fun selectSizePair(camera: Camera, facingFront: Int, preferredResolution: JalteZoSDKPreferredImageResolution): SizePair? {
            return generateValidPreviewSizeList(camera, facingFront, preferredResolution).let {
               it.randomOrNull()
            }
        }
    }

    /**
     * Replaces any earlier callback. It is invoked on the processing thread, not the caller's.
     */
    override fun setCameraFrameCallback(callback: (CameraFrame) -> Unit) {
        this.onCameraFrameAvailable = callback
    }


    /**
     * Copies width and height out of Camera.Size into plain Size values. picture is null when no
     * picture size was chosen.
     */
    class SizePair {
        val preview: Size
        val picture: Size?

        constructor(previewSize: Camera.Size, pictureSize: Camera.Size?) {
            preview = Size(previewSize.width, previewSize.height)
            picture = pictureSize?.let { Size(it.width, it.height) }
        }

        constructor(previewSize: Size, pictureSize: Size?) {
            preview = previewSize
            picture = pictureSize
        }

        override fun toString(): String {
            return "picture->${this.picture}, preview->${this.preview}"
        }
    }

    private fun cleanScreen() {

    }

    /**
     * Starts a preview with no visible output, so frames arrive only through the buffer callback.
     * Returns at once if a camera is already open. If createCamera throws IOException, no thread
     * is started.
     */
    @Synchronized
    @Throws(IOException::class)
    fun start(): JalteZoAndroidCamera {
        if (camera != null) {
            return this
        }

        camera = createCamera()
        // The preview needs a target before startPreview; this texture fills that role until stop
        // releases it.
        dummySurfaceTexture = SurfaceTexture(DUMMY_TEXTURE_NAME)
        camera!!.setPreviewTexture(dummySurfaceTexture)
        usingSurfaceTexture = true
        camera!!.startPreview()

        // The thread starts after startPreview and waits on the runnable's lock until the first
        // frame is parked.
        processingThread = Thread(processingRunnable)
        processingRunnable.setRunning(true)
        processingThread!!.start()
        return this
    }

    /**
     * Captures a still through the JPEG callback and decodes it into a Bitmap. Nothing is
     * delivered if no camera is open, the data is null or decoding fails.
     */
    override fun takePicture(onPictureTaken: (Bitmap) -> Unit) {
        camera?.takePicture(
                null, null
        ) { data, camera ->
            data?.let {
                val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                if (bitmap != null) {
                    onPictureTaken(bitmap)
                    TraceLog("navEvent.stepType", " captureEvent.postValue ")

                }
            }
        }
    }

    /**
     * Same sequence as start(), but the preview goes to the given holder; setPreviewDisplay can
     * throw IOException.
     */
    @Synchronized
    override fun start(holder: SurfaceHolder?): JalteZoCamera {
        if (camera != null) {
            return this
        }

        camera = createCamera()
        camera!!.setPreviewDisplay(holder)
        camera!!.startPreview()

        processingThread = Thread(processingRunnable)
        processingRunnable.setRunning(true)
        processingThread!!.start()
        usingSurfaceTexture = false
        return this
    }

    /**
     * Opens the camera for cameraFacing and applies size, fps, format, rotation and focus before
     * returning it. Both lookup failures release the opened camera before throwing IOException, so
     * it is not left held.
     */
    @SuppressLint("InlinedApi")
    @Throws(IOException::class)
    private fun createCamera(): Camera {
        requestedCameraId = getIdForRequestedCamera(cameraFacing)
        if (requestedCameraId == -1) {
            throw IOException("Could not find requested camera.")
        }
        val camera = Camera.open(requestedCameraId)

        val sizePair = selectSizePair(camera, cameraFacing, preferredResolution)
            ?: run { camera.release(); throw IOException("Could not find suitable preview size.") }
        val pictureSize = sizePair.picture
        val previewSize = sizePair.preview
        this.previewSize = previewSize

        Log.v(TAG, "Camera preview size: $previewSize")

        val previewFpsRange = selectPreviewFpsRange(camera, REQUESTED_FPS)
            ?: run { camera.release(); throw IOException("Could not find suitable preview frames per second range.") }

        val parameters = camera.getParameters()

        if (pictureSize != null) {
            Log.v(TAG, "Camera picture size: $pictureSize")
            parameters.setPictureSize(pictureSize.width, pictureSize.height)
        }

        // The preview is set to the same size the buffers below are built from, since each buffer
        // is sized from this.previewSize.
        parameters.setPreviewSize(this.previewSize!!.width, this.previewSize!!.height)
        parameters.setPreviewFpsRange(
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
        // NV21 is also the format createPreviewBuffer sizes its arrays for.
        parameters.setPreviewFormat(IMAGE_FORMAT)

        setRotation(camera, parameters, requestedCameraId)

        // Continuous picture focus is used when offered; focusOn later switches to FOCUS_MODE_AUTO
        // for tap focus.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
        } else {
            Log.i(TAG, "Camera auto focus is not supported on this device.")
        }

        // Changes made to the parameters object take effect only once it is set back on the
        // camera.
        camera.setParameters(parameters)

        // Four frame buffers are handed to the camera:
        //
        //   one for the frame that is currently being processed
        //   one for the next pending frame to process immediately after the current one
        //   two for the frames that the camera uses to populate future preview images
        camera.setPreviewCallbackWithBuffer(PreviewFrameCallback())
        camera.addCallbackBuffer(createPreviewBuffer(this.previewSize!!))
        camera.addCallbackBuffer(createPreviewBuffer(this.previewSize!!))
        camera.addCallbackBuffer(createPreviewBuffer(this.previewSize!!))
        camera.addCallbackBuffer(createPreviewBuffer(this.previewSize!!))

        return camera
    }

    /**
     * Creates one buffer for the camera preview callback. The size of the buffer is based off of
     * the camera preview size and the format of the camera image.
     *
     * @return a new preview buffer of the appropriate size for the current camera settings
     */
    @SuppressLint("InlinedApi")
    private fun createPreviewBuffer(previewSize: Size): ByteArray {
        // NV21 uses 12 bits per pixel. A 1920x1080 preview needs 1920*1080*12 = 24,883,200 bits,
        // which is 3,110,400 bytes, plus one extra byte = 3,110,401.
        val bitsPerPixel = ImageFormat.getBitsPerPixel(IMAGE_FORMAT)
        val sizeInBits = previewSize.height.toLong() * previewSize.width * bitsPerPixel
        val bufferSize = ceil(sizeInBits / 8.0).toInt() + 1

        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        // Checks that the wrapper shares the array, so data the camera writes into byteArray is
        // visible through the ByteBuffer given to the callback.
        if (!buffer.hasArray() || buffer.array() !== byteArray) {
            throw IllegalStateException("Failed to create valid buffer for camera source.")
        }

        // Registering the array here is what lets PreviewFrameCallback accept it.
        bytesToByteBuffer[byteArray] = buffer
        return byteArray
    }

    /**
     * Combines the display rotation with the sensor orientation. Back camera with orientation 90
     * at rotation 0: 90 for both display and picture rotation. Front camera with orientation 270
     * at rotation 0: rotationDegrees 270 and displayAngle (360 - 270) % 360 = 90.
     */
    private fun setRotation(camera: Camera, parameters: Camera.Parameters, cameraId: Int) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> Log.e(TAG, "Bad rotation value: " + rotation)
        }

        val cameraInfo = CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)

        val angle: Int
        val displayAngle: Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.rotationDegrees = (cameraInfo.orientation + degrees) % 360
            displayAngle = (360 - this.rotationDegrees) % 360 // compensate the mirror
        } else { // back-facing
            // Adding 360 keeps the result non-negative: orientation 0 at rotation 270 gives (0 -
            // 270 + 360) % 360 = 90.
            angle = (cameraInfo.orientation - degrees + 360) % 360
            displayAngle = angle
            this.rotationDegrees = angle
        }
        camera.setDisplayOrientation(displayAngle)
        parameters.setRotation(this.rotationDegrees)
    }

    /**
     * Does nothing unless the camera supports FOCUS_MODE_AUTO and no focus run is in progress. The
     * tap point becomes focus areas using previewSize and rotationDegrees, which are applied as
     * focus and metering areas where the device allows any. An autoFocus run then starts, and its
     * callback sets the final state. Any exception, including a null previewSize, resets the state
     * to NOT_FOCUSED.
     */
    @Synchronized
    override fun focusOn(point: PointF) {
        try {
            if (camera?.parameters?.getSupportedFocusModes()
                            ?.contains(Camera.Parameters.FOCUS_MODE_AUTO) != true
            ) {
                return
            }
            if (focusState == FocusState.FOCUSING) {
                return
            }

            val focalRequest = FocalRequest(point, Size(previewSize!!.height, previewSize!!.width))
            val focalAreas =
                    focalRequest.toFocusAreas(rotation = rotationDegrees, flipHorizontally = false)

            focusState = FocusState.FOCUSING

            // Cancels any running focus before the mode and areas change.
            camera?.cancelAutoFocus()

            camera?.let {
                val parameters = it.parameters
                parameters?.apply {
                    focusAreas?.clear()
                    meteringAreas?.clear()
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO

                    // Areas are set only where the device reports room for at least one.
                    if (maxNumFocusAreas > 0) {
                        focusAreas = focalAreas
                    }
                    if (maxNumMeteringAreas > 0) {
                        meteringAreas = focalAreas
                    }
                }
                camera?.setParameters(parameters)
            }

            // Apart from an exception, this callback is the only way out of FOCUSING.
            camera?.autoFocus { success, camera ->
                focusState = if (success) FocusState.FOCUSED else FocusState.NOT_FOCUSED
            }
        } catch (ex: Exception) {
            TraceLog("TTF", "JalteZoCamera focus error $ex")
            focusState = FocusState.NOT_FOCUSED
            ex.printStackTrace()
        }
    }


    /**
     * Stops the camera, then runs cleanScreen under processorLock so it cannot overlap a frame
     * delivery.
     */
    override fun release() {
        // stop() joins the processing thread, so a frame callback that is already running
        // finishes before the camera is stopped.
        stop()
        synchronized(processorLock) {
            cleanScreen()
        }
    }

    /**
     * Accepts only the back and front constants. The new facing takes effect on the next start,
     * since createCamera reads it.
     */
    @Synchronized
    override fun setFacing(cameraFacing: Int) {
        if (cameraFacing != CameraInfo.CAMERA_FACING_BACK && cameraFacing != CameraInfo.CAMERA_FACING_FRONT) {
            throw IllegalArgumentException("Invalid camera: $cameraFacing")
        }
        this.cameraFacing = cameraFacing
    }

    /**
     * Shuts down in order: signals and joins the processing thread, then stops the preview,
     * detaches the callback and target, and releases the camera. Called with nothing running, it
     * only clears the dummy texture and the buffer map.
     */
    @Synchronized
    override fun stop() {
        processingRunnable.setRunning(false)
        if (processingThread != null) {
            try {
                // Waiting here means the thread has handed back any buffer it held before the
                // camera is released.
                processingThread!!.join()
            } catch (e: InterruptedException) {
                TraceLog(TAG, "Frame processing thread interrupted on release.")
            }

            processingThread = null
        }

        if (camera != null) {
            camera!!.stopPreview()
            // Detaching the callback stops new frames from reaching PreviewFrameCallback.
            camera!!.setPreviewCallbackWithBuffer(null)
            try {
                if (usingSurfaceTexture) {
                    camera!!.setPreviewTexture(null)
                } else {
                    camera!!.setPreviewDisplay(null)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to clear camera preview: $e")
            }

            camera!!.release()
            camera = null
        }

        dummySurfaceTexture?.release()
        dummySurfaceTexture = null

        // Release the reference to any image buffers, since these will no longer be in use.
        bytesToByteBuffer.clear()
    }

    /**
     * Consumer side of the frame hand-off: waits on lock until a buffer is pending or running
     * stops, takes the buffer, delivers it, and gives the array back to the camera. At most one
     * buffer is pending at a time.
     */
    inner class FrameProcessingRunnable internal constructor() : Runnable {
        val lock = Object()
        var active = true

        // Holds the frame awaiting processing.
        var pendingBuffer: ByteBuffer?=null
        /**
         * notifyAll wakes the loop, so setRunning(false) ends a wait at once.
         */
        fun setRunning(running: Boolean) {
            synchronized(lock) {
                active = running
                (lock as Object).notifyAll()
            }
        }

        @SuppressLint("InlinedApi")
        override fun run() {
            var data: ByteBuffer? = null
            while (true) {
                synchronized(lock) {
                    while (active && pendingBuffer == null) {
                        try {
                            (lock as Object).wait()
                        } catch (e: InterruptedException) {
                            TraceLog(TAG, "Frame processing loop terminated. $e")
                            return
                        }
                    }

                    if (!active) {
                        // Exit the loop once this camera source is stopped or released.  We check
                        // this here, immediately after the wait() above, to handle the case where
                        // setRunning(false) had been called, triggering the termination of this
                        // loop.
                        return
                    }

                    // Hold onto the frame data locally, so that we can use this for processing
                    // below.  We need to clear pendingBuffer to ensure that this buffer isn't
                    // recycled back to the camera before we are done using that data.
                    data = pendingBuffer
                    pendingBuffer = null
                }
                // Delivery runs outside lock, so the camera callback can park the next frame
                // meanwhile. It runs inside processorLock, so release's cleanup waits for it.
                try {
                    synchronized(processorLock) {
                        data?.let {
                            onCameraFrameAvailable?.invoke(
                                    CameraFrame(
                                            data = data!!,
                                            width = previewSize!!.width,
                                            height = previewSize!!.height,
                                            rotationDegrees = rotationDegrees,
                                            cameraID = requestedCameraId
                                    )
                            )
                        }
                    }
                } catch (t: Exception) {
                    // Receiver failures are logged and the loop goes on to the next frame.
                    Log.e(TAG, "Exception thrown from receiver.", t)
                } finally {
                    // The finally block gives the array back to the camera whether delivery
                    // succeeded or not, keeping the camera supplied with buffers. It is skipped
                    // once camera is null.
                    if (camera != null) {
                        camera!!.addCallbackBuffer(data!!.array())
                    }
                }
            }
        }
    }

    /**
     * Producer side, run for each buffer the camera fills. Holding processingRunnable.lock keeps
     * it from racing the loop as it takes pendingBuffer.
     */
    inner class PreviewFrameCallback : Camera.PreviewCallback {
        override fun onPreviewFrame(data: ByteArray, camera: Camera) {
            synchronized(processingRunnable.lock) {
                // A frame still pending was never picked up, so its array goes back to the camera
                // and only the newest frame is kept.
                if (this@JalteZoAndroidCamera.processingRunnable.pendingBuffer != null) {
                    camera.addCallbackBuffer(this@JalteZoAndroidCamera.processingRunnable.pendingBuffer!!.array())
                    this@JalteZoAndroidCamera.processingRunnable.pendingBuffer = null
                }
                // Arrays not made by createPreviewBuffer, or left over after stop cleared the map,
                // are dropped without being given back.
                if (!bytesToByteBuffer.containsKey(data)) {
                    return
                }

                this@JalteZoAndroidCamera.processingRunnable.pendingBuffer = bytesToByteBuffer[data]

                // Notify the processor thread if it is waiting on the next frame.
                (this@JalteZoAndroidCamera.processingRunnable.lock as Object).notifyAll()
            }
        }
    }
}
