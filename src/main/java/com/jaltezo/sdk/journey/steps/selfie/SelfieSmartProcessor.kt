/*
 * Runs the face checks of a selfie step, one camera frame at a time. It takes the newest frame,
 * runs face detection through LatencyTracker and checks the first face's size and alignment
 * against targetRect. It then works through the configured blink and smile actions and waits for
 * open eyes before it signals AUTO_CAPTURE. Callers put frames in pendingFrame and call
 * processPendingFrame, and each successful detection calls it again, so frames keep being analysed
 * until released is set or no frame is waiting. The shared progress fields are cleared by reset()
 * whenever a frame fails a check. Each of the three Timers has a scheduled flag that must change
 * together with it.
 */
package com.jaltezo.sdk.journey.steps.selfie

import android.graphics.Rect
import android.graphics.RectF
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.jaltezo.common.log.Log
import com.jaltezo.sdk.data.models.CameraFrame
import com.jaltezo.sdk.data.models.SmartProcessorLatency
import com.jaltezo.sdk.data.models.Step.SelfieAction
import com.jaltezo.sdk.data.models.Step.SelfieActionType
import com.jaltezo.sdk.data.models.Step.SelfieActionsDefinition
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKTransformToScreen
import com.jaltezo.sdk.selfie.ActionTimeoutTask
import com.jaltezo.sdk.selfie.ManualCaptureTimeoutTask
import com.jaltezo.sdk.vision.processor.LatencyTracker
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * A null listener only silences notifications; detection state still advances.
 */
class SelfieSmartProcessor(private val listener: SmartProcessorListener?) {

    /**
     * Starts as true, so processPendingFrame does nothing until a caller sets it to false. stop()
     * sets it back to true, and notifyListener then drops every response.
     */
    var released = true
    private var faceDetected = false
    private var blinkCount = 0
    private var autoCaptureReady = false

    /**
     * Holds the frame waiting for analysis. processPendingFrame takes it and sets it to null, so a
     * frame stored while detection runs becomes the next one analysed.
     */
    var pendingFrame: CameraFrame? = null
    var lastFrame: CameraFrame? = null

    private var actionsDefinition: SelfieActionsDefinition? = null

    private lateinit var postSelfieActionsTimer: Timer
    private var postActionsScheduled = false

    /**
     * This is in screen coordinates, the same space as the transform output. Frames are skipped
     * while it is null.
     */
    var targetRect: RectF? = null

    private var manualCapture = false
    private lateinit var manualCaptureTimer: Timer
    private var manualCaptureScheduled = false
    private var processingFailed = false

    private var startNotified = false
    val latency = LatencyTracker()

    /**
     * Selects the action at the current actionIndex, which is 0 unless an action sequence is
     * partly done.
     */
    fun configure(definition: SelfieActionsDefinition) {
        this@SelfieSmartProcessor.actionsDefinition = definition

        this@SelfieSmartProcessor.currentAction = actionsDefinition?.selfieActions?.let {
            it[actionIndex]
        }
    }

    fun configureServices(targetRect: RectF) {
        this.targetRect = targetRect
    }

    fun configureManualCapture(value : Boolean) {
        this.manualCapture = value
    }

    private var noFaceCount = 0
    private var actionsCompleted = false
    /**
     * Index into selfieActions of the action in progress. It wraps back to 0 once the last action
     * succeeds.
     */
    private var actionIndex = 0
    private var currentAction: SelfieAction? = null

    private lateinit var actionTimeoutTimer : Timer
    private var actionTimeoutScheduled = false

    private var frameCounter = 0

    /**
     * With fromProcessor set, only the count changes. Otherwise -1 turns retry counting off and
     * clears the exceeded flag. 0 also cancels the running action timeout and restarts the whole
     * action sequence through reset(). Other values are stored and logged without side effects.
     */
    fun setActionRetries (retries : Int, fromProcessor : Boolean) {
        actionRetries = retries
        if (fromProcessor) {
            return
        }

        if (actionRetries == -1) {
            retriesExceeded = false
            return
        }

        Log.log("setActionRetries = $actionRetries")

        if (actionRetries == 0) {
            retriesExceeded = false
            cancelActionTimeout()
            reset()
        }
    }

    private fun cancelActionTimeout() {
        if (actionTimeoutScheduled) {
            actionTimeoutScheduled = false
            actionTimeoutTimer.cancel()
            actionTimeoutTimer.purge()
        }
    }

    /**
     * -1 means unlimited: onActionTimeout returns without changing anything.
     */
    private var actionRetries = -1
    private var retriesExceeded = false
    /**
     * Each timeout uses up one retry. For example, with 2 retries the first timeout leaves 1, and
     * the second leaves 0 and sets retriesExceeded. Cancelling clears actionTimeoutScheduled, so
     * the next valid face frame arms a fresh timer for another attempt.
     */
    fun onActionTimeout() {
        if (actionRetries == -1) {
            return
        }
        cancelActionTimeout()
        actionRetries--

        Log.log("onActionTimeout : actionRetries = $actionRetries")

        if (actionRetries == 0) {
            retriesExceeded = true
        }
    }

    private var transform : JalteZoSDKTransformToScreen? = null

    fun setTransform(transform: JalteZoSDKTransformToScreen?) {
        this.transform = transform
    }

    /**
     * Synchronized on the processor, the same lock used by reset() and the post-action TimerTask.
     * Every early return leaves the chain stopped until a caller calls this method again.
     */
    @Synchronized
    fun processPendingFrame() {
        var pending: CameraFrame?

        pending = pendingFrame
        // lastFrame is updated before the checks, so it also records frames that are skipped, and
        // null when nothing was pending.
        lastFrame = pending

        pendingFrame = null
        if (pending == null || released) {
            return
        }
        if (transform == null) {
            return
        }

        if (targetRect == null) {
            return
        }

        // Detection and all responses use the copy from deepCopy. lastFrame keeps the frame object
        // as it was stored.
        pending = pending!!.deepCopy()

        val frame = pending!!

        // In manual mode no detection runs. The first usable frame is reported as MANUAL_CAPTURE,
        // and stop() then marks the processor released.
        if (manualCapture) {
            notifyListener(
                response = SelfieProcessorResponse.MANUAL_CAPTURE,
                selfieActionType = null,
                frame = frame,
                faceBounds = null,
                forced = false
            )

            stop()

            cancelActionTimeout()
            cancelPostActionsTimer()

            return
        }

        val inputImage: InputImage = frame.getInputImage()

        // Once retries are used up, frames are no longer analysed. The response carries faceBounds
        // from the last detection that found a face.
        if (this@SelfieSmartProcessor.retriesExceeded) {
            this@SelfieSmartProcessor.emitResponse(
                SelfieProcessorResponse.ACTIONS_RETRIES_EXCEEDED,
                null,
                frame,
                faceBounds
            )
            return
        }

        detectFaces(inputImage, frame)
    }

    /**
     * Bounding box of the first face from the most recent detection that found one.
     */
    private var faceBounds : Rect? = null

    /**
     * Results arrive asynchronously in the listeners below. Only a success continues the frame
     * chain directly; a failure continues it only through onProcessorFailure.
     */
    private fun detectFaces(inputImage: InputImage, frame: CameraFrame) {
        latency.process(inputImage)
            .addOnSuccessListener { faces: List<Face>? ->

                if (this@SelfieSmartProcessor.manualCaptureScheduled) {
                    this@SelfieSmartProcessor.manualCaptureScheduled = false
                    this@SelfieSmartProcessor.manualCaptureTimer.cancel()
                    this@SelfieSmartProcessor.manualCaptureTimer.purge()
                }

                if (faces != null && !faces.isEmpty()) {
                    faceBounds = faces[0].boundingBox

                    val face2 = faces[0]

                    var responseType: SelfieProcessorResponse? = null
                    // Size and alignment are checked only while an action is selected. With no
                    // current action, responseType stays null.
                    if (currentAction != null) {
                        //TODO: Overlay availability + View size validation
                        val size: Rect = Rect().let {
                            targetRect!!.roundOut(it)

                            it
                        }

                        //Handling coordinate transform
                        var contours: List<FaceContour>? = null
                        var minX = Float.MAX_VALUE
                        var minY = Float.MAX_VALUE
                        var maxX = 0F
                        var maxY = 0F

                        // Finds the box around every contour point of the first face, in image
                        // coordinates.
                        contours = face2.allContours
                        if (contours != null && contours!!.size > 0) {
                            for (uv in contours!!) {
                                for (tv in uv.points) {
                                    if (tv.x > maxX) {
                                        maxX = tv.x
                                    }
                                    if (tv.x < minX) {
                                        minX = tv.x
                                    }
                                    if (tv.y > maxY) {
                                        maxY = tv.y
                                    }
                                    if (tv.y < minY) {
                                        minY = tv.y
                                    }
                                }
                            }

                            // Vertical margins are applied before mapping to screen coordinates
                            minX = transform!!.translateX(minX)
                            // The margins scale the coordinate values, not the face height. For
                            // example, minY 200 becomes 194 and maxY 600 becomes 618, which widens
                            // the box before translation.
                            minY = transform!!.translateY(minY * 0.97F)
                            maxX = transform!!.translateX(maxX)
                            maxY = transform!!.translateY(maxY * 1.03F)

                            // After the exchange, minX holds the translated value of the largest
                            // image x, and maxX that of the smallest.
                            val temp: Float = maxX
                            maxX = minX
                            minX = temp

                        } else {
                            responseType = SelfieProcessorResponse.NO_FACE_DETECTED
                        }

                        if (responseType != null) {
                            //already failed.
                        } else {
                            // The width may come out negative depending on the translated order,
                            // so the ratio below takes abs of this product.
                            val faceArea = (maxX - minX) * (maxY - minY)

                            // The lower bar once a face has passed lets a face that is already
                            // accepted drift slightly without failing. reset() restores the
                            // stricter 0.54.
                            val threshold = if (this@SelfieSmartProcessor.faceDetected) {
                                //already overlay fit & inside:
                                0.49F
                            } else {
                                //first time: overlay fit & inside:
                                0.54F
                            }

                            // This is the face box area over the target area. For example, a
                            // 540x600 face in a 600x1000 target gives 324000 / 600000 = 0.54.
                            // Below the threshold is FACE_TOO_FAR and above 1.25 is FACE_TOO_CLOSE.
                            val areaRatio = abs(faceArea) / (targetRect!!.width() * targetRect!!.height())
                            if (areaRatio < threshold) {
                                responseType = SelfieProcessorResponse.FACE_TOO_FAR
                            } else if (areaRatio > 1.25) {
                                responseType = SelfieProcessorResponse.FACE_TOO_CLOSE
                            } else {
                                val overlayRect = Rect(minX.toInt(), minY.toInt(), maxX.toInt(), maxY.toInt())

                                // Intersection over union of the overlay and the face rectangles
                                val sizeLeft = minOf(size.left, size.right)
                                val sizeRight = maxOf(size.left, size.right)
                                val overlayLeft = minOf(overlayRect.left, overlayRect.right)
                                val overlayRight = maxOf(overlayRect.left, overlayRect.right)
                                val sizeTop = minOf(size.top, size.bottom)
                                val sizeBottom = maxOf(size.top, size.bottom)
                                val overlayTop = minOf(overlayRect.top, overlayRect.bottom)
                                val overlayBottom = maxOf(overlayRect.top, overlayRect.bottom)
                                val left = maxOf(sizeLeft, overlayLeft)
                                val right = minOf(sizeRight, overlayRight)
                                val top = maxOf(sizeTop, overlayTop)
                                val bottom = minOf(sizeBottom, overlayBottom)

                                // Boxes that do not overlap get a coverage of 0 and are reported
                                // as FACE_MISALIGNED.
                                val coverage = if (right >= left && bottom >= top) {
                                    val intersectionArea = (right - left) * (bottom - top)
                                    val unionArea = (sizeRight - sizeLeft) * (sizeBottom - sizeTop) +
                                            (overlayRight - overlayLeft) * (overlayBottom - overlayTop) -
                                            intersectionArea
                                    // For example, a target of (0,0,600,1000) and a face box of
                                    // (60,100,540,700) intersect in 288000. The union is 600000,
                                    // so the coverage is 0.48, which fails the 0.54 first-time
                                    // bar.
                                    intersectionArea.toFloat() / unionArea
                                } else {
                                    0F
                                }

                                // The same threshold as the area check is applied to the overlap.
                                if (coverage >= threshold) {
                                    //handled above.
                                } else {
                                    responseType = SelfieProcessorResponse.FACE_MISALIGNED
                                }
                            }
                        }
                    }

                    // onSubjectDetected fires once per run of frames with a face. Clearing
                    // startNotified after a no-face frame or stop() lets it fire again.
                    if (!startNotified) {
                        listener?.onSubjectDetected()
                        startNotified = true
                    }

                    // These branches are checked in order. A ready auto capture wins even over a
                    // misaligned or too-far result for this frame, and exhausted retries win over
                    // action handling.
                    if (this@SelfieSmartProcessor.autoCaptureReady) {
                        this@SelfieSmartProcessor.emitResponse(
                            SelfieProcessorResponse.AUTO_CAPTURE,
                            null,
                            frame,
                            faceBounds
                        )
                    } else if (this@SelfieSmartProcessor.retriesExceeded) {
                        this@SelfieSmartProcessor.emitResponse(
                            SelfieProcessorResponse.ACTIONS_RETRIES_EXCEEDED,
                            null,
                            frame,
                            faceBounds
                        )
                    } else if (responseType == null) {
                        // After all actions, COMPLETED is sent on every passing frame. The first
                        // call to schedulePostActions starts the 500 ms countdown to auto capture.
                        if (this@SelfieSmartProcessor.actionsCompleted) {
                            this@SelfieSmartProcessor.faceDetected = true
                            this@SelfieSmartProcessor.schedulePostActions()

                            // Restart the capture delay unless both eyes are clearly open
                            for (face in faces) {
                                if (face.leftEyeOpenProbability != null &&
                                    face.rightEyeOpenProbability != null &&
                                    face.leftEyeOpenProbability!! > 0.7 &&
                                    face.rightEyeOpenProbability!! > 0.7) {
                                    continue
                                }

                                this@SelfieSmartProcessor.cancelPostActionsTimer()
                                this@SelfieSmartProcessor.schedulePostActions()
                            }

                            this@SelfieSmartProcessor.emitResponse(
                                SelfieProcessorResponse.COMPLETED, null, frame, faceBounds
                            )
                        } else if (this@SelfieSmartProcessor.noFaceCount < 0) {
                            this@SelfieSmartProcessor.noFaceCount++
                            this@SelfieSmartProcessor.emitResponse(
                                SelfieProcessorResponse.NO_FACE_DETECTED, null, frame, faceBounds
                            )
                        } else if (currentAction == null) {
                            // When a face passes with no action selected, only the first action is
                            // picked. Nothing is sent to the listener for this frame.
                            actionsDefinition?.let {
                                if (it.selfieActions.isNotEmpty()) {
                                    currentAction = it.selfieActions[0]
                                }
                            }
                        } else {
                            this@SelfieSmartProcessor.faceDetected = true

                            // One timeout is armed per action attempt. It stays armed across
                            // frames until success, reset or onActionTimeout cancels it.
                            if (!actionTimeoutScheduled) {
                                actionTimeoutTimer = Timer()
                                val task = ActionTimeoutTask(this@SelfieSmartProcessor)
                                actionTimeoutTimer.schedule(task, currentAction!!.timeout)
                                actionTimeoutScheduled = true
                            }
                            // Every detected face is checked against the current action, not only
                            // the first face used for the geometry checks.
                            for (face in faces) {

                                var status = SelfieRequestStatus.FAIL
                                when (currentAction!!.type) {
                                    SelfieActionType.Blink -> {
                                        if (face.leftEyeOpenProbability != null &&
                                            face.rightEyeOpenProbability != null) {

                                            // Works as a small state machine. At 0, both eyes open
                                            // (>0.7) moves to 1; at 1, both closed (<0.3) moves to
                                            // 2; at 2, both open moves to 3. At 3 the blink counts
                                            // as SUCCESS and the counter restarts. Frames that
                                            // match no step leave the count unchanged and report
                                            // WAIT.
                                            if ((blinkCount == 0 || blinkCount >= 2) &&
                                                face.leftEyeOpenProbability!! > 0.7 &&
                                                face.rightEyeOpenProbability!! > 0.7) {
                                                ++blinkCount
                                            } else if (blinkCount == 1 &&
                                                face.leftEyeOpenProbability!! < 0.3 &&
                                                face.rightEyeOpenProbability!! < 0.3) {
                                                ++blinkCount
                                            }

                                            if (blinkCount < 3) {
                                                status = SelfieRequestStatus.WAIT
                                            } else {
                                                blinkCount = 0
                                                status = SelfieRequestStatus.SUCCESS
                                            }
                                        }
                                    }

                                    SelfieActionType.Smile -> {
                                        if (face.smilingProbability != null) {
                                            // A missing smile probability leaves the status at
                                            // FAIL. A low one gives WAIT.
                                            status = if (face.smilingProbability!! > 0.7) {
                                                SelfieRequestStatus.SUCCESS
                                            } else {
                                                SelfieRequestStatus.WAIT
                                            }
                                        }
                                    }

                                    // An action without a type stays FAIL.
                                    null -> {}
                                }

                                when (status) {
                                    SelfieRequestStatus.WAIT ->
                                        this@SelfieSmartProcessor.notifyListener(
                                            SelfieProcessorResponse.PERFORMING_ACTION,
                                            currentAction!!.type, frame, face!!.boundingBox, false
                                        )

                                    SelfieRequestStatus.SUCCESS -> {
                                        val faceBounds = face.boundingBox
                                        this@SelfieSmartProcessor.cancelActionTimeout()

                                        // With two actions, success at index 0 moves to index 1
                                        // and reports PERFORMING_ACTION with the next type.
                                        // Success at index 1 reaches 2, which is not below the
                                        // size, so it reports COMPLETED. Both responses are sent
                                        // as forced.
                                        var type: SelfieActionType? = null
                                        var response: SelfieProcessorResponse?
                                        if (++this@SelfieSmartProcessor.actionIndex
                                                >= actionsDefinition!!.selfieActions.size) {
                                            this@SelfieSmartProcessor.actionIndex = 0
                                            this@SelfieSmartProcessor.actionsCompleted = true
                                            response = SelfieProcessorResponse.COMPLETED
                                        } else {
                                            currentAction =
                                                actionsDefinition!!.selfieActions[this@SelfieSmartProcessor.actionIndex]
                                            response = SelfieProcessorResponse.PERFORMING_ACTION
                                            type = currentAction!!.type
                                        }

                                        this@SelfieSmartProcessor.notifyListener(
                                            response, type, frame, faceBounds, true
                                        )
                                    }

                                    // Reached when the eye or smile probabilities are missing, or
                                    // the action has no type. No face bounds are sent.
                                    SelfieRequestStatus.FAIL ->
                                        this@SelfieSmartProcessor.notifyListener(
                                            SelfieProcessorResponse.FAIL, null, frame, null,false
                                        )
                                }
                            }
                        }
                    } else {
                        // Any failed size, alignment or contour check throws away all action
                        // progress before the failure is reported.
                        this@SelfieSmartProcessor.reset()
                        this@SelfieSmartProcessor.emitResponse(
                            responseType!!, null, frame, faceBounds
                        )
                    }
                } else {
                    // When no face is found, progress is reset and startNotified is cleared, so
                    // onSubjectDetected fires again when a face reappears.
                    this@SelfieSmartProcessor.reset()
                    this@SelfieSmartProcessor.emitResponse(
                        SelfieProcessorResponse.NO_FACE_DETECTED, null, frame
                    )
                    this@SelfieSmartProcessor.listener?.onStepReset()
                    startNotified = false
                }
                // Continues with the frame stored during this detection, if there is one.
                this@SelfieSmartProcessor.processPendingFrame()
            }
            .addOnFailureListener { e: Exception ->
                this@SelfieSmartProcessor.onProcessorFailure(
                    e
                )
            }
    }

    /**
     * Used for responses that carry no action type. faceBounds and forced default to null and
     * false.
     */
    private fun emitResponse(
        response: SelfieProcessorResponse,
        selfieActionType: SelfieActionType?,
        frame: CameraFrame,
        faceBounds: Rect? = null,
        forced: Boolean = false,
    ) {
        this.notifyListener(response, null, frame, faceBounds, forced)
    }

    /**
     * Nothing is sent once released is true. This also covers results that arrive after stop().
     */
    private fun notifyListener(
        response: SelfieProcessorResponse,
        selfieActionType: SelfieActionType?,
        frame: CameraFrame,
        faceBounds: Rect?,
        forced: Boolean
    ) {
        if (released) {
            return
        }

        // Latency is sent as "last,average,max" in a single comma-separated string.
        val ls = SmartProcessorLatency(
            faceFrameLatency = "${latency.lastTimeMs},${latency.averageTimeMs},${latency.maxTimeMs}"
        )

        listener?.onResponse(response, selfieActionType, frame, faceBounds, forced, ls)
    }

    /**
     * A message containing "Waiting for" is reported with the waiting flag set to true. Any other
     * failure, including one with no message, sets processingFailed and is reported with the flag
     * set to false.
     */
    fun onProcessorFailure(e: Exception) {
        Log.log("Processor Failed! ${e.message}")
        if (e.message.isNullOrEmpty() || (!e.message!!.contains("Waiting for"))) {
            this@SelfieSmartProcessor.processingFailed = true
            listener?.onError(e,false)
        } else {
            listener?.onError(e,true)
        }

        // Arms a single 10-second ManualCaptureTimeoutTask. A later successful detection cancels
        // it in the success listener.
        if (!this.manualCaptureScheduled) {
            this.manualCaptureTimer = Timer()
            val task = ManualCaptureTimeoutTask(this)
            manualCaptureTimer.schedule(task, 10000L)
            manualCaptureScheduled = true
        }

        // Only continues with the next frame while processingFailed is false.
        if (!processingFailed) {
            processPendingFrame()
        }
    }

    private fun cancelPostActionsTimer() {
        if (postActionsScheduled) {
            postActionsScheduled = false
            postSelfieActionsTimer.cancel()
            postSelfieActionsTimer.purge()
        }
    }

    /**
     * Synchronized so it cannot interleave with processPendingFrame or the post-action TimerTask.
     * It clears all action progress, selects the first action again and stops both action timers.
     */
    @Synchronized
    private fun reset() {
        this@SelfieSmartProcessor.faceDetected = false
        actionsCompleted = false
        autoCaptureReady = false
        actionIndex = 0
        currentAction = actionsDefinition?.let {
            it.selfieActions?.get(actionIndex)
        }
        blinkCount = 0
        noFaceCount = 0
        cancelActionTimeout()
        cancelPostActionsTimer()
    }

    /**
     * The flag makes this idempotent, so calling it on every completed frame does not restart the
     * countdown. Only cancelPostActionsTimer followed by this call restarts it.
     */
    private fun schedulePostActions() {
        if (postActionsScheduled) {
            return
        }

        postSelfieActionsTimer = Timer()
        postSelfieActionsTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Checking the flag under the lock means a run that fires after
                    // cancelPostActionsTimer cleared it does not set autoCaptureReady.
                    synchronized(this@SelfieSmartProcessor) {
                        if (this@SelfieSmartProcessor.postActionsScheduled) {
                            this@SelfieSmartProcessor.autoCaptureReady =  true
                            this@SelfieSmartProcessor.postSelfieActionsTimer.cancel()
                            this@SelfieSmartProcessor.postActionsScheduled = false
                        }
                    }
                }
            },
            500L
        )
        postActionsScheduled = true
    }

    /**
     * After this call nothing is delivered until released is set to false. The next face that
     * appears triggers onSubjectDetected again.
     */
    fun stop() {
        released = true
        lastFrame = null

        startNotified = false
        reset()
        latency.reset()
    }

    interface SmartProcessorListener {
        fun onStepReset()
        /**
         * waitForOcrCompleted is true only for errors whose message contains "Waiting for".
         */
        fun onError(e: Exception, waitForOcrCompleted: Boolean)
        fun onSubjectDetected()
        /**
         * forced is true only for responses sent when an action succeeds.
         */
        fun onResponse(
            response: SelfieProcessorResponse,
            selfieActionType: SelfieActionType?,
            frame: CameraFrame,
            faceBounds: Rect?,
            forced: Boolean = false,
            latency: SmartProcessorLatency
        )
    }

    /**
     * Result of checking one face against the current action for a single frame.
     */
    enum class SelfieRequestStatus {
        WAIT,
        SUCCESS,
        FAIL
    }

}
