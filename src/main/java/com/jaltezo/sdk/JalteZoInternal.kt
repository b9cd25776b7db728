package com.jaltezo.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.fuel.gson.responseObject
import com.github.kittinunf.fuel.httpPost
import com.jaltezo.common.Constants
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import com.jaltezo.sdk.data.models.BlockedTransaction
import com.jaltezo.sdk.data.models.DeviceIntelDto
import com.jaltezo.sdk.data.models.InitializeSDKResponse
import com.jaltezo.sdk.data.models.IntroScreen
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JalteZoTheme
import com.jaltezo.sdk.data.models.JourneyInfo
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.journey.common.JourneyMode
import com.jaltezo.sdk.journey2.DynamicJourneyRepository
import com.jaltezo.sdk.journey2.InitializeSdkCallback
import com.jaltezo.sdk.support.BlockedTransactionStore
import java.time.Instant
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SDK's process-wide state behind JalteZo and JalteZoDynamic: the client's session (key, auth
 * token, theme), the journey being run (its definition id, id, steps, summary, callbacks) and the
 * actions that start, resume, skip and finish it.
 */
object JalteZoInternal {

    enum class InitJourneyAction { NONE, START_JOURNEY, RESUME_JOURNEY }

    enum class SDKInitializationState { NOT_INITIALIZED, INITIALIZED, START_JOURNEY_INVOKED, JOURNEY_BLOCKED }

    /** The theme the host asked for; themeMode is the name the generated bindings read. */
    @JvmField
    var theme: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT

    @JvmField
    var themeMode: JalteZoSDKThemeInternal = JalteZoSDKThemeInternal.SYSTEM_DEFAULT

    fun getTheme(): JalteZoSDKThemeInternal = theme

    var initJourneyAction = InitJourneyAction.NONE
    var initializationState = SDKInitializationState.NOT_INITIALIZED
    var journeyMode = JourneyMode.AUTO

    var clientKey: String? = null
    /** The token the journey server handed out for the client key (or the host's own, per journey). */
    var authToken: String? = null
    var sessionId: String = UUID.randomUUID().toString()

    /** The journey flow (definition) id, the host's reference, its locale and applicant details. */
    var journeyDefinitionId: String = ""
    var externalReference: String? = null
    var clientReference: String? = null
    var customParameters: HashMap<String, String>? = null

    var journeyInfo = JourneyInfo()
    var journeyCallbacks: JalteZoJourneyCallbacks? = null
    var stepCallbacks: JalteZoStepCallbacks? = null

    val journeySummary = MutableLiveData<JourneySummaryInternal?>()
    var processingSteps: List<Step.ProcessingStep>? = null
    /** Steps whose upload is under way (step id to true). */
    val stepStatuses = MutableLiveData<HashMap<Int, Boolean>>(HashMap())
    /** Step results already reported to the host, by attempt id. */
    internal val stepResults = HashMap<String, StepResult>()
    /** Whether the menu's finish button may be used. */
    val journeyReadiness = MutableLiveData<Boolean>()
    var introScreen: IntroScreen? = null

    var journeyActive = false
    var cachedToken: String? = null
    var lastTimestamp: Long = 0
    var lastStepId: String? = null
    var lastProcessedStepId: String? = null
    var analyticsEnabled = false
    var blockedTransaction: BlockedTransaction? = null
    var deviceIntel: DeviceIntelDto? = null

    private var initializeJob: Job? = null

    fun getLocale(): String? = clientReference

    /** Authenticates the client key with the journey server; a refusal reaches onError on the main thread. */
    fun initialize(clientKey: String, theme: JalteZoTheme, onError: (JalteZoError) -> Unit) {
        this.clientKey = clientKey
        this.theme = JalteZoSDKThemeInternal.valueOf(theme.name)
        themeMode = this.theme
        sessionId = UUID.randomUUID().toString()
        initializationState = SDKInitializationState.NOT_INITIALIZED
        initializeJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                suspendCoroutine { continuation ->
                    Constants.INITIALIZE_SDK_URL.httpPost(listOf("client_key" to clientKey))
                        .timeout(Constants.HTTP_REQUEST_TIMEOUT)
                        .responseObject<InitializeSDKResponse>(InitializeSdkCallback(continuation))
                }
                initializationState = SDKInitializationState.INITIALIZED
            } catch (error: JalteZoError) {
                withContext(Dispatchers.Main) { onError(error) }
            }
        }
    }

    /**
     * Starts (or, with initJourneyAction RESUME_JOURNEY, resumes) a journey once the SDK is
     * initialized. AUTO journeys open the intro screen (or go straight on when the white label
     * skips it); DYNAMIC journeys only start it on the server and wait for the host's steps. A
     * device still cooling down from a block is shown the blocked screen.
     */
    fun startJourney(
        context: Context,
        flowId: String,
        referenceId: String?,
        authToken: String?,
        journeyMode: JourneyMode,
        parameters: HashMap<String, String>?,
        journeyCallback: JalteZoJourneyCallbacks,
        stepCallback: JalteZoStepCallbacks?
    ) {
        journeyDefinitionId = flowId
        externalReference = referenceId
        customParameters = parameters
        this.journeyMode = journeyMode
        journeyCallbacks = journeyCallback
        stepCallbacks = stepCallback
        GlobalScope.launch(Dispatchers.Main) {
            initializeJob?.join()
            if (initializationState == SDKInitializationState.NOT_INITIALIZED) {
                journeyCallback.onError(
                    JalteZoError("sdk_not_Initialized", "SDK is not initialized. Please Call JalteZo.initialize() first")
                )
                return@launch
            }
            if (authToken != null) this@JalteZoInternal.authToken = authToken
            if (isJourneyCoolingDown(context)) {
                open(context, BLOCKED_SCREEN)
                return@launch
            }
            try {
                withContext(Dispatchers.IO) {
                    WhiteLabel.initialize(flowId, clientReference, this@JalteZoInternal.authToken.orEmpty())
                }
            } catch (e: Exception) {
                // The bundled strings stand in for a white label that could not be fetched.
            }
            initializationState = SDKInitializationState.START_JOURNEY_INVOKED
            if (journeyMode == JourneyMode.AUTO && WhiteLabel.skipIntroScreen != true) {
                open(context, INTRO_SCREEN)
                return@launch
            }
            val responseCode = withContext(Dispatchers.IO) {
                DynamicJourneyRepository().startOrResumeJourneyAPI(context, false)
            }
            when {
                responseCode == Constants.RESPONSE_CODE_JOURNEY_BLOCKED -> open(context, BLOCKED_SCREEN)
                journeyMode == JourneyMode.AUTO && responseCode == Constants.HTTP_RESPONSE_CODE_SUCCESS ->
                    open(context, JOURNEY_SCREEN)
            }
        }
    }

    /** The SDK's screens, named as the manifest names them. */
    private const val INTRO_SCREEN = "com.jaltezo.sdk.intro.JalteZoSDKIntroActivity"
    private const val BLOCKED_SCREEN = "com.jaltezo.sdk.intro.JalteZoSDKBlockedActivity"
    private const val JOURNEY_SCREEN = "com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity"

    private fun open(context: Context, screen: String, stepId: String? = null) {
        val intent = Intent().setClassName(context, screen)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        stepId?.let { intent.putExtra("stepId", it) }
        context.startActivity(intent)
    }

    /** Opens the capture screens of one step of the started journey. */
    fun startStep(context: Context, stepId: String) {
        if (checkStepCanStart(stepId)) open(context, JOURNEY_SCREEN, stepId)
    }

    /** Opens a step's screens, or, given a file's bytes, sends them as the step's capture. */
    fun startStepInternal(context: Context, stepId: String, fileByteArray: ByteArray?) {
        if (fileByteArray == null) {
            startStep(context, stepId)
            return
        }
        if (!checkStepCanStart(stepId)) return
        GlobalScope.launch(Dispatchers.IO) {
            DynamicJourneyRepository().uploadFileStep(stepId, fileByteArray)
        }
    }

    private fun checkStepCanStart(stepId: String): Boolean {
        val error = when {
            initializationState == SDKInitializationState.JOURNEY_BLOCKED ->
                JalteZoError("journey_blocked", "Journey is Blocked. Step can not be started")
            initializationState != SDKInitializationState.START_JOURNEY_INVOKED ->
                JalteZoError("sdk_not_Initialized", "SDK is not initialized. Please Call JalteZo.initialize() first")
            !isStepStartable(stepId) -> JalteZoError("wrong_stepId", buildStepNotFoundMessage(stepId))
            else -> return true
        }
        journeyCallbacks?.onError(error)
        return false
    }

    fun isStepStartable(stepId: String): Boolean = processingSteps?.any { it.stepId.toString() == stepId } == true

    fun buildStepNotFoundMessage(stepId: String): String = "Step $stepId is not a step of this journey"

    /** Sends the journey's completion (the host's finishJourney). */
    suspend fun triggerAsyncSubmits(coroutineScope: CoroutineScope) {
        finishDynamicJourneyInternal()
    }

    suspend fun skipStepCoroutine(coroutineScope: CoroutineScope, stepId: String) {
        skipStep(stepId)
    }

    /**
     * After a start or resume: when the server's summary carries a blocked transaction, keeps it
     * for the blocked screen and answers true.
     */
    fun handleBlockedJourney(): Boolean {
        val blocked = journeySummary.value?.journeyResult?.blockedTransaction ?: return false
        blockedTransaction = blocked
        return true
    }

    /**
     * Whether a block that could not be retried (kept by the blocked screen) still holds: its
     * cool-down time (ISO-8601, or epoch milliseconds) has not passed. A block that has passed is
     * forgotten.
     */
    fun isJourneyCoolingDown(context: Context): Boolean {
        val store = BlockedTransactionStore(context)
        val blocked = store.blockedTransaction ?: return false
        val until = blocked.coolDownUntil?.let { value ->
            value.toLongOrNull() ?: try { Instant.parse(value).toEpochMilli() } catch (e: Exception) { null }
        }
        if (until == null || until > System.currentTimeMillis()) {
            blockedTransaction = blocked
            return true
        }
        store.blockedTransaction = null
        return false
    }

    /** Forgets the journey (its id, steps, summary, callbacks); the client's session stays. */
    fun reset() {
        initJourneyAction = InitJourneyAction.NONE
        if (initializationState == SDKInitializationState.START_JOURNEY_INVOKED) {
            initializationState = SDKInitializationState.INITIALIZED
        }
        journeyInfo = JourneyInfo()
        journeyCallbacks = null
        stepCallbacks = null
        journeySummary.postValue(null)
        processingSteps = null
        stepStatuses.postValue(HashMap())
        stepResults.clear()
        journeyActive = false
        cachedToken = null
        lastStepId = null
        lastProcessedStepId = null
        blockedTransaction = null
    }
}
