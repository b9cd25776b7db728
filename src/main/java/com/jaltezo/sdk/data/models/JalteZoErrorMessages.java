/*
 * User-facing English error texts as static string constants, read by name with no instance
 * needed. Texts built with + are still single compile-time constants, so each is copied into the
 * classes that read it and edits take effect only once those classes are rebuilt.
 */
package com.jaltezo.sdk.data.models;

import org.jetbrains.annotations.NotNull;

/**
 * Error messages used by the SDK.
 */
public final class JalteZoErrorMessages {

    /**
     * Most constants share a name with one in JalteZoErrorCode. INVALID_JOURNEY_ID has no matching
     * code. NO_JOURNEY_TO_RESUME, STEP_NOT_STARTED, NETWORK_ERROR and NFC_ERROR have no message of
     * the same name.
     */
    @NotNull
    public static final String INTERNET_ERROR = "Please check your internet connection and try again.";
    /**
     * GENERIC_ERROR, INTERNET_ERROR and NFC_DEFAULT_ERROR have no error code of the same name, and
     * UNKNOWN_ERROR has no message, so pairing by name finds nothing for these.
     */
    @NotNull
    public static final String GENERIC_ERROR = "Your request could not be processed. Please try again or contact support if the issue persists.";
    @NotNull
    public static final String NFC_DEFAULT_ERROR = "Something went wong in NFC chip reading.";
    @NotNull
    public static final String NO_ACTIVE_JOURNEY_FOUND = "No active journey found";
    /**
     * Names JalteZo.initialize() as the call that must come before any other SDK use.
     */
    @NotNull
    public static final String SDK_NOT_INITIALIZED = "SDK is not initialized. Please Call JalteZo.initialize() first";
    @NotNull
    public static final String JOURNEY_BLOCKED = "Journey is Blocked. Step can not be started";
    @NotNull
    public static final String STEP_ALREADY_CONCLUDED = "This step is already concluded and can not be started again";
    @NotNull
    public static final String INVALID_JOURNEY_ID = "Journey id is invalid";
    @NotNull
    public static final String INVALID_FLOW_ID = "Flow id is invalid";
    @NotNull
    public static final String INVALID_STEP_ID = "Step id is invalid";
    @NotNull
    public static final String ACTION_NOT_SUPPORTED = "This method is not supported in this Journey Mode";
    /**
     * States a required order: startJourney or resumeJourney, then wait for onJourneyStarted or
     * onJourneyResumed, and only then call startStep.
     */
    @NotNull
    public static final String JOURNEY_NOT_STARTED =
            "You must call startJourney or resumeJourney and wait for the respective " +
            "onJourneyStarted or onJourneyResumed callback before invoking startStep";
    @NotNull
    public static final String FILE_TOO_LARGE = "Provided file size is exceeding the maximum file size";
    @NotNull
    public static final String FILE_TYPE_NOT_SUPPORTED = "This file type is not supported.";
    @NotNull
    public static final String WRONG_CREDENTIALS = "Wrong API credentials (Client Key) provided";
    @NotNull
    public static final String INTERNAL_ERROR =
            "An unexpected error occurred at server side while processing the request. " +
            "Please contact technical support for further assistance.";
    /**
     * Paired by name with the code whose value is "empty_parameters"; the text covers both an
     * empty and an invalid client key.
     */
    @NotNull
    public static final String INVALID_PARAMETERS = "Invalid/Empty Parameter (Client key is empty or Invalid)";

    @NotNull
    public static final JalteZoErrorMessages INSTANCE = new JalteZoErrorMessages();

    private JalteZoErrorMessages() {
    }
}
