/*
 * Runs an identity-capture journey in one activity whose screens are fragments swapped in the
 * journey_nav_host container. onCreate connects the shared JourneyViewModel to several observers:
 * navigation events map a step type and its first state to a fragment and a back-stack strategy,
 * remote errors become dialogs or corrective actions, and a one-shot skip-dialog signal logs
 * device metrics. Back presses, pause and resume set the view model's cancel flag and cancel type,
 * and back presses emit PopUpEvent or ScanStoppedState through the same navigation observer. The
 * sensor listener and observers registered in onCreate are released in onDestroy, and
 * cleanupOnJourneyFinished resets JalteZoInternal when the journey ends.
 */
package com.jaltezo.sdk.journey

import android.content.Intent
import android.graphics.Point
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.github.kittinunf.fuel.core.requests.CancellableRequest
import com.jaltezo.common.JalteZoSDKUtils
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.events.PopUpEvent
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.setLocale
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.common.metrics.MetricLoggingRequest
import com.jaltezo.common.util.JalteZoSDKDeviceUtils
import com.jaltezo.common.util.NFC_STATUS
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.NextCorrectiveAction
import com.jaltezo.sdk.data.models.RemoteError
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepCancelledInfo
import com.jaltezo.sdk.databinding.ActivityJourneyJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.CameraListLoader
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.flow.MotionSensorListener
import com.jaltezo.sdk.journey.ui.NfcDisabledAction
import com.jaltezo.sdk.journey.ui.NfcUnavailableAction
import com.jaltezo.sdk.journey.ui.RemoteErrorDismissAction
import com.jaltezo.sdk.document.lambdas.DocumentConfirmFragment
import com.jaltezo.sdk.document.lambdas.FilePickerFragment as DocumentFilePickerFragment
import com.jaltezo.sdk.document.lambdas.DocumentFragment
import com.jaltezo.sdk.selfie.SelfieCaptureFragment
import com.jaltezo.sdk.selfie.SelfieConfirmFragment
import com.jaltezo.sdk.selfie.FilePickerFragment as SelfieFilePickerFragment
import com.jaltezo.sdk.errorfeedback.DocumentCategoryFragment
import com.jaltezo.sdk.errorfeedback.ErrorFeedbackFragment
import com.jaltezo.sdk.errorfeedback.StepFragment
import com.jaltezo.sdk.flow.navigation.FinishFragment
import com.jaltezo.sdk.journey.ui.ViewState.ScanStoppedState
import com.jaltezo.sdk.device.StepEvent
import com.jaltezo.sdk.journey.steps.StepsMenuFragment
import com.jaltezo.sdk.intro.JalteZoSDKIntroActivity
import com.jaltezo.sdk.journey.steps.document.nfc.JalteZoSDKScanDocumentFromNFCFragment
import com.jaltezo.sdk.journey2.JourneyRemoteClient
import com.jaltezo.sdk.support.FragmentHost
import com.jaltezo.sdk.ui.BaseSdkActivity
import com.jaltezo.sdk.ui.GooglePlayServicesChecker
import kotlinx.coroutines.launch
import unnamed.EncryptedImageStorage

internal class JalteZoSDKJourneyActivity : BaseSdkActivity() {

    /**
     * Lazy so that supportFragmentManager is read only once the activity exists; every fragment
     * transaction below goes through navigator.fragmentManager.
     */
    internal val navigator: FragmentHost by lazy { FragmentHost(supportFragmentManager) }
    /**
     * The factory supplies the application and a new JourneyRemoteClient, and viewModels keeps one
     * instance for this activity across configuration changes.
     */
    internal val journeyViewModel by viewModels<JourneyViewModel>(
        factoryProducer = {
            JourneyViewModel.JourneyViewModelFactory(application, JourneyRemoteClient())
        }
    )

    lateinit var binding: ActivityJourneyJaltezoSdkBinding
    var lastText = ""
    /**
     * Set by createNfcFragment when an NFC screen is requested, and read by onNfcStatus as the
     * start time of the nfc_dialog_spent_time metric.
     */
    var nfcStartTime = 0L
    /**
     * Kept so that onDestroy can unregister this same instance; it stays null if onCreate returns
     * early.
     */
    private var motionSensorListener: MotionSensorListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Compared with true so that a null value counts as not skipping the intro screen.
        if (WhiteLabel.skipIntroScreen == true) {
            prefetchResources()
        }
        // The direction string is read before setLocale runs, and only the exact value "rtl"
        // switches the layout to right-to-left.
        val bidiDirection = getWhiteLabelString(R.string.bidi_direction)
        setLocale(JalteZoInternal.clientReference)
        if (bidiDirection == "rtl") {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_journey_jaltezo_sdk)
        binding.viewModel = journeyViewModel
        binding.lifecycleOwner = this

        // Binding is already assigned at this point, which matters because onDestroy dereferences
        // the lateinit binding even after this early finish.
        if (JalteZoInternal.initJourneyAction == JalteZoInternal.InitJourneyAction.NONE) {
            cleanupOnJourneyFinished()
            finish()
            return
        }

        setContentView(binding.root)
        setStatusBarColor(journeyViewModel.superviewColor.value)
        // When an upload starts, the repository's in-flight request is cancelled and the progress
        // indicator hidden; a false value does nothing, and any exception is printed rather than
        // thrown.
        journeyViewModel.stepEvents.uploadStarted.observe(this) { started ->
            if (started) {
                try {
                    val request: CancellableRequest? = journeyViewModel.repository.getActiveRequest()
                    request?.cancel()
                    journeyViewModel.hideProgressIndicator()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Accelerometer readings reach the listener at SENSOR_DELAY_NORMAL until onDestroy
        // unregisters it.
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val linearAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        motionSensorListener = MotionSensorListener(this)
        sensorManager.registerListener(
            motionSensorListener,
            linearAccelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // The trimmed journey id becomes the EncryptedImageStorage passphrase; a null id throws at
        // !!, is caught, and leaves the passphrase unset.
        try {
            val journeyId =
                JalteZoInternal.journeyInfo.journeyId!!.trim()
            EncryptedImageStorage.passphrase = journeyId
        } catch (e: Exception) {
            android.util.Log.d("IDWisesss-init", "Unable to initialize")
        }

        // Parse system information
        journeyViewModel.showSkipDialog.observe(this) {
            // Runs once per process: the observer removes itself at the end, and analyticsEnabled
            // stops the trigger at the end of onCreate from firing again. Flags are logged as "1"
            // or "0", and a 1080 by 2400 display is logged as "1080x2400".
            val dimensions = arrayListOf<Dimension>()
            val point = Point()
            // If no display is obtained, the Point keeps its zero fields and the resolution is
            // logged as "0x0".
            val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.display // Use the new API for Android 11 (API 30) and above
            } else {
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            display?.getRealSize(point)

            dimensions.add(Dimension("screen_resolution", "${point.x}x${point.y}"))
            dimensions.add(
                Dimension(
                    "is_device_rooted",
                    if (JalteZoSDKDeviceUtils.isDeviceRooted(this)) "1" else "0"
                )
            )
            dimensions.add(
                Dimension(
                    "is_emulator",
                    if (JalteZoSDKDeviceUtils.isEmulator()) "1" else "0"
                )
            )
            // If journeyInfo was never initialized, the journey_id dimension is dropped and the
            // metric is still logged.
            try {
                dimensions.add(Dimension("journey_id", JalteZoInternal.journeyInfo.journeyId))
            } catch (e: UninitializedPropertyAccessException) {
                e.printStackTrace()
            }
            JalteZoSDKMetricLogger.logMetric(
                MetricLoggingRequest(
                    timestamp = JalteZoSDKUtils.getUTCTimestamp(),
                    name = "system_information", value = "1", dimensions = dimensions
                )
            )
            // Analytics are switched on only after the first system_information metric has been
            // sent.
            JalteZoInternal.analyticsEnabled = true
            journeyViewModel.showSkipDialog.removeObservers(this)
        }

        // Navigation
        journeyViewModel.navigationEvents.observe(this) { event ->
            when (event) {
                is StepEvent -> {
                    // Per-step state is reset before the next screen is chosen, so a stale pending
                    // step, upload flag or loading state does not carry over.
                    val stepEvents = journeyViewModel.stepEvents
                    stepEvents.pendingStep = null
                    stepEvents.uploadStarted.value = false
                    stepEvents.uploadFinished.value = false
                    journeyViewModel.isLoading.value = false
                    // The screen depends on the step type and the first entry of event.states. For
                    // example, Document with [Camera] gives DocumentFragment, or the NFC screen if
                    // the current step has an NFC step; Selfie with empty states falls to else and
                    // gives SelfieCaptureFragment.
                    val screen = when (event.stepType) {
                        Step.StepType.Document -> when (event.states.firstOrNull()) {
                            Step.StepState.Prompt -> StepFragment()
                            // For documents, empty states (null) are treated like Camera.
                            Step.StepState.Camera, null -> {
                                if (!journeyViewModel.hasNfcStep(journeyViewModel.currentStep)) {
                                    DocumentFragment()
                                } else {
                                    // This can show a dialog and return a placeholder or the
                                    // fragment already showing instead of an NFC screen.
                                    createNfcFragment(this)
                                }
                            }
                            Step.StepState.ErrorFeedback -> ErrorFeedbackFragment()
                            Step.StepState.DocumentCategory -> DocumentCategoryFragment()
                            Step.StepState.Gallery -> DocumentFilePickerFragment()
                            Step.StepState.Confirm -> DocumentConfirmFragment()
                            else -> DocumentFragment()
                        }
                        Step.StepType.Selfie -> when (event.states.firstOrNull()) {
                            Step.StepState.Prompt -> StepFragment()
                            Step.StepState.Camera -> SelfieCaptureFragment()
                            Step.StepState.ErrorFeedback -> ErrorFeedbackFragment()
                            Step.StepState.Gallery -> SelfieFilePickerFragment()
                            Step.StepState.Confirm -> SelfieConfirmFragment()
                            else -> SelfieCaptureFragment()
                        }
                        // Only the Finish state ends the journey; any other state under Finish
                        // returns to the steps menu with a cleared stack.
                        Step.StepType.Finish -> {
                            if (event.states.firstOrNull() == Step.StepState.Finish) {
                                try {
                                    cleanupOnJourneyFinished()
                                } catch (_: UninitializedPropertyAccessException) {
                                    // ignored: journey state may not be initialized
                                }
                                // FinishFragment only marks the finished case; the placement
                                // branch below does not show it.
                                finish()
                                FinishFragment()
                            } else {
                                event.clearStack = true
                                StepsMenuFragment()
                            }
                        }
                        else -> {
                            /* StepsMenu */
                            event.clearStack = true
                            StepsMenuFragment()
                        }
                    }
                    // Four placement modes: nothing for finish, add on top for gallery pickers,
                    // clear and replace for clearStack, and replace with push otherwise.
                    if (screen is FinishFragment) {
                        // nothing to do
                    } else if (screen is DocumentFilePickerFragment || screen is SelfieFilePickerFragment) {
                        // gallery screens are added on top of the current screen
                        val fm = navigator.fragmentManager
                        // Committing after state is saved would throw IllegalStateException, so
                        // navigation arriving then is dropped.
                        if (!fm.isStateSaved) {
                            // Added without a back-stack entry, so backStackEntryCount in
                            // onBackPressed does not count the picker.
                            fm.beginTransaction().add(R.id.journey_nav_host, screen, null).commit()
                        }
                    } else if (event.clearStack) {
                        val fm = navigator.fragmentManager
                        if (!fm.isStateSaved) {
                            // Pops every entry, then pushes the new screen as the single entry, so
                            // backStackEntryCount is 1 and onBackPressed skips the pop branch.
                            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            fm.beginTransaction()
                                .replace(R.id.journey_nav_host, screen, null)
                                .addToBackStack(null)
                                .commit()
                        }
                    } else {
                        val fm = navigator.fragmentManager
                        if (!fm.isStateSaved) {
                            val transaction = fm.beginTransaction()
                            // Confirm screens fade in and out; every other replacement uses the
                            // default transition.
                            if (screen is DocumentConfirmFragment || screen is SelfieConfirmFragment) {
                                transaction.setCustomAnimations(
                                    R.anim.fade_in,
                                    R.anim.fade_out
                                )
                            }
                            transaction.replace(R.id.journey_nav_host, screen, null)
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    }
                }
                is PopUpEvent -> {
                    navigator.currentFragment()
                    // Pops one entry, and only when a fragment is attached and state is not yet
                    // saved.
                    val fm = navigator.fragmentManager
                    val attachedFragment = fm.findFragmentById(R.id.journey_nav_host)
                    if (!fm.isStateSaved && attachedFragment != null) {
                        fm.popBackStack()
                    }
                }
                is ScanStoppedState -> {
                    finish()
                }
            }
        }

        // Errors with showAlert show a dialog whose dismissal is handled by
        // RemoteErrorDismissAction; other errors are handled at once and remoteError is reset to
        // null, so LiveData does not deliver the same error again to a new observer.
        journeyViewModel.remoteError.observe(this) { error ->
            error?.let {
                if (error.showAlert) {
                    // A null or empty exception message falls back to the white-label backend
                    // error text.
                    val errorString =
                        error.exception.message.let { errorMessage ->
                            if (errorMessage.isNullOrEmpty())
                                getWhiteLabelString(R.string.backend_error_submitting_step_msg)
                            else
                                errorMessage
                        }

                    showInfoDialog(
                        title = getWhiteLabelString(R.string.error),
                        message = errorString,
                        onAction = RemoteErrorDismissAction(this, error)
                    )

                } else {
                    handleRemoteError(this, error)
                    journeyViewModel.remoteError.value = null
                }
            }
        }

        // Fires the one-shot metric observer above only while analytics are still disabled in this
        // process.
        if (!JalteZoInternal.analyticsEnabled) {
            journeyViewModel.showSkipDialog.value = true
        }

        // A dynamic journey starts at the step named by the "stepId" extra. For example, "7"
        // selects the processing step whose stepId is 7; "abc" or a missing extra gives null,
        // nothing matches, onError is reported and ScanStoppedState finishes the activity.
        if (journeyViewModel.isDynamicJourney) {
            val stepId = this.intent.getStringExtra("stepId")?.toIntOrNull()
            val step = JalteZoInternal.processingSteps?.firstOrNull { processingStep ->
                stepId?.let { processingStep.stepId == stepId } ?: false
            }
            if (step == null) {
                JalteZoInternal.journeyCallbacks?.onError(JalteZoError("empty_parameters", "Step id is invalid"))
                journeyViewModel.navigationEvents.value = ScanStoppedState()
            } else {
                journeyViewModel.processStep(step)
            }
        }

        // Low memory or unavailable Play Services raises the same reloadEvent signal as
        // onLowMemory.
        if (JalteZoSDKDeviceUtils.isLowOnMemory() ||
            !GooglePlayServicesChecker.instance.isGooglePlayServicesAvailable2(this)
        ) {
            journeyViewModel.reloadEvent.value = true
        }

        // CameraListLoader runs as the coroutine body in lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(block = CameraListLoader(this, this))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        journeyViewModel.reloadEvent.value = true
    }

    override fun onBackPressed() {
        // Captured before PopUpEvent is posted, so the confirm-screen check below still sees the
        // screen being left.
        val currentFragment = navigator.currentFragment()
        // With more than one back-stack entry, back pops a screen and records a cancel of that
        // screen.
        if (navigator.fragmentManager.backStackEntryCount > 1) {
            journeyViewModel.cancelRequested.value = true
            // A pending closeEvent turns this back press into a retry: closeEvent is consumed and
            // the type is "user_retry"; otherwise it is "user_go_back".
            journeyViewModel.cancelType.value = when (journeyViewModel.closeEvent.value) {
                true -> {
                    journeyViewModel.closeEvent.value = false
                    "user_retry"
                }
                else -> "user_go_back"
            }
            journeyViewModel.navigationEvents.value = PopUpEvent()
            // Leaving a confirm screen also raises pendingNavigation and restartEvent.
            if (currentFragment is DocumentConfirmFragment || currentFragment is SelfieConfirmFragment) {
                journeyViewModel.pendingNavigation.value = true
                journeyViewModel.restartEvent.value = true
            }
        } else if (journeyViewModel.isDynamicJourney) {
            // For the back side of a document, the cancellation is reported against the previous
            // step's id; if there is no previous step, the current step id is used.
            journeyViewModel.currentStep?.let { currentStep ->
                val finishedStepId = if (currentStep.isDocumentSideBack) {
                    journeyViewModel.getPreviousStep(currentStep.stepId)
                } else {
                    null
                }?.stepId ?: currentStep.stepId
                JalteZoInternal.stepCallbacks?.onStepCancelled(StepCancelledInfo(finishedStepId.toString()))
            }
            journeyViewModel.navigationEvents.value = ScanStoppedState()
        } else if (navigator.currentFragment() is StepsMenuFragment) {
            super.onBackPressed()
        } else {
            // Any other root screen cancels the step by processing finishStep, if one is set.
            journeyViewModel.cancelRequested.value = true
            journeyViewModel.cancelType.value = "user_step_cancel"
            journeyViewModel.finishStep?.let { journeyViewModel.processStep(it) }
        }
    }

    /**
     * Starts the NFC timer, checks the device NFC state, and returns the fragment that navigation
     * should place.
     */
    private fun createNfcFragment(activity: JalteZoSDKJourneyActivity): Fragment {
        activity.nfcStartTime = System.currentTimeMillis()
        val status: NFC_STATUS = JalteZoSDKDeviceUtils.checkNFCStatus(activity)
        return when (status) {
            NFC_STATUS.AVAILABLE -> {
                activity.onNfcStatus(NFC_STATUS.AVAILABLE)
                JalteZoSDKScanDocumentFromNFCFragment()
            }

            NFC_STATUS.NOT_AVAILABLE -> {
                // The dialog's action is NfcUnavailableAction, while this branch still returns a
                // fragment so that navigation can proceed.
                activity.showInfoDialog(
                    title = activity.getWhiteLabelString(R.string.error),
                    message = activity.getWhiteLabelString(
                        R.string.nfc_document_error_no_nfc_available
                    ),
                    onAction = NfcUnavailableAction(activity)
                )
                // Dynamic journeys get an empty Fragment placeholder; others get the fragment
                // already showing, or an empty one if there is none.
                if (activity.journeyViewModel.isDynamicJourney) {
                    Fragment()
                } else {
                    activity.navigator.currentFragment() ?: Fragment()
                }
            }

            NFC_STATUS.DISABLED -> {
                activity.showInfoDialog(
                    title = activity.getWhiteLabelString(R.string.error),
                    message = activity.getWhiteLabelString(
                        R.string.nfc_document_error_nfc_turned_off
                    ),
                    onAction = NfcDisabledAction(activity)
                )
                if (activity.journeyViewModel.isDynamicJourney) {
                    Fragment()
                } else {
                    activity.navigator.currentFragment() ?: Fragment()
                }
            }

            else -> {
                Fragment()
            }
        }
    }

    /**
     * RESTART_JOURNEY relaunches the intro activity and closes this one; EXIT posts
     * ScanStoppedState so the navigation observer finishes; every other action is ignored.
     */
    internal fun handleRemoteError(
        activity: JalteZoSDKJourneyActivity,
        e: RemoteError
    ) {
        when (e.nextAction) {
            NextCorrectiveAction.RESTART_JOURNEY -> {
                com.jaltezo.common.log.Log.recordMethod()
                activity.startActivity(Intent(activity, JalteZoSDKIntroActivity::class.java))
                activity.finish()
            }
            NextCorrectiveAction.EXIT -> {
                activity.journeyViewModel.navigationEvents.postValue(ScanStoppedState())
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back with a cancel pending restarts the screen timer, and the flag is cleared
        // unless a gallery picker is on top.
        if (journeyViewModel.cancelRequested.value == true) {
            journeyViewModel.markScreenStart()
            if (!isCaptureFragmentShown()) {
                journeyViewModel.cancelRequested.value = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing counts as app_minimization only when the journey is not leaving, no cancel is
        // pending, and no gallery picker is shown, since opening a picker pauses the activity.
        if (!isJourneyLeaving() &&
            journeyViewModel.cancelRequested.value != true &&
            !isCaptureFragmentShown()
        ) {
            journeyViewModel.cancelRequested.value = true
            journeyViewModel.cancelType.value = "app_minimization"
        }
    }

    private fun isCaptureFragmentShown(): Boolean {
        // True only when the top fragment is one of the two gallery picker fragments.
        val fragment = navigator.currentFragment()
        return fragment is DocumentFilePickerFragment || fragment is SelfieFilePickerFragment
    }

    fun onNfcStatus(status: NFC_STATUS) {
        // The status is added to the view model's analytics dimensions as enabled, not_available
        // or disabled, and logged with nfcStartTime as the start of the elapsed time.
        val dimension = journeyViewModel.buildAnalyticsDimensions()
        val statusValue = when (status) {
            NFC_STATUS.AVAILABLE -> "enabled"
            NFC_STATUS.NOT_AVAILABLE -> "not_available"
            NFC_STATUS.DISABLED -> "disabled"
        }
        dimension.add(Dimension("nfc_status", statusValue))
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "nfc_dialog_spent_time",
            dimension,
            nfcStartTime
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding's view model stops the layout from holding it after destruction.
        binding.viewModel = null
        TraceLog("Memory", "Journey Activity onDestroy()")
        motionSensorListener?.let {
            (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(it)
        }
        motionSensorListener = null
        // Removes the observers added in onCreate from the view model that this activity owns.
        journeyViewModel.stepEvents.uploadStarted.removeObservers(this)
        journeyViewModel.showSkipDialog.removeObservers(this)
        journeyViewModel.navigationEvents.removeObservers(this)
        journeyViewModel.remoteError.removeObservers(this)
    }

    companion object {
        const val ZERO = 0
    }
    
    override fun cleanupOnJourneyFinished() {
        // journeyActive is cleared only when an upload exists, while the reset below always runs.
        if (journeyViewModel.activeUpload != null) {
            TraceLog("JalteZoSDKPoller", "Polling closed")
            JalteZoInternal.journeyActive = false
        }
        JalteZoInternal.reset()
    }
}
