package com.jaltezo.sdk

import android.content.Context
import com.jaltezo.sdk.data.models.JalteZoError
import com.jaltezo.sdk.data.models.JalteZoTheme
import com.jaltezo.sdk.data.models.JourneyInfo
import com.jaltezo.sdk.journey.common.JourneyMode

/**
 * JalteZo SDK
 *
 * Provides functionality for integrating JalteZo identity verification services.
 * The SDK follows a specific initialization sequence:
 * 1. First call [initialize] with your client key
 * 2. Then call [startJourney], or [resumeJourney] with your parameters and callbacks
 */
object JalteZo {

    /**
     * Initializes the JalteZo SDK with the specified configuration.
     *
     * This must be the first method called before any journey operations.
     *
     * @param clientKey The unique client key provided by JalteZo
     * @param theme The visual theme configuration for the SDK UI components
     * @param onError Callback for initialization errors
     *
     * @required all parameters are required
     */
    @Synchronized
    fun initialize(
        clientKey: String,
        theme: JalteZoTheme,
        onError: (JalteZoError) -> Unit
    ) {
        // @Synchronized locks the JalteZo object, so overlapping initialize calls made through this
        // object run one at a time before reaching the shared internal state.
        JalteZoInternal.initialize(
            clientKey = clientKey,
            theme = theme,
            onError = onError,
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
     *
     * @required [context] , [flowId] and [journeyCallbacks]
     */
    fun startJourney(
        context: Context,
        flowId: String,
        referenceId: String? = null,
        authToken: String? = null,
        parameters: HashMap<String, String>? = null,
        journeyCallbacks: JalteZoJourneyCallbacks,
    ) {
        // The action must be set before startJourney runs, since both start and resume go through
        // the same internal entry point. Step callbacks are null because AUTO mode doesn't drive
        // individual steps.
        JalteZoInternal.initJourneyAction = JalteZoInternal.InitJourneyAction.START_JOURNEY
        JalteZoInternal.startJourney(
            context = context,
            flowId = flowId,
            referenceId = referenceId,
            authToken = authToken,
            journeyMode = JourneyMode.AUTO,
            parameters = parameters,
            journeyCallback = journeyCallbacks,
            stepCallback = null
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
     *
     * @required [context] , [flowId] , [journeyId] and [journeyCallbacks]
     */
    fun resumeJourney(
        context: Context,
        flowId: String,
        journeyId: String,
        authToken: String? = null,
        journeyCallbacks: JalteZoJourneyCallbacks,
    ) {
        // The action and journeyInfo are both set before startJourney, which is what turns this
        // call into a resume.
        JalteZoInternal.initJourneyAction = JalteZoInternal.InitJourneyAction.RESUME_JOURNEY
        // This replaces journeyInfo with one that carries only the journey id to resume. Reference
        // id and parameters are passed as null because a resumed journey doesn't take new ones.
        JalteZoInternal.journeyInfo = JourneyInfo(journeyId = journeyId)
        JalteZoInternal.startJourney(
            context = context,
            flowId = flowId,
            referenceId = null,
            authToken = authToken,
            journeyMode = JourneyMode.AUTO,
            parameters = null,
            journeyCallback = journeyCallbacks,
            stepCallback = null
        )
    }

    /**
     * Checks if the device is currently blocked from starting a journey.
     *
     * @param context The application context
     * @return Boolean indicating whether the journey is cooling down
     */
    fun isDeviceBlocked(context: Context): Boolean {
        // A blocked device is the same thing as a journey that is still in its cooling-down
        // period.
        return JalteZoInternal.isJourneyCoolingDown(context)
    }
}
