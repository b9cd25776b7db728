/*
 * Error codes exposed as static constants: UNKNOWN_ERROR is the only int, with value 199, and
 * every other code is a string. Callers compare against the values, which do not always echo the
 * names, for example INVALID_STEP_ID holds "wrong_stepId" and INVALID_PARAMETERS holds
 * "empty_parameters".
 */
package com.jaltezo.sdk.data.models;

import org.jetbrains.annotations.NotNull;

/**
 * SDK error codes.
 */
public final class JalteZoErrorCode {

    /**
     * As an int compile-time constant, 199 is copied into each class that reads it, so changing it
     * needs those classes rebuilt.
     */
    public static final int UNKNOWN_ERROR = 199;
    @NotNull
    public static final String SDK_NOT_INITIALIZED = "sdk_not_Initialized";
    @NotNull
    public static final String NETWORK_ERROR = "network_error";
    @NotNull
    public static final String INVALID_FLOW_ID = "invalid_flowId";
    @NotNull
    public static final String INVALID_STEP_ID = "wrong_stepId";
    @NotNull
    public static final String NO_ACTIVE_JOURNEY_FOUND = "no_active_journey";
    @NotNull
    public static final String NO_JOURNEY_TO_RESUME = "no_journey_to_resume";
    @NotNull
    public static final String JOURNEY_BLOCKED = "journey_blocked";
    @NotNull
    public static final String JOURNEY_NOT_STARTED = "journey_not_started";
    @NotNull
    public static final String STEP_NOT_STARTED = "step_not_started";
    @NotNull
    public static final String STEP_ALREADY_CONCLUDED = "step_concluded";
    @NotNull
    public static final String FILE_TOO_LARGE = "file_too_large";
    @NotNull
    public static final String FILE_TYPE_NOT_SUPPORTED = "file_type_not_supported";
    @NotNull
    public static final String INTERNAL_ERROR = "internal_server_error";
    @NotNull
    public static final String INVALID_PARAMETERS = "empty_parameters";
    @NotNull
    public static final String ACTION_NOT_SUPPORTED = "action_not_supported";
    @NotNull
    public static final String NFC_ERROR = "nfc_error";
    @NotNull
    public static final String WRONG_CREDENTIALS = "wrong_credentials";

    /**
     * The private constructor leaves this as the only instance; the constants themselves are
     * static and need no instance.
     */
    @NotNull
    public static final JalteZoErrorCode INSTANCE = new JalteZoErrorCode();

    private JalteZoErrorCode() {
    }
}
