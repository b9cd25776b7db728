package com.jaltezo.sdk

import android.content.Context
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JalteZoTheme
import com.jaltezo.sdk.data.models.JourneyInfo
import com.jaltezo.sdk.data.models.JourneySummary
import com.jaltezo.sdk.journey.common.JourneyMode
import com.jaltezo.sdk.journey2.JourneyRemoteClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * JalteZo Dynamic SDK
 *
 * Provides functionality for integrating JalteZo dynamic verification services.
 * The SDK follows a specific initialization sequence:
 * 1. First call [initialize] with your client key
 * 2. Then call [startJourney], [resumeJourney], or [startStepFromFileUpload] with your parameters and callbacks
 */
object JalteZoDynamic {

    /**
     * Initializes the JalteZo SDK with the specified configuration.
     *
     * This must be the first method called before any journey operations.
     *
     * @param clientKey The unique client key provided by JalteZo
     * @param theme The visual theme configuration for the SDK UI components
     * @param onError Callback for initialization errors
     *
     * @required all parameters are required in Dynamic Journey Flows
     */
    @Synchronized
    fun initialize(
        clientKey: String,
        theme: JalteZoTheme,
        onError: (JalteZoError) -> Unit,
    ) {
        // @Synchronized locks JalteZoDynamic, a different monitor from JalteZo.initialize, so calls
        // made through both objects are not serialized against each other.
        JalteZoInternal.initialize(
            clientKey = clientKey,
            theme = theme,
            onError = onError
        )
    }

    /**
     * Starts a new identity verification journey.
     *
     * Requires [initialize] to be called first.
     *
     * @param context The application context
     * @param flowId The identifier of the journey flow
     * @param referenceId Optional reference identifier for tracking purposes
     * @param parameters Optional parameters to be passed to the journey
     * @param authToken Authentication token for making API calls
     * @param journeyCallbacks Callback [JalteZoJourneyCallbacks] for journey events
     * @param stepCallbacks Callback [JalteZoStepCallbacks] for step events
     *
     * @required [context] , [flowId] , [journeyCallbacks] and [stepCallbacks]
     */
    fun startJourney(
        context: Context,
        flowId: String,
        referenceId: String?,
        authToken: String? = null,
        parameters: HashMap<String, String>? = null,
        journeyCallbacks: JalteZoJourneyCallbacks,
        stepCallbacks: JalteZoStepCallbacks
    ) {
        // The action must be set before startJourney, as in JalteZo. DYNAMIC mode plus
        // stepCallbacks let the host start, skip and finish steps itself.
        JalteZoInternal.initJourneyAction = JalteZoInternal.InitJourneyAction.START_JOURNEY
        JalteZoInternal.startJourney(
            context = context,
            flowId = flowId,
            referenceId = referenceId,
            authToken = authToken,
            journeyMode = JourneyMode.DYNAMIC,
            parameters = parameters,
            journeyCallback = journeyCallbacks,
            stepCallback = stepCallbacks
        )
    }

    /**
     * Resumes an existing identity verification journey.
     *
     * This method allows you to continue a previously started journey using its ID.
     * Requires [initialize] to be called first.
     *
     * @param context The application context
     * @param flowId The flow identifier of the journey
     * @param journeyId The existing journey identifier to resume
     * @param authToken Authentication token for making API calls
     * @param journeyCallbacks Callback [JalteZoJourneyCallbacks] for journey events
     * @param stepCallbacks Callback [JalteZoStepCallbacks] for step events
     *
     * @required [context] , [flowId] , [journeyId] , [journeyCallbacks] and [stepCallbacks]
     */
    fun resumeJourney(
        context: Context,
        flowId: String,
        journeyId: String,
        authToken: String? = null,
        journeyCallbacks: JalteZoJourneyCallbacks,
        stepCallbacks: JalteZoStepCallbacks
    ) {
        JalteZoInternal.initJourneyAction = JalteZoInternal.InitJourneyAction.RESUME_JOURNEY
        JalteZoInternal.journeyInfo = JourneyInfo(journeyId = journeyId)
        JalteZoInternal.startJourney(
            context = context,
            flowId = flowId,
            referenceId = null,
            authToken = authToken,
            journeyMode = JourneyMode.DYNAMIC,
            parameters = null,
            journeyCallback = journeyCallbacks,
            stepCallback = stepCallbacks
        )
    }

    /**
     * Starts a specific step in the journey flow.
     *
     * Initiates or proceeds to the specified step in the journey.
     * Requires [startJourney], or [initialize] to be called first.
     *
     * @param context The application context
     * @param stepId The unique identifier of the step to start
     *
     * @required [context] , [stepId] and [startJourney]
     */
    fun startStep(
        context: Context,
        stepId: String,
    ) {
        JalteZoInternal.startStep(
            context = context,
            stepId = stepId
        )
    }

    /**
     * Starts a specific step in the journey flow with file upload data.
     *
     * Similar to [startStep], but includes file data for document upload steps.
     * Requires [startJourney], or [initialize] to be called first.
     *
     * @param context The application context
     * @param stepId The unique identifier of the step to start
     * @param byteArray File data as a byte array
     *
     * @required [context] , [stepId] , [startJourney]
     */
    fun startStepFromFileUpload(
        context: Context,
        stepId: String,
        byteArray: ByteArray?
    ) {
        // This goes straight to startStepInternal with the file bytes, and a null byteArray is
        // passed through unchanged.
        JalteZoInternal.startStepInternal(
            context = context,
            stepId = stepId,
            fileByteArray = byteArray
        )
    }

    /**
     * Finishes the current journey.
     *
     * Requires:
     * - [initialize] to be called first
     * - [startJourney] or [resumeJourney] to be called first
     * - Journey mode to be set to [JourneyMode.DYNAMIC]
     * - SDK state to be [JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED]
     *
     * Errors are reported through [JalteZoJourneyCallbacks.onError].
     */
    fun finishJourney() {
        // Checks run in this order, so a non-DYNAMIC journey always reports action_not_supported
        // first. Errors only arrive if journeyCallbacks is set; otherwise they are dropped.
        when {
            JalteZoInternal.journeyMode != JourneyMode.DYNAMIC -> {
                JalteZoInternal.journeyCallbacks?.onError(
                    JalteZoError(
                        code = "action_not_supported",
                        message = "This method is not supported in this Journey Mode"
                    )
                )
            }

            // Only START_JOURNEY_INVOKED is accepted here. INITIALIZED alone is rejected, unlike
            // in getJourneySummary.
            JalteZoInternal.initializationState != JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED -> {
                JalteZoInternal.journeyCallbacks?.onError(
                    JalteZoError(
                        code = "sdk_not_Initialized",
                        message = "SDK is not initialized. Please Call JalteZo.initialize() first"
                    )
                )
            }

            // isNullOrEmpty lets a whitespace-only id such as " " through to the submit.
            JalteZoInternal.journeyInfo.journeyId.isNullOrEmpty() -> {
                JalteZoInternal.journeyCallbacks?.onError(
                    JalteZoError(
                        code = "internal_server_error",
                        message = "No active journey found"
                    )
                )
            }

            else -> {
                // This returns before the submits complete. The coroutine runs on the main thread
                // in GlobalScope, not in any caller's scope.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        // The launched scope is passed in so the internal submits run as its
                        // children.
                        JalteZoInternal.triggerAsyncSubmits(coroutineScope = this)
                    } catch (e: Exception) {
                        JalteZoInternal.journeyCallbacks?.onError(
                            JalteZoError(
                                code = "internal_server_error",
                                message = e.message
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the current journey summary.
     *
     * Requires:
     * - [initialize] to be called first
     * - [startJourney] or [resumeJourney] to be called first
     * - Journey mode to be set to [JourneyMode.DYNAMIC]
     * - SDK state to be [JalteZoInternal.SDKInitializationState.INITIALIZED] or [JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED]
     * - Journey id to match an active journey
     *
     * @param callback Callback that will be called when the summary is fetched.
     *               Contains either [JourneySummary] on success or [JalteZoError] on failure
     * @required [callback]
     */
    fun getJourneySummary(
        callback: (JourneySummary?, JalteZoError?) -> Unit
    ) {
        // The id is read once, and this value is what the IO coroutine later sends to the API.
        val journeyId = JalteZoInternal.journeyInfo.journeyId
        when {
            journeyId.isNullOrEmpty() -> {
                callback(
                    null,
                    JalteZoError(
                        code = "no_active_journey",
                        message = "No active journey found"
                    )
                )
            }
            // This catches blank ids that isNullOrEmpty lets pass, for example "   ".
            journeyId.trim().isEmpty() -> {
                callback(
                    null,
                    JalteZoError(
                        code = "empty_parameters",
                        message = "Journey id is invalid"
                    )
                )
            }
            // The mode is checked after the id checks, so with no journey the caller sees
            // no_active_journey even in AUTO mode.
            JalteZoInternal.journeyMode != JourneyMode.DYNAMIC -> {
                callback(
                    null,
                    JalteZoError(
                        code = "action_not_supported",
                        message = "This method is not supported in this Journey Mode"
                    )
                )
            }
            // This compares the captured id with a fresh read of journeyInfo, which differ only if
            // journeyInfo was replaced after the read above.
            journeyId != JalteZoInternal.journeyInfo.journeyId -> {
                callback(
                    null,
                    JalteZoError(
                        code = "no_active_journey",
                        message = "No active journey found"
                    )
                )
            }
            // Unlike finishJourney and skipStep, this also accepts INITIALIZED.
            JalteZoInternal.initializationState != JalteZoInternal.SDKInitializationState.INITIALIZED &&
            JalteZoInternal.initializationState != JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED -> {
                callback(
                    null,
                    JalteZoError(
                        code = "sdk_not_Initialized",
                        message = "SDK is not initialized. Please Call JalteZo.initialize() first"
                    )
                )
            }
            else -> {
                // The callback is invoked on an IO thread, so callers must switch to the main
                // thread before touching UI.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The auth token is read from JalteZoInternal at fetch time, not when
                        // this method was called.
                        val summary = JourneyRemoteClient()
                            .getJourneySummary2(
                                journeyId = journeyId
                            ).toJourneySummary()
                        callback(summary, null)
                    } catch (e: CancellationException) {
                        callback(
                            null,
                            JalteZoError(
                                code = "journey_summary_fetching_coroutine_canceled",
                                message = "Journey summary fetching coroutine canceled"
                            )
                        )
                    } catch (e: Exception) {
                        callback(
                            null,
                            JalteZoError(
                                code = "internal_server_error",
                                message = e.message
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks if the device is currently blocked from starting a journey.
     *
     * @param context The application context
     * @return Boolean indicating whether the journey is cooling down
     */
    fun isDeviceBlocked(context: Context): Boolean {
        return JalteZoInternal.isJourneyCoolingDown(context)
    }

    /**
     * Skips the given step in the journey flow.
     *
     * Requires:
     * - [initialize] to be called first
     * - [startJourney] or [resumeJourney] to be called first
     * - Journey mode to be set to [JourneyMode.DYNAMIC]
     * - SDK state to be [JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED]
     *
     * @param stepId The unique identifier of the step to skip.
     *
     * @required [stepId]
     */
    fun skipStep(stepId: String) {
        // Callbacks are read once, so every branch and the launched coroutine report to the same
        // object even if the internal field changes later.
        val callback = JalteZoInternal.journeyCallbacks

        when {
            JalteZoInternal.journeyMode != JourneyMode.DYNAMIC -> {
                callback?.onError(
                    JalteZoError(
                        code = "action_not_supported",
                        message = "This method is not supported in this Journey Mode"
                    )
                )
            }
            // JOURNEY_BLOCKED is checked before START_JOURNEY_INVOKED. Every other state falls
            // through to sdk_not_Initialized.
            JalteZoInternal.initializationState == JalteZoInternal.SDKInitializationState.JOURNEY_BLOCKED -> {
                callback?.onError(
                    JalteZoError(
                        code = "journey_blocked",
                        message = "Journey is Blocked. Step can not be started"
                    )
                )
            }
            JalteZoInternal.initializationState == JalteZoInternal.SDKInitializationState.START_JOURNEY_INVOKED -> {
                // The step id is validated synchronously, so an unknown step is reported before
                // any coroutine starts.
                if (!JalteZoInternal.isStepStartable(stepId)) {
                    callback?.onError(
                        JalteZoError(
                            code = "wrong_stepId",
                            message = JalteZoInternal.buildStepNotFoundMessage(stepId)
                        )
                    )
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            JalteZoInternal.skipStepCoroutine(
                                coroutineScope = this,
                                stepId = stepId
                            )
                        } catch (e: Exception) {
                            // The exception message doubles as the reason, with
                            // internal_server_error used only when the message is null.
                            // Cancellation also lands here.
                            callback?.onError(
                                JalteZoError(
                                    code = e.message ?: "internal_server_error",
                                    message = e.message
                                )
                            )
                        }
                    }
                }


            }

            else -> {
                callback?.onError(
                    JalteZoError(
                        code = "sdk_not_Initialized",
                        message = "SDK is not initialized. Please Call JalteZo.initialize() first"
                    )
                )
            }

        }

    }

    /**
     * Unloads the SDK.
     */
    fun unloadSDK() {
        // All clearing of state is delegated to JalteZoInternal.reset.
        JalteZoInternal.reset()
    }
}
