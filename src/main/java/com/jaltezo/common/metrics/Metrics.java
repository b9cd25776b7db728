/*
 * Collects the string constants used as metric and event names, as attribute keys, and as the
 * fixed values some of those keys take, all as public static final literals on a singleton with a
 * private constructor. Nothing here builds or sends metrics; callers pick a key and, where one is
 * listed, one of its values. Because each constant is a compile-time String literal, Java copies
 * it into every class that reads it, so after a value changes, all code that uses it must be
 * recompiled to see the new text.
 */
package com.jaltezo.common.metrics;

import org.jetbrains.annotations.NotNull;

public final class Metrics {
   /**
    * Keys begin here; each constant's value, not its Java name, is the text that appears in the
    * data, and several names differ from their values.
    */
   @NotNull
   public static final String TAG = "tag";
   @NotNull
   public static final String API_URL = "api_url";
   @NotNull
   public static final String IS_DEVICE_ROOTED = "is_device_rooted";
   @NotNull
   public static final String STEP_ID = "step_id";
   @NotNull
   public static final String STEP_TYPE = "step_type";
   @NotNull
   public static final String STEP_STATUS = "step_status";
   @NotNull
   public static final String USER_ERROR_CODE = "user_error_code";
   @NotNull
   public static final String JOURNEY_ID = "journey_id";
   @NotNull
   public static final String JOURNEY_DEF_ID = "journey_def_id";
   @NotNull
   public static final String HOST_APP_NAME = "host_app_name";
   @NotNull
   public static final String HOST_APP_VERSION = "host_app_version";
   @NotNull
   public static final String USER_ID = "user_id";
   @NotNull
   public static final String CUSTOMER_ID = "customer_id";
   @NotNull
   public static final String RESPONSE_STATUS_CODE = "response_status_code";
   @NotNull
   public static final String USER_ACTION = "user_action";
   @NotNull
   public static final String CANCEL_TYPE = "cancel_type";
   @NotNull
   public static final String CAPTURE_METHOD = "capture_method";
   @NotNull
   public static final String ALL_BLOCK_REASON_CODES = "all_block_reason_codes";
   @NotNull
   public static final String BLOCKED_TRANSACTION_SCREEN_SPENT_TIME = "blocked_transaction_screen_spent_time";
   @NotNull
   public static final String BLOCK_REASON_CODE = "block_reason_code";
   /**
    * The key text is "selected_type", so a search of the data for "selected_document_type" finds
    * nothing.
    */
   @NotNull
   public static final String SELECTED_DOCUMENT_TYPE = "selected_type";
   @NotNull
   public static final String IS_EMULATOR = "is_emulator";
   @NotNull
   public static final String SCREEN_RESOLUTION = "screen_resolution";
   @NotNull
   public static final String DEVICE_LANGUAGE = "device_language";
   /**
    * These two keys, like ALWAYS_DISPLAY_CAPTURE_BUTTON, carry an "sdk_" prefix in the value that
    * the Java name drops.
    */
   @NotNull
   public static final String OVERLAY_ASPECT_RATIO = "sdk_overlay_aspect_ratio";
   @NotNull
   public static final String DISPLAY_DOCUMENT_WATERMARK = "sdk_display_document_watermark";
   /**
    * Judged by their names, constants sharing a prefix such as USER_ACTION_ or CANCEL_TYPE_ are
    * values for the key of that name rather than keys themselves; their strings are bare words
    * without the key text.
    */
   @NotNull
   public static final String USER_ACTION_CLOSE_JOURNEY = "close_journey";
   @NotNull
   public static final String USER_ACTION_RETRY_JOURNEY = "retry_journey";
   @NotNull
   public static final String CANCEL_TYPE_USER = "user_step_cancel";
   /**
    * CANCEL_USER_STEP_SKIP and CANCEL_JOURNEY_USER lack the CANCEL_TYPE_ prefix, but their values
    * follow the same user_ pattern as the cancel types around them; CANCEL_TYPE_NONE sits further
    * down.
    */
   @NotNull
   public static final String CANCEL_USER_STEP_SKIP = "user_step_skip";
   @NotNull
   public static final String CANCEL_TYPE_USER_GO_BACK = "user_go_back";
   @NotNull
   public static final String CANCEL_TYPE_USER_RETRY = "user_retry";
   @NotNull
   public static final String CANCEL_TYPE_APP_MINIMIZE = "app_minimization";
   @NotNull
   public static final String CANCEL_TYPE_LARGE_IMAGE_SIZE = "big_image_exception";
   @NotNull
   public static final String CANCEL_JOURNEY_USER = "user_journey_cancel";
   @NotNull
   public static final String CAN_RETRY = "can_retry";
   /**
    * Constants with the METRIC_ prefix keep it in Java only; their values have no such prefix, and
    * the screen timings among them all end in _spent_time.
    */
   @NotNull
   public static final String METRIC_SYSTEM_INFORMATION = "system_information";
   @NotNull
   public static final String METRIC_MENU_SCREEN_SPENT_TIME = "menu_screen_spent_time";
   @NotNull
   public static final String METRIC_CAMERA_PERMISSION_SCREEN_SPENT_TIME = "camera_permission_screen_spent_time";
   @NotNull
   public static final String METRIC_DOC_CATEGORY_SELECTION_SCREEN_SPENT_TIME = "doc_category_selection_screen_spent_time";
   @NotNull
   public static final String METRIC_ERROR_FEEDBACK_SCREEN_SPENT_TIME = "error_feedback_screen_spent_time";
   @NotNull
   public static final String METRIC_INTRO_SCREEN_SPENT_TIME = "intro_screen_spent_time";
   @NotNull
   public static final String METRIC_STEP_SCREEN_SPENT_TIME = "step_screen_spent_time";
   @NotNull
   public static final String METRIC_CAPTURE_SCREEN_SPENT_TIME = "capture_screen_spent_time";
   @NotNull
   public static final String METRIC_CONFIRMATION_SCREEN_SPENT_TIME = "confirmation_screen_spent_time";
   @NotNull
   public static final String METRIC_FILE_PICKER_SCREEN_SPENT_TIME = "file_picker_screen_spent_time";
   @NotNull
   public static final String METRIC_NFC_CHIP_READ_SPENT_TIME = "nfc_chip_read_spent_time";
   @NotNull
   public static final String METRIC_NFC_DOCUMENT_CAPTURE_SPENT_TIME = "nfc_document_capture_spent_time";
   @NotNull
   public static final String METRIC_NFC_DIALOG_SPENT_TIME = "nfc_dialog_spent_time";
   @NotNull
   public static final String METRIC_NFC_CHIP_READ_EXCEPTION = "nfc_chip_read_exception";
   @NotNull
   public static final String METRIC_NFC_DOCUMENT_CAPTURE_EXCEPTION = "nfc_document_capture_exception";
   @NotNull
   public static final String CAPTURE_TYPE = "capture_type";
   @NotNull
   public static final String METRIC_REQUEST_TIME = "request_time";
   @NotNull
   public static final String NFC_STATUS = "nfc_status";
   /**
    * The three NFC_STATUS_ values are plain lowercase words with no key prefix, so the same text
    * could appear under other keys; CANCEL_TYPE_NONE's "none" is a bare value of the same kind.
    */
   @NotNull
   public static final String NFC_STATUS_DISABLED = "disabled";
   @NotNull
   public static final String NFC_STATUS_ENABLED = "enabled";
   @NotNull
   public static final String NFC_STATUS_NOT_AVAILABLE = "not_available";
   @NotNull
   public static final String METRIC_PROCESS_SELFIE_FRAME_EXCEPTION = "process_selfie_frame_exception";
   @NotNull
   public static final String METRIC_DECODING_RESPONSE_EXCEPTION = "decoding_response_exception";
   @NotNull
   public static final String CANCEL_TYPE_NONE = "none";
   @NotNull
   public static final String USER_PERMISSION_RESPONSE = "user_permission_response";
   @NotNull
   public static final String METRIC_PROCESS_DOCUMENT_FRAME_EXCEPTION = "process_document_frame_exception";
   @NotNull
   public static final String DEVICE_ORIENTATION = "device_orientation";
   /**
    * Only "landscape" and "portrait" are defined as orientation values; no value exists here for
    * any other orientation.
    */
   @NotNull
   public static final String DEVICE_ORIENTATION_LANDSCAPE = "landscape";
   @NotNull
   public static final String DEVICE_ORIENTATION_PORTRAIT = "portrait";
   @NotNull
   public static final String METRIC_GENERAL_EXCEPTION = "general_exception";
   /**
    * The four latency keys share the _frame_latency suffix, one for each kind of frame processing
    * named in the key.
    */
   @NotNull
   public static final String OBJECT_DETECTION_FRAME_LATENCY = "object_detection_frame_latency";
   @NotNull
   public static final String QUALITY_FRAME_LATENCY = "quality_frame_latency";
   @NotNull
   public static final String OCR_FRAME_LATENCY = "ocr_frame_latency";
   @NotNull
   public static final String FACE_FRAME_LATENCY = "face_frame_latency";
   @NotNull
   public static final String PROCESS_RESULT = "process_result";
   /**
    * The key text is "is_done_button_enabled", without the menu_screen part of the Java name.
    */
   @NotNull
   public static final String MENU_SCREEN_DONE_BUTTON_ENABLED = "is_done_button_enabled";
   @NotNull
   public static final String COOL_DOWN_UNTIL = "cool_down_until";
   /**
    * This is the only constant with the NAMESPACE_ prefix; it is named as a namespace rather than
    * as a key or a value.
    */
   @NotNull
   public static final String NAMESPACE_FRONTEND_EXCEPTION = "metrics_frontend_exception";
   /**
    * The three journey mode values all end in _async; by name they belong with SDK_JOURNEY_MODE,
    * though nothing in this class ties them together.
    */
   @NotNull
   public static final String JOURNEY_MODE_SEQUENTIAL = "simple_sequential_async";
   @NotNull
   public static final String JOURNEY_MODE_DYNAMIC = "dynamic_async";
   @NotNull
   public static final String JOURNEY_MODE_MENU_BASED = "simple_menu_based_async";
   @NotNull
   public static final String TOTAL_STEPS_NUMBER = "total_steps_number";
   @NotNull
   public static final String SDK_JOURNEY_MODE = "sdk_journey_mode";
   @NotNull
   public static final String SDK_SESSION_ID = "sdk_session_id";
   @NotNull
   public static final String ISSUES = "issues";
   @NotNull
   public static final String IMAGE_RESOLUTION = "image_resolution";
   @NotNull
   public static final String MEDIA_SOURCE = "media_source";
   @NotNull
   public static final String MODEL_DOWNLOAD_ISSUE = "model_download_issue";
   @NotNull
   public static final String RAW_RESPONSE = "raw_response";
   @NotNull
   public static final String ALWAYS_DISPLAY_CAPTURE_BUTTON = "sdk_always_display_capture_button";
   /**
    * Only two step status values are defined here, for STEP_STATUS by name; other status strings,
    * if used, come from elsewhere.
    */
   @NotNull
   public static final String STEP_STATUS_NOT_STARTED = "not_started";
   @NotNull
   public static final String STEP_STATUS_PROCESSED_WITH_ERROR = "processed_with_error";
   @NotNull
   public static final String SDK_RETRY_NO = "sdk_retry_no";
   /**
    * The menu actions split into step-level values (step_retry, step_new) and journey-level values
    * (interrupt_journey, complete_journey), and none of them carries a key prefix.
    */
   @NotNull
   public static final String MENU_ACTION_STEP_RETRY = "step_retry";
   @NotNull
   public static final String MENU_ACTION_STEP_NEW = "step_new";
   @NotNull
   public static final String MENU_ACTION_INTERRUPT_JOURNEY = "interrupt_journey";
   @NotNull
   public static final String MENU_ACTION_COMPLETE_JOURNEY = "complete_journey";
   @NotNull
   public static final String ATTEMPT_ID = "attempt_id";
   /**
    * The key text is "touches_count", not "screen_touch_count".
    */
   @NotNull
   public static final String SCREEN_TOUCH_COUNT = "touches_count";
   /**
    * Together with the private constructor, this is the only Metrics object, though every member
    * is static and needs no instance.
    */
   @NotNull
   public static final Metrics INSTANCE = new Metrics();

   private Metrics() {
   }
}
