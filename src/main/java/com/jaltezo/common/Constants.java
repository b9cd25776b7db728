/*
 * Holds fixed settings for the SDK: timeouts, retry and size limits, layout fractions for camera
 * overlays, colour hex strings, request and metadata keys, and the endpoint URLs. Each endpoint
 * URL is built at class load by appending a path to a base read from the jaltezo.api.base.url
 * system property. All public URL fields except the two INITIALIZE ones stay reassignable through
 * the singleton INSTANCE, whose getters and null-checked setters read and write the static fields
 * directly. setAPI_BASE_URL rebuilds most endpoints from a new base, so it must run before any
 * single-endpoint setter whose value should survive.
 */
package com.jaltezo.common;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Constants {
    /**
     * As a compile-time constant, like the other literal constants here, it is copied into every
     * class that reads it, so changing it requires those classes to be rebuilt.
     */
    public static final boolean ENABLE_DEBUG_TOOLS = false;

    /**
     * At 8000 against 60000 for HTTP_REQUEST_TIMEOUT, summary requests get under a seventh of the
     * general limit.
     */
    public static final int JOURNEY_SUMMARY_REQUEST_TIMEOUT = 8000;
    public static final int HTTP_REQUEST_TIMEOUT = 60000;
    public static final int HTTP_RESPONSE_CODE_SUCCESS = 200;
    /**
     * 600 lies outside the standard HTTP status classes 100–599, so it cannot clash with a real
     * status code such as HTTP_RESPONSE_CODE_SUCCESS.
     */
    public static final int RESPONSE_CODE_JOURNEY_BLOCKED = 600;
    public static final int MAX_API_RETRIES = 2;
    public static final long DEFAULT_POLLING_DELAY = 3000; // time in Millis

    public static final float MAX_UPLOAD_FILE_SIZE_MB = 4.0f;
    public static final float DEFAULT_OVERLAY_ASPECT_RATIO = 1.7f;
    public static final float MAX_AVAILABLE_WIDTH_PERCENT = 0.958f;
    public static final float MAX_AVAILABLE_HEIGHT_PERCENT = 0.635f;
    public static final float DOCUMENT_OVERLAY_GUIDELINE_TOP =  0.131f;
    public static final float DOCUMENT_CAMERA_TITLE_GUIDELINE_TOP =  0.687f;
    public static final float DOCUMENT_BACK_GUIDELINE_TOP = 0.644f;

    //Text Verification
    public  static final String COLOR_TEXT_VERIFICATION = "#85F471";
    public static final String COLOR_WARNING = "#F46A20";

    /**
     * Holds the same hex string as COLOR_TEXT_VERIFICATION, but the two are separate constants, so
     * changing one leaves the other as it is.
     */
    public static final String COLOR_AUTO_CAPTURE = "#85F471";

    public static final float  SELFIE_OVAL_MAX_HEIGHT_PERCENT = 0.450f;
    public static final float  SELFIE_OVAL_SCALE = 0.770f;
    public static final float  SELFIE_OVAL_WIDTH_PERCENT = 0.730f;
    public static final long MAX_RECORDING_TIME = 60000;
    public static final long MAX_TIME_LOST_DETECTION = 10000;
    public  static final String COLOR_SELFIE_ERROR_STATE = "#FF4206";
    public  static final String COLOR_SELFIE_IN_PROCESSING = "#2F55D4";
    public  static final String COLOR_SELFIE_COMPLATED = "#4DFA73";
    public static final float  CAPTURED_BBOX_PADDING_PERCENT = 0.100f;
    public static final int ESTIMATED_MEMORY_REQUIRED_BY_SMART_PROCESSOR = 70;
    /**
     * Evaluates to 10000, the same value as MAX_TIME_LOST_DETECTION; the product is a constant
     * expression, so it is fixed at compile time.
     */
    public static final long   SMART_CAPTURE_ISSUES_TIMEOUT  =  10*1000;

    public static final String SMART_CAPTURE_VERSION = "1.0.0";

    // Constants of nfc basic step criteria
    public static final String IS_JALTEZO_SDK = "isJaltezoSdk";

    public static final String NFC_VENDOR = "Regula";
    public static final String NFC_VENDOR_SDK_VERSION = "6.6.8234";
    public static final String NFC_CRITERIA_SUCCESSFUL_MRZ = "successful_mrz";


    // Supported document categories
    public static final String DOCUMENT_CATEGORY_NATIONAL_ID = "national_id";
    public static final String DOCUMENT_CATEGORY_PASSPORT = "passport";
    public static final String DOCUMENT_CATEGORY_DRIVING_LICENSE = "driving_license";
    public static final String DOCUMENT_CATEGORY_RESIDENCE_PERMIT = "residence_permit";

    public static final String ATTEMPT_ID = "attempt_id";
    public static final String RECORD_ID = "record_id";
    public static final String DATA_ROLE = "data_role";
    public static final String DATA_ROLE_VALUE = "selfie_video";

    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_PDF = "application/pdf";

    public static final String STEP_TYPE = "step_type";
    public static final String JOURNEY_ID = "journey_id";
    public static final String STEP_ID = "step_id";

    public static final String RESPONSE_VERSION_KEY = "responseVersion";
    public static final String RESPONSE_VERSION_1 = "1";
    public  static final String  RESPONSE_VERSION_2 = "2";
    public  static final String  RESPONSE_VERSION_3 = "3";

    public static final String CANCEL_REASON_JOURNEY_BLOCKED = "JOURNEY_BLOCKED";
    public static final String CANCEL_REASON_USER_CANCELLED = "USER_CANCELLED";

    /**
     * Static fields initialise in textual order, so this line must stay above every URL built from
     * it; moved below them, those URLs would be concatenated with null and start with the text
     * "null". The property is read once, at class load, so setting it later has no effect on these
     * fields.
     */
    private static final String API_BASE_URL_CONSTANT = System.getProperty("jaltezo.api.base.url", "https://api.jaltezo.com");
    public static String METRIC_LOGGING_URL = API_BASE_URL_CONSTANT+"/metrics/send";
    public static String API_BASE_URL = API_BASE_URL_CONSTANT;
    /**
     * INITIALIZE_SDK_URL and INITIALIZE_API_BASE_URL are final and have no setters, so they keep
     * the startup base even after setAPI_BASE_URL.
     */
    public static final String INITIALIZE_SDK_URL = API_BASE_URL_CONSTANT+"/journey/client-sdk/authenticate";
    public static final String INITIALIZE_API_BASE_URL = API_BASE_URL_CONSTANT+"/journey/client-sdk-config";
    public static String WHITE_LABEL_URL = API_BASE_URL_CONSTANT+"/journey/white-label";
    public static String RESUME_JOURNEY_URL = API_BASE_URL_CONSTANT+"/journey/v2/resume-journey";
    public static String CONFIRM_STEP_URL = API_BASE_URL_CONSTANT+"/journey/confirm-captured-image";
    public static String GET_JOURNEY_DEFINITION_URL = API_BASE_URL_CONSTANT+"/journey/get-journey-definition";
    public static String GET_JOURNEY_SUMMARY = API_BASE_URL_CONSTANT+"/journey/summary";
    public static String COMPLETE_JOURNEY_URL = API_BASE_URL_CONSTANT+"/journey/v2/complete-journey";
    public static String PAUSE_JOURNEY_URL = API_BASE_URL_CONSTANT+"/journey/v2/pause-journey";
    public static String GET_UPLOAD_DATA_URL = API_BASE_URL_CONSTANT+"/journey/v2/get-data-upload-url";
    public static String ACKNOWLEDGE_DATA_UPLOADED_URL = API_BASE_URL_CONSTANT +"/journey/v2/mark-media-as-uploaded";
    public static String BILLING_TRANSACTION_API_URL = API_BASE_URL_CONSTANT +"/billing/record-transaction";
    public static String START_JOURNEY_ASYNC_URL = API_BASE_URL_CONSTANT+"/journey/v2/start-journey";
    public static String PROCESS_STEP_ASYNC_URL =  API_BASE_URL_CONSTANT+"/journey/v2/process-journey-step";
    public static String GET_CUSTOMER_JOURNEY_CONFIGS = API_BASE_URL_CONSTANT+"/journey/get-customer-profile";

    /**
     * Created after all other statics. Its methods only touch static fields, so every holder of
     * INSTANCE sees the same values, and a change made through one is visible to all.
     */
    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    /**
     * Each getter returns whatever the matching static field holds at call time, including changes
     * made by a setter or by setAPI_BASE_URL.
     */
    @NotNull
    public final String getACKNOWLEDGE_DATA_UPLOADED_URL() {
        return ACKNOWLEDGE_DATA_UPLOADED_URL;
    }


    @NotNull
    public final String getAPI_BASE_URL() {
        return API_BASE_URL;
    }

    @NotNull
    public final String getBILLING_TRANSACTION_API_URL() {
        return BILLING_TRANSACTION_API_URL;
    }

    @NotNull
    public final String getCOMPLETE_JOURNEY_URL() {
        return COMPLETE_JOURNEY_URL;
    }

    @NotNull
    public final String getCONFIRM_STEP_URL() {
        return CONFIRM_STEP_URL;
    }

    @NotNull
    public final String getGET_CUSTOMER_JOURNEY_CONFIGS() {
        return GET_CUSTOMER_JOURNEY_CONFIGS;
    }

    @NotNull
    public final String getGET_JOURNEY_DEFINITION_URL() {
        return GET_JOURNEY_DEFINITION_URL;
    }

    @NotNull
    public final String getGET_JOURNEY_SUMMARY() {
        return GET_JOURNEY_SUMMARY;
    }

    @NotNull
    public final String getGET_UPLOAD_DATA_URL() {
        return GET_UPLOAD_DATA_URL;
    }

    @NotNull
    public final String getMETRIC_LOGGING_URL() {
        return METRIC_LOGGING_URL;
    }

    @NotNull
    public final String getPAUSE_JOURNEY_URL() {
        return PAUSE_JOURNEY_URL;
    }

    @NotNull
    public final String getPROCESS_STEP_ASYNC_URL() {
        return PROCESS_STEP_ASYNC_URL;
    }

    @NotNull
    public final String getRESUME_JOURNEY_URL() {
        return RESUME_JOURNEY_URL;
    }

    @NotNull
    public final String getSTART_JOURNEY_ASYNC_URL() {
        return START_JOURNEY_ASYNC_URL;
    }

    @NotNull
    public final String getWHITE_LABEL_URL() {
        return WHITE_LABEL_URL;
    }

    /**
     * Each single-endpoint setter rejects null through the Kotlin intrinsic check and then
     * replaces only its own field. A later setAPI_BASE_URL call overwrites it again for every
     * endpoint that method rebuilds.
     */
    public final void setACKNOWLEDGE_DATA_UPLOADED_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        ACKNOWLEDGE_DATA_UPLOADED_URL = url;
    }

    // Rebuilds every journey endpoint from the new base URL
    public final void setAPI_BASE_URL(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The new base is appended to as given, with no normalisation. For value "B", the
        // white-label URL becomes "B/journey/white-label"; a trailing slash on value would produce
        // a double slash in every path. The this-qualified assignments write the shared static
        // fields.
        this.API_BASE_URL = value;
        this.WHITE_LABEL_URL = value+"/journey/white-label";
        this.RESUME_JOURNEY_URL = value+"/journey/v2/resume-journey";
        this.CONFIRM_STEP_URL = value+"/journey/confirm-captured-image";
        this.GET_JOURNEY_DEFINITION_URL = value+"/journey/get-journey-definition";
        this.GET_JOURNEY_SUMMARY = value+"/journey/summary";
        this.COMPLETE_JOURNEY_URL = value+"/journey/v2/complete-journey";
        this.PAUSE_JOURNEY_URL = value+"/journey/v2/pause-journey";
        this.GET_UPLOAD_DATA_URL = value+"/journey/v2/get-data-upload-url";
        this.ACKNOWLEDGE_DATA_UPLOADED_URL = value+"/journey/v2/mark-media-as-uploaded";
        this.BILLING_TRANSACTION_API_URL = value+"/billing/record-transaction";
        this.START_JOURNEY_ASYNC_URL = value+"/journey/v2/start-journey";
        this.PROCESS_STEP_ASYNC_URL = value+"/journey/v2/process-journey-step";
        // GET_CUSTOMER_JOURNEY_CONFIGS and the two INITIALIZE URLs are not rebuilt here, so they
        // keep the base read at class load.
        this.METRIC_LOGGING_URL = value+"/metrics/send";
    }

    public final void setBILLING_TRANSACTION_API_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        BILLING_TRANSACTION_API_URL = url;
    }

    public final void setCOMPLETE_JOURNEY_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        COMPLETE_JOURNEY_URL = url;
    }

    public final void setCONFIRM_STEP_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        CONFIRM_STEP_URL = url;
    }

    public final void setGET_CUSTOMER_JOURNEY_CONFIGS(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        GET_CUSTOMER_JOURNEY_CONFIGS = url;
    }

    public final void setGET_JOURNEY_DEFINITION_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        GET_JOURNEY_DEFINITION_URL = url;
    }

    public final void setGET_JOURNEY_SUMMARY(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        GET_JOURNEY_SUMMARY = url;
    }

    public final void setGET_UPLOAD_DATA_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        GET_UPLOAD_DATA_URL = url;
    }

    public final void setMETRIC_LOGGING_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        METRIC_LOGGING_URL = url;
    }

    public final void setPAUSE_JOURNEY_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        PAUSE_JOURNEY_URL = url;
    }

    public final void setPROCESS_STEP_ASYNC_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        PROCESS_STEP_ASYNC_URL = url;
    }

    public final void setRESUME_JOURNEY_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        RESUME_JOURNEY_URL = url;
    }

    public final void setSTART_JOURNEY_ASYNC_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        START_JOURNEY_ASYNC_URL = url;
    }

    public final void setWHITE_LABEL_URL(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        WHITE_LABEL_URL = url;
    }
}
