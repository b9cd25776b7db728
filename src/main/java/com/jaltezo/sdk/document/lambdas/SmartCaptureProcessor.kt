/*
 * Turns a stream of camera frames into document-capture decisions sent to a ProcessorListener.
 * Each frame goes through the object detector. The largest object near the overlay centre counts
 * as steady when its tracking id and box match the one recorded last time; its screen size and
 * edges then yield FAR, OUT_OF_BORDER or progress towards capture. After ten steady, in-place
 * frames, either the quality model or text recognition runs, and its callbacks set flags that
 * later frames read to choose AUTO_CAPTURE or MANUAL_CAPTURE. Java Timers run on their own threads
 * and change the same fields; each is guarded by an "Active" flag because it is lateinit.
 */
package com.jaltezo.sdk.document.lambdas

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import androidx.core.graphics.scale
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabel
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.text.Text
import com.jaltezo.common.log.Log
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.SmartProcessorLatency
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.vision.processor.DocumentQualityLabeler
import com.jaltezo.sdk.vision.processor.ObjectDetector
import com.jaltezo.sdk.vision.processor.TextRecognizer
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKTransformToScreen
import com.jaltezo.sdk.journey.steps.document.DocumentProcessorResponse
import com.jaltezo.sdk.journey.steps.document.DocumentQuality
import com.jaltezo.sdk.utils.image.BitmapOps
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

internal class SmartCaptureProcessor(private val processorListener: ProcessorListener) {
    /**
     * When true, classifyLabels skips the NonID check, so the image is judged only by the blur,
     * glare, light and exposure thresholds.
     */
    var useStrictThresholds: Boolean = false
    /**
     * When true, the next processPendingFrame runs warmUpDetector instead of processFrame and
     * clears this flag; cancelTrackerReset also clears it.
     */
    var trackerResetPending = false
    private val textRecognizer = TextRecognizer()
    private val documentQualityLabeler = DocumentQualityLabeler("ml_models/document_quality_model_v3.0.tflite", 8)
    private val objectDetector = ObjectDetector()

    var lastFrame: CameraFrame? = null
    var bestFrame: CameraFrame? = null
    /**
     * Compared with each selected object's trackingId; until trackObject records a box, trackedBox
     * is null and hasSignificantOverlap returns false, so no object counts as steady.
     */
    var trackingId: Int? = -1
    var trackedBox: Rect? = null
    /**
     * Latest verdict from assessDocumentQuality; it is sent with capture and assessment responses
     * and read by the quality-period timer task.
     */
    var currentQuality = DocumentQuality.NONE
    var overlayRect: RectF? = null
    var stopped = true
    var trackingEnabled = false
    var transformToScreen: JalteZoSDKTransformToScreen? = null
    /**
     * The first entry is added when text verification succeeds and later ones come from the
     * flipped second read; notifyListener inspects their order to pick the capture rotation.
     */
    var collectedTexts = mutableListOf<Text>()
    /**
     * Nullable; only an exact true sends steady frames to the quality model instead of text
     * recognition.
     */
    var qualityCaptureEnabled: Boolean? = false
    /**
     * Together with ten steady frames (noObjectFrames >= 10), allows AUTO_CAPTURE without a
     * quality or text pass; resetState sets it back to false.
     */
    var autoCaptureAllowed = false
    var qualityPassed = false
    /**
     * resetState sets this true, so a text result arriving after a reset is ignored; processFrame
     * clears it right before starting recognition.
     */
    var textRecognitionPaused = false
    var textVerificationInProgress = false
    var textVerified = false
    var qualityAssessmentInProgress = false
    /**
     * Reset to zero with goodQualityCount at the end of each failed quality period, so the ratio
     * the period checks covers only that period's results.
     */
    var qualityFrameCount = 0
    var goodQualityCount = 0
    var qualityAssessmentRounds = 0

    var qualityConfig: Step.SmartCaptureQualityConfig? = null
    /**
     * Counts frames in which a steady object sat in place, capped at 10; reaching 10 unlocks
     * quality or text checks, and resetState zeroes it.
     */
    var noObjectFrames = 0
    /**
     * Guards the lateinit processorWarmingUpTimer in stop so it is cancelled only if it was
     * created.
     */
    var warmUpScheduled = false
    var textRecognitionTimeoutActive = false
    var qualityAssessmentPeriodActive = false
    var manualCaptureActive = false
    var trackerResetActive = false
    var textLinesDecayActive = false

    /**
     * Set when detector latency exceeds 100 ms while tracking, or after four failed quality
     * periods; the next processFrame sends MANUAL_CAPTURE and stops. Neither stop nor resetState
     * clears it.
     */
    var manualCaptureRequested = false
    /**
     * Null while no frame is being processed: the capture screen then hands the next camera frame
     * straight to processPendingFrame.
     */
    var processingStartMs: Long? = null

    /**
     * Starts at 0, and recognizeText sets it back to 0 after each increment, so the ">= 0" checks
     * there hold on every call.
     */
    var rotationCounter = 0
    /**
     * Consecutive successful text reads required before the text counts as verified; recomputed
     * from elapsed time within 1..10.
     */
    var requiredTextHits = 1
    var consecutiveTextHits = 0

    /**
     * Number of lines of at least four characters that hasEnoughText requires. At 3 or less, a
     * failed read starts the 3-second manual-capture timer instead of the 300 ms decay timer.
     */
    var minTextLineCount = 5

    /**
     * Angle used both for text recognition input and for rotating the bitmap before the quality
     * crop; it moves in steps of 90 and resetState returns it to 90.
     */
    var rotationDegrees = 90
    /**
     * While true, each recognizeText call turns rotationDegrees before reading, so an orientation
     * is searched for; a successful read holds the angle.
     */
    var rotationPending = true
    /**
     * Cached encoding of a blank bitmap, built from the first frame that needs a warm-up.
     */
    var blankFrameBytes: ByteArray? = null

    /**
     * Each timer is created anew only when its Active flag is false, and the cancel helpers touch
     * it only when the flag is true, which avoids reading an uninitialised lateinit property.
     */
    lateinit var processorWarmingUpTimer: Timer
    lateinit var textRecognitionTimeoutTimer: Timer
    lateinit var qualityAssessmentPeriodTimer: Timer
    lateinit var manualCaptureTimer: Timer
    lateinit var trackerResetTimer: Timer
    lateinit var textLinesDecayTimer: Timer

    /**
     * Size of the system display, used for the centring window, the fill ratio and the border
     * checks in processFrame.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Synchronized because detector callbacks and the capture screen both call it. pendingFrame
     * holds at most one frame, so frames that arrive during a detection replace one another and
     * only the newest is processed.
     */
    @Synchronized
    fun processPendingFrame() {
        lastFrame = pendingFrame?.deepCopy()
        pendingFrame = null
        // Clearing the start time when there is nothing to do tells the caller that the chain has
        // ended.
        if (lastFrame == null || stopped) processingStartMs = null
        if (lastFrame != null && !stopped) {
            // Without a screen transform no detector box can be mapped, so the frame is dropped
            // and processingStartMs keeps its previous value.
            if (transformToScreen == null) return
            // A pending tracker reset runs the detector on a blank frame first; the warm-up
            // callbacks call this method again, so the queued real frame follows.
            if (trackerResetPending) {
                trackerResetPending = false
                processingStartMs = SystemClock.elapsedRealtime()
                warmUpDetector(lastFrame!!)
            } else {
                // processFrame's callbacks end by calling this method again, so each frame waits
                // for the previous detection to finish.
                processFrame(lastFrame!!.getInputImage(), lastFrame!!)
            }
        }
    }

    var pendingFrame: CameraFrame? = null

    /**
     * Once stopped is set, notifyListener returns at once, so callbacks still in flight send
     * nothing. Every processor is reset and every timer is cancelled.
     */
    fun stop() {
        stopped = true
        trackingEnabled = false
        lastFrame = null
        bestFrame = null
        resetState()
        objectDetector.reset()
        textRecognizer.reset()
        documentQualityLabeler.reset()
        cancelTrackerReset()
        cancelManualCaptureTimer()
        cancelQualityAssessmentTimer()
        cancelTextLinesDecayTimer()
        cancelTextRecognitionTimeout()
        // The warm-up timer is lateinit, so it is touched only if warmUpScheduled says it exists.
        if (!warmUpScheduled) return
        warmUpScheduled = false
        processorWarmingUpTimer.cancel()
        processorWarmingUpTimer.purge()
    }

    // Feeds a blank frame to the detector before real frames are processed again
    private fun warmUpDetector(frame: CameraFrame) {
        // The blank bitmap is encoded once and reused on later warm-ups.
        blankFrameBytes ?: run {
            blankFrameBytes = BitmapOps.toBytes(
                Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
            )
        }
        blankFrameBytes!!
            .copyOf().let {
                InputImage.fromByteArray(it, frame.width, frame.height, 90, InputImage.IMAGE_FORMAT_NV21)
            }.let {
                // Both outcomes call processPendingFrame, so a failed warm-up still continues the
                // frame chain.
                objectDetector.process(it)
                    .addOnSuccessListener { processPendingFrame() }
                    .addOnFailureListener {
                        reportFailure(it)
                        processPendingFrame()
                    }
            }
    }

    /**
     * Runs one quality classification outside the frame loop. The callback receives the
     * DocumentQuality on success or null on failure, and the labeler is prepared first and reset
     * after either outcome. Unlike assessDocumentQuality, it changes no counters and sends no
     * bitmap to the listener.
     */
    fun requestDocumentQuality(
        inputBitmap: Bitmap,
        onCompleteCallBack: (DocumentQuality?) -> Unit
    ) {
        documentQualityLabeler.prepare()

        // Requires overlayRect and transformToScreen to be set. The screen-space target is rounded
        // outward, mapped back to frame space, cut from the rotated frame and scaled to 512×512.
        overlayRect!!.let {
            Rect().apply { it.roundOut(this) }
        }.let {
            transformToScreen!!.applyReversedTranslation(it)
        }.let {
            BitmapOps.crop(BitmapOps.rotate(inputBitmap, rotationDegrees), it, 0f, 0f)
        }.let { cropped ->
            cropped.scale(512, 512)
        }.let {
            InputImage.fromBitmap(it, 0)
        }.let {
            documentQualityLabeler.process(it)
                .addOnSuccessListener {
                    classifyLabels(it)
                        .apply { onCompleteCallBack(doc_quality) }
                    documentQualityLabeler.reset()
                }
                .addOnFailureListener {
                    onCompleteCallBack(null)
                    documentQualityLabeler.reset()
                }
        }
    }

    /**
     * Called from processFrame once a document has been steady for ten frames and
     * qualityAssessmentInProgress is false. Each GOOD result raises goodQualityCount and replaces
     * bestFrame. For example, results GOOD, LOW, GOOD, GOOD, GOOD reach four on the fifth, which
     * sets qualityPassed and stops the period timer.
     */
    private fun assessDocumentQuality(frame: CameraFrame) {
        // Starts the timed period only if none is running, so repeated assessments share one
        // window.
        startQualityAssessmentPeriod()
        overlayRect!!.let {
            Rect().apply { it.roundOut(this) }
        }.let {
            transformToScreen!!.applyReversedTranslation(it)
        }.let {
            BitmapOps.crop(BitmapOps.rotate(frame.bitmap!!, rotationDegrees), it, 0f, 0f)
        }.let { cropped ->
            cropped.scale(512, 512)
        }.also {
            // The listener gets the 512×512 crop before it is classified.
            processorListener.onBitmapReady(it)
        }.let {
            InputImage.fromBitmap(it, 0)
        }.let {
            documentQualityLabeler.process(it)
                .addOnSuccessListener {
                    ++qualityFrameCount
                    classifyLabels(it).apply {
                        currentQuality = doc_quality
                        if (doc_quality == DocumentQuality.GOOD) {
                            ++goodQualityCount
                            if (goodQualityCount >= 4) {
                                qualityPassed = true
                                cancelQualityAssessmentTimer()
                            }
                            bestFrame = frame.deepCopy()
                        }
                    }
                    // Cleared on both outcomes so a later steady frame can start another
                    // assessment.
                    qualityAssessmentInProgress = false
                }
                .addOnFailureListener {
                    reportFailure(it)
                    qualityAssessmentInProgress = false
                }
        }
    }

    /**
     * Reads text from a copy of the frame at rotationDegrees. Once enough text is read in a row,
     * the angle is held, the text is marked verified, and the next call reads the same document
     * turned by 180 degrees before setting qualityPassed.
     */
    private fun recognizeText(image: InputImage, frame: CameraFrame) {
        // A 2.5-second timeout is armed once and cancelled on the first successful result.
        if(!textRecognitionTimeoutActive){
            textRecognitionTimeoutTimer = Timer()
            textRecognitionTimeoutTimer.schedule(TextRecognitionTimeoutTask(this), 2500L)
            textRecognitionTimeoutActive = true
        }

        val frameCopy = frame.deepCopy()

        if(rotationPending){
            if (textVerified) rotationDegrees = (rotationDegrees + 180) % 360
            else if (rotationCounter >= 0) rotationDegrees = (rotationDegrees + 90) % 360
            rotationCounter++
            if (rotationCounter >= 0) rotationCounter = 0
        }
        frameCopy.getInputImage(rotationDegrees)
            .let { rotatedImage ->
                textRecognizer.process(rotatedImage)
                    .addOnSuccessListener { text: Text? ->
                        cancelTextRecognitionTimeout()
                        // A result that arrives after resetState has paused recognition is
                        // dropped, but textVerificationInProgress is still cleared below.
                        if (!textRecognitionPaused) {
                            if (textVerified) {
                                text?.let {
                                    collectedTexts.add(it)
                                }
                                rotationDegrees = (rotationDegrees + 180) % 360
                                qualityPassed = true
                            } else {
                                if (hasEnoughText(text)) {
                                    cancelTextLinesDecayTimer()
                                    consecutiveTextHits++
                                    rotationPending = false
                                    // processingStartMs is not refreshed while a verification
                                    // runs, so this measures time since the frame that started it.
                                    // Example: 100 ms elapsed gives 500/100 = 5 required hits, and
                                    // 25 ms gives 20, which is clamped to 10. A zero interval
                                    // divides to infinity, which rounds to Int.MAX_VALUE and is
                                    // clamped to 10.
                                    val cameraFps = (500 / (SystemClock.elapsedRealtime() - (processingStartMs ?: SystemClock.elapsedRealtime())).toDouble()).roundToInt()
                                    requiredTextHits = maxOf(1, minOf(cameraFps, 10))
                                    if (consecutiveTextHits >= requiredTextHits) {
                                        cancelManualCaptureTimer()
                                        collectedTexts.add(text!!)
                                        textVerified = true
                                        rotationPending = true
                                        bestFrame = frameCopy.deepCopy()
                                    }
                                } else {
                                    // A failed read breaks the streak and lets the next call try
                                    // another angle.
                                    consecutiveTextHits = 0
                                    rotationPending = true
                                    // The 300 ms decay timer starts only when none is active, so
                                    // repeated failures do not stack timers.
                                    if (minTextLineCount <= 3) {
                                        if (!manualCaptureActive) {
                                            manualCaptureTimer = Timer()
                                            manualCaptureTimer.schedule(ManualCaptureTask(this), 3000L)
                                            manualCaptureActive = true
                                        }
                                    } else {
                                        if (!textLinesDecayActive) {
                                            textLinesDecayTimer = Timer()
                                            textLinesDecayTimer.schedule(TextLinesDecayTask(this), 300L)
                                            textLinesDecayActive = true
                                        }
                                    }
                                }
                            }
                        }
                        textVerificationInProgress = false
                    }
                    .addOnFailureListener(::reportFailure)
            }
    }

    /**
     * Builds per-processor latency strings as "last,average,max" and picks the rotation the
     * listener should apply. Example: for MANUAL_CAPTURE, a 400×250 box gives 90, and a portrait
     * or null box gives 180.
     */
    private fun notifyListener(response: DocumentProcessorResponse, frame: CameraFrame, boundingBox: Rect?, quality: DocumentQuality = DocumentQuality.NONE) {
        if (stopped) return
        val latency = SmartProcessorLatency(
            "${objectDetector.lastTimeMs},${objectDetector.averageTimeMs},${objectDetector.maxTimeMs}",
            "${textRecognizer.lastTimeMs},${textRecognizer.averageTimeMs},${textRecognizer.maxTimeMs}",
            "${documentQualityLabeler.lastTimeMs},${documentQualityLabeler.averageTimeMs},${documentQualityLabeler.maxTimeMs}"
        )
        val scopeRotation = when {
            response == DocumentProcessorResponse.MANUAL_CAPTURE -> {
                if (boundingBox != null && boundingBox.width() > boundingBox.height()) 90 else 180
            }
            response == DocumentProcessorResponse.AUTO_CAPTURE -> {
                if (!textVerified) {
                    if (boundingBox != null && boundingBox.width() > boundingBox.height()) 90 else 180
                } else {
                    // indexOfFirst returns -1 when no text has a keyword and 0 when the first read
                    // has one; only a later read with a keyword gives the flipped angle. Keyword
                    // matching is a case-insensitive substring test.
                    if (collectedTexts.size >= 2) {
                        // the text with identity keywords was read after turning the frame
                        if (collectedTexts.indexOfFirst { withText ->
                                identityKeywords.any { withText.text.contains(it, true) }
                            } > 0) (rotationDegrees + 180) % 360 else rotationDegrees
                    } else rotationDegrees
                }
            }
            else -> rotationDegrees
        }
        processorListener.onResponse(response, frame, boundingBox, scopeRotation, quality, latency)
    }

    /**
     * The four cancel helpers each clear their Active flag and cancel and purge the timer, doing
     * nothing when no timer is active.
     */
    private fun cancelTextRecognitionTimeout() {
        if (textRecognitionTimeoutActive) {
            textRecognitionTimeoutActive = false
            textRecognitionTimeoutTimer.cancel()
            textRecognitionTimeoutTimer.purge()
        }
    }

    private fun cancelQualityAssessmentTimer() {
        if (qualityAssessmentPeriodActive) {
            qualityAssessmentPeriodTimer.cancel()
            qualityAssessmentPeriodTimer.purge()
            qualityAssessmentPeriodActive = false
        }
    }

    private fun cancelManualCaptureTimer() {
        if (manualCaptureActive) {
            manualCaptureActive = false
            manualCaptureTimer.cancel()
            manualCaptureTimer.purge()
        }
    }

    private fun cancelTextLinesDecayTimer() {
        if (textLinesDecayActive) {
            textLinesDecayActive = false
            textLinesDecayTimer.cancel()
            textLinesDecayTimer.purge()
        }
    }

    /**
     * Also clears trackerResetPending, so a reset that has fired but not yet run is dropped.
     */
    private fun cancelTrackerReset() {
        trackerResetPending = false
        if (trackerResetActive) {
            trackerResetActive = false
            trackerResetTimer.cancel()
            trackerResetTimer.purge()
        }
    }

    /**
     * Sends at most one response per detected frame, then calls processPendingFrame to continue
     * the chain, whether detection succeeds or fails.
     */
    private fun processFrame(image: InputImage, frame: CameraFrame) {
        if (!textVerificationInProgress || processingStartMs == null) processingStartMs = SystemClock.elapsedRealtime()
        // A pending manual capture is answered before detection runs, using this frame with no
        // box, and then ends the session.
        if (manualCaptureRequested) {
            notifyListener(DocumentProcessorResponse.MANUAL_CAPTURE, frame, null)
            stop()
            return
        }
        // A detector taking over 100 ms while tracking triggers a manual capture on the next
        // frame.
        if (trackingEnabled && objectDetector.lastTimeMs > 100.0) {
            manualCaptureRequested = true
        }
        objectDetector.process(image)
            .addOnSuccessListener { rawObjects ->
                var selectedDetectedObject: DetectedObject? = null
                if (rawObjects.isNotEmpty()) {
                    // Example: on a 1080×2400 screen with the overlay centred at (540, 1200), a
                    // box centre must fall within x 432..648 and y 840..1560.
                    val tolX = (screenWidth * 0.1f)
                    val tolY = (screenHeight * 0.15f)

                    val cx = overlayRect?.centerX() ?: (screenWidth * 0.5f)
                    val cy = overlayRect?.centerY() ?: (screenHeight * 0.5f)

                    val minX = cx - tolX
                    val maxX = cx + tolX
                    val minY = cy - tolY
                    val maxY = cy + tolY

                    // Objects covering more than 90% of the screen are skipped; among the rest the
                    // largest centred one wins.
                    val screenArea = screenWidth * screenHeight
                    var largestArea = 0f
                    for (rawObject in rawObjects) {
                        val target = transformToScreen!!.translateAndTrimRect(rawObject.boundingBox)
                        val targetArea = target.height().toFloat() * target.width()
                        // keep the largest object whose center lies near the center of the target area
                        if (target.exactCenterX() in minX..maxX && target.exactCenterY() in minY..maxY
                            && targetArea / screenArea <= 0.9 && targetArea > largestArea
                        ) {
                            selectedDetectedObject = rawObject
                            largestArea = targetArea
                        }
                    }
                }

                // An object is steady only if it keeps the recorded tracking id and overlaps the
                // recorded box by at least half.
                val stableDetectedObject = selectedDetectedObject.takeIf {
                    it != null && it.trackingId == trackingId && hasSignificantOverlap(trackedBox, it.boundingBox)
                }

                if (stableDetectedObject != null) {
                    val objectPosition = transformToScreen!!
                        .translateAndTrimRect(stableDetectedObject.boundingBox)
                        .let { rect ->
                            val fillRatio = if (rect.width() >= rect.height()) rect.width() / screenWidth.toFloat()
                            else rect.height() / (screenHeight * 0.635f).toInt().toFloat()
                            if (fillRatio < 0.5f) {
                                DocumentProcessorResponse.FAR
                            } else {
                                (screenHeight.toFloat() * 0F).let { margin ->
                                    (screenWidth.toFloat() * 0F).let { sideMargin ->
                                        (if (rect.top <= margin) 1 else 0)
                                            .plus(if (rect.bottom >= screenHeight.toFloat() - margin) 1 else 0)
                                            .plus(if (rect.left <= sideMargin) 1 else 0)
                                            .plus(if (rect.right >= screenWidth.toFloat() - sideMargin) 1 else 0)
                                            .let { if (it > 1) DocumentProcessorResponse.OUT_OF_BORDER else null }
                                    }
                                }
                            }
                        }

                    if (objectPosition == null) {
                        // A steady, in-place frame cancels the tracker-reset timer started by
                        // trackObject.
                        cancelTrackerReset()
                        if (noObjectFrames < 10) noObjectFrames++
                        if (manualCaptureRequested) {
                            notifyListener(DocumentProcessorResponse.MANUAL_CAPTURE, frame, stableDetectedObject.boundingBox)
                        } else if (qualityPassed || (autoCaptureAllowed && noObjectFrames >= 10)) {
                            notifyListener(DocumentProcessorResponse.AUTO_CAPTURE, bestFrame ?: frame, stableDetectedObject.boundingBox, currentQuality)
                        } else if (qualityAssessmentInProgress) {
                            notifyListener(DocumentProcessorResponse.QUALITY_ASSESSMENT, frame, null, currentQuality)
                        } else if (textVerificationInProgress) {
                            notifyListener(DocumentProcessorResponse.TEXT_VERIFICATION, frame, null)
                        } else if (noObjectFrames < 10) {
                            notifyListener(DocumentProcessorResponse.OBJECT_NOT_FOUND, frame, null)
                        } else if (qualityCaptureEnabled == true) {
                            qualityAssessmentInProgress = true
                            assessDocumentQuality(frame)
                            notifyListener(DocumentProcessorResponse.QUALITY_ASSESSMENT, frame, null, currentQuality)
                        } else {
                            textVerificationInProgress = true
                            textRecognitionPaused = false
                            recognizeText(image, frame)
                            notifyListener(DocumentProcessorResponse.TEXT_VERIFICATION, frame, null)
                        }
                    } else {
                        // A FAR or OUT_OF_BORDER frame goes through trackObject, so resetState
                        // discards any capture progress.
                        trackObject(stableDetectedObject)
                        notifyListener(objectPosition, frame, null)
                    }
                } else {
                    // With no steady object, the new candidate, or none, is recorded for the next
                    // frame to match.
                    trackObject(selectedDetectedObject)
                    notifyListener(DocumentProcessorResponse.OBJECT_NOT_FOUND, frame, null)
                }
                processPendingFrame()
            }
            .addOnFailureListener {
                reportFailure(it)
                processPendingFrame()
            }
    }

    /**
     * Calls resetState on every call, so any unsteady or misplaced frame restarts the checks. A
     * null object keeps the previous id and box. The 1-second reset timer is created only when
     * none is active, so it keeps running across further unsteady frames until a steady, in-place
     * frame cancels it.
     */
    private fun trackObject(detectedObject: DetectedObject?) {
        resetState()
        detectedObject?.let {
            this.trackingId = it.trackingId
            this.trackedBox = it.boundingBox
        }
        if (!trackerResetActive) {
            trackerResetTimer = Timer()
            trackerResetTimer.schedule(TrackerResetTask(this), 1000L)
            trackerResetActive = true
        }
    }

    /**
     * Handle errors from processing
     */
    private fun reportFailure(error: Exception) {
        Log.log("Processor Failed! ${error.message}")
        // The second argument is true only when the message contains "Waiting for"; a null or
        // empty message gives false.
        error.message.let {
            processorListener.onError(error, !it.isNullOrEmpty() && it.contains("Waiting for"))
        }
    }

    /**
     * Intersection over union with a 0.5 threshold, after ordering each rectangle's edges.
     * Example: two 100×100 boxes offset by 20 px give 8000/12000 = 0.67 and count; offset by 50
     * px, they give 5000/15000 = 0.33 and do not. Boxes that only touch give an overlap of 0 and
     * return false.
     */
    private fun hasSignificantOverlap(rect1: Rect?, rect2: Rect?): Boolean {
        if (rect1 == null || rect2 == null) return false

        val left1 = minOf(rect1.left, rect1.right)
        val right1 = maxOf(rect1.left, rect1.right)
        val left2 = minOf(rect2.left, rect2.right)
        val right2 = maxOf(rect2.left, rect2.right)

        val top1 = minOf(rect1.top, rect1.bottom)
        val bottom1 = maxOf(rect1.top, rect1.bottom)
        val top2 = minOf(rect2.top, rect2.bottom)
        val bottom2 = maxOf(rect2.top, rect2.bottom)

        val overlapLeft = maxOf(left1, left2)
        val overlapRight = minOf(right1, right2)
        val overlapTop = maxOf(top1, top2)
        val overlapBottom = minOf(bottom1, bottom2)

        if (overlapRight >= overlapLeft && overlapBottom >= overlapTop) {
            val overlappingArea = (overlapRight - overlapLeft) * (overlapBottom - overlapTop)
            val combinedArea =
                (right1 - left1) * (bottom1 - top1) + (right2 - left2) * (bottom2 - top2) - overlappingArea

            if (overlappingArea / combinedArea.toFloat() >= 0.5) return true
        }

        return false
    }

    /**
     * Counts lines of four or more characters across all blocks and returns as soon as
     * minTextLineCount is reached; null or blank text fails at once.
     */
    private fun hasEnoughText(text: Text?): Boolean {
        if (text == null || text.text.isBlank()) return false
        var lineCount = 0
        for (block in text.getTextBlocks()) {
            for (line in block.getLines()) {
                if (line.getText().length >= 4) {
                    lineCount++
                    if (lineCount >= minTextLineCount) return true
                }
            }
        }
        return false
    }

    /**
     * Classifies the document quality from the quality model's labels
     */
    private fun classifyLabels(labels: List<ImageLabel>): DocumentQualityResult {
        // first throws NoSuchElementException if index 0 or 5 is missing, and sorted[1] needs at
        // least two labels with indexes 1 to 4.
        val nonIdLabel = labels.first { it.index == 5 }
        val goodLabel = labels.first { it.index == 0 }

        val sorted = labels
            .filter { it.index in 1..4 }
            .sortedWith(LabelConfidenceComparator())

        // The bad label placed first by LabelConfidenceComparator is the one whose threshold
        // decides the verdict.
        val topBadLabel = sorted[0]
        val secondTopBadLabel = sorted[1]

        // Example with default thresholds: NonID at 0.6 gives NONE. Otherwise, a leading Glare
        // label at 0.35 exceeds 0.3 and gives LOW, while 0.25 gives GOOD. Only NONE, LOW or GOOD
        // can result here.
        val quality = if (!useStrictThresholds &&
            nonIdLabel.confidence >= (qualityConfig?.noneIdThreshold ?: 0.5f)
        ) {
            DocumentQuality.NONE
        } else {
            when (topBadLabel.index) {
                1 -> if (topBadLabel.confidence > (qualityConfig?.blurThreshold ?: 0.4f)) DocumentQuality.LOW else DocumentQuality.GOOD
                2 -> if (topBadLabel.confidence > (qualityConfig?.glareThreshold ?: 0.3f)) DocumentQuality.LOW else DocumentQuality.GOOD
                3 -> if (topBadLabel.confidence > (qualityConfig?.lightThreshold ?: 0.1f)) DocumentQuality.LOW else DocumentQuality.GOOD
                4 -> if (topBadLabel.confidence > (qualityConfig?.overExposureThreshold ?: 0.5f)) DocumentQuality.LOW else DocumentQuality.GOOD
                else -> DocumentQuality.GOOD
            }
        }

        return DocumentQualityResult(quality, goodLabel, topBadLabel, secondTopBadLabel, nonIdLabel)
    }

    /**
     * Clears all per-attempt progress but leaves trackingId, trackedBox, bestFrame, lastFrame,
     * stopped, manualCaptureRequested and the tracker-reset timer as they are.
     */
    fun resetState() {
        qualityPassed = false
        textRecognitionPaused = true
        autoCaptureAllowed = false
        textVerificationInProgress = false
        textVerified = false
        qualityAssessmentInProgress = false
        currentQuality = DocumentQuality.NONE
        qualityFrameCount = 0
        goodQualityCount = 0
        qualityAssessmentRounds = 0
        minTextLineCount = 5
        cancelTextLinesDecayTimer()
        cancelTextRecognitionTimeout()
        cancelQualityAssessmentTimer()
        rotationDegrees = 90
        cancelManualCaptureTimer()
        noObjectFrames = 0
        rotationCounter = 0
        requiredTextHits = 1
        consecutiveTextHits = 0
        collectedTexts.clear()
    }

    /**
     * When the period ends, it passes if the current quality is ACCEPTABLE or GOOD and over 70% of
     * its results were GOOD. Example: 3 of 4 gives 0.75 and passes, while 2 of 3 gives 0.67 and
     * fails. Each failure zeroes the counts and starts a new period; the fourth failed period
     * requests manual capture instead. The task runs on the timer's own thread.
     */
    private fun startQualityAssessmentPeriod() {
        if (qualityAssessmentPeriodActive) return

        qualityAssessmentPeriodActive = true
        qualityAssessmentPeriodTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                if ((currentQuality == DocumentQuality.ACCEPTABLE || currentQuality == DocumentQuality.GOOD) && qualityFrameCount > 0 && (goodQualityCount.toFloat() / qualityFrameCount) > 0.7f) {
                    qualityPassed = true
                } else {
                    qualityAssessmentRounds++
                    val round = qualityAssessmentRounds
                    goodQualityCount = 0
                    qualityFrameCount = 0
                    if (round >= 4) {
                        manualCaptureRequested = true
                    } else {
                        qualityAssessmentPeriodTimer.cancel()
                        qualityAssessmentPeriodActive = false
                        startQualityAssessmentPeriod()
                    }
                }
            }
        }
        // Uses the configured timeToCapture, or 1500 ms without a configuration.
        qualityAssessmentPeriodTimer.schedule(task, qualityConfig?.timeToCapture ?: 1500L)
    }

    /**
     * Holds the verdict with the labels that produced it; only doc_quality is read in this class.
     */
    private data class DocumentQualityResult(
        var doc_quality: DocumentQuality,
        val goodLabel: ImageLabel,
        val topBadLabel: ImageLabel,
        val secondTopBadLabel: ImageLabel, val nonIdLabel: ImageLabel
    )

    /**
     * onBitmapReady receives only the crops made by assessDocumentQuality, and onError's flag
     * comes from reportFailure's "Waiting for" test.
     */
    interface ProcessorListener {
        fun onResponse(
            response: DocumentProcessorResponse,
            frame: CameraFrame,
            boundingBox: Rect?,
            rotation: Int,
            quality: DocumentQuality,
            latency: SmartProcessorLatency?
        )

        fun onError(
            e: Exception,
            isError: Boolean
        )

        fun onBitmapReady(it: Bitmap)
    }

    private companion object {
        /**
         * notifyListener searches collected text for these words to decide whether the flipped
         * read was the side with identity details.
         */
        val identityKeywords: List<String> = listOf(
            "name", "full", "birth", "father", "mother", "sex", "passport", "date",
            "nation", "licence", "license", "identity", "permit", "issue", "number",
            "card", "republic", "<<<"
        )

        val frontSideRegex = Regex("([A|C|I][A-Z0-9<])([A-Z]{3})([A-Z0-9<]{31})")
        val backSideRegex = Regex("([0-9]{6})([0-9])([M|F|X|<])([0-9]{6})([0-9])([A-Z]{3})([A-Z0-9<]{11})([0-9])")
        val backSideRegexWithoutPid = Regex("([A-Z0-9<]{30})")
        val passportFrontSideRegex = Regex("(P[A-Z0-9<])([A-Z]{3})([A-Z0-9<]{39})")

        val resnetFrontSideRegex = Regex("([A-Z0-9<]{9})([0-9])([A-Z]{3})([0-9]{6})([0-9])([M|F|X|<])([0-9]{6})([0-9])([A-Z0-9<]{14})([0-9])([0-9])")


        /**
         * Listed in model label-index order, from 0 for Good to 5 for NonID, matching the indexes
         * classifyLabels reads.
         */
        val labeler = listOf(
            "Good",
            "Blur",
            "Glare",
            "Low Brightness",
            "Over Exposure",
            "NonID"
        )
    }

}
