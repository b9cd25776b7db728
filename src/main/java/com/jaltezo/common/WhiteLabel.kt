/*
 * Fetches a journey's white-label configuration from a remote endpoint and keeps it in one
 * process-wide object for the rest of the SDK to read. initialize builds the query parameters and
 * sends an authorized GET with Fuel. Gson parses the JSON body, and inside the response callback
 * the cached strings map and prefetch list are replaced before the logo URLs, screen flags and
 * locale are derived from that map. The suspend call returns only after the callback resumes it,
 * so a successful call has already updated every field by the time it returns. idStringMap pairs
 * Android string resource ids with keys of the same names in strings; until initialize succeeds,
 * readers see the defaults: null, false or empty collections.
 */
package com.jaltezo.common

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltezo.common.data.models.JalteZoSDKPrefetchResource
import com.jaltezo.common.data.models.JalteZoSDKWhiteLabelData
import com.jaltezo.common.log.Log
import java.io.Reader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.github.kittinunf.result.Result

/**
 * Being a Kotlin object, there is a single instance, so every class that reads these fields sees
 * the values written by the most recent successful initialize.
 */
object WhiteLabel {
    /**
     * Public and writable from outside; when it is true, initialize returns null at once and sends
     * no request, leaving every cached value as it was.
     */
    var isInitialized = false
    /**
     * The properties from here to locale have private setters, so only initialize writes them, and
     * only in its success branch; they stay null until then.
     */
    var logoUrl: String? = null
        private set
    var darkLogoUrl: String? = null
        private set
    var showStepProgressBar: Boolean? = null
        private set
    var showCustomerLogo: Boolean? = null
        private set
    var skipIntroScreen: Boolean? = null
        private set
    /**
     * Unlike the other flags this one is non-nullable: both a missing key and a never-fetched
     * configuration read as false.
     */
    var skipFinishScreen: Boolean = false
        private set
    var imgIntroUrl: String? = null
        private set
    var locale: String? = null
        private set
    /**
     * The val fixes the map reference, but its contents are cleared and refilled on each
     * successful fetch, so code holding this map sees the new entries rather than a stale copy.
     */
    val strings: HashMap<String, String> = hashMapOf()

    /**
     * Most of these names are keys looked up in the response's whiteLabelStrings.
     * JOURNEY_TEMPLATE_ID_KEY and RESPONSE_VERSION_KEY are only used as query parameter names.
     * LOCALE_KEY serves both as a parameter name and as a response key.
     */
    private const val INTRO_IMG_URL_KEY : String = "app_intro_image_url"
    private const val LOGO_URL_KEY : String = "app_main_logo_url"
    private const val DARK_LOGO_URL_KEY : String = "app_main_logo_dark_url"
    private const val SHOW_STEP_PROGRESS_BAR_KEY : String = "show_step_progress_bar"
    private const val SHOW_CUSTOMER_LOGO : String = "show_customer_logo"
    private const val JOURNEY_TEMPLATE_ID_KEY : String = "journeyDefId"
    private const val RESPONSE_VERSION_KEY : String = "response_version"
    private const val SKIP_INTRO_SCREEN_KEY : String = "skip_intro_screen"
    private const val SKIP_FINISH_SCREEN_KEY : String = "skip_finish_screen"
    private const val LOCALE_KEY : String = "locale"

    /**
     * Replaced on each successful fetch by the payload's prefetchResources, in the order the
     * payload lists them.
     */
    val prefetchResources : ArrayList<JalteZoSDKPrefetchResource> = ArrayList();

    // Fetches the white label configuration of the journey and caches its strings and flags.
    suspend fun initialize(journeyTemplateId: String, locale: String? = null, authAccessToken: String): Response? {
        Log.recordMethod();
        // A second call made while the flag is true gets null instead of a Response, so callers
        // must handle both outcomes.
        if(isInitialized) {
            return null;
        }
        // Without a locale only two parameters are sent. The locale, and "isJaltezoSdk", are added
        // only when a locale is passed.
        var params : List<Pair<String, String>> = listOf(JOURNEY_TEMPLATE_ID_KEY to journeyTemplateId,
            RESPONSE_VERSION_KEY to "2");
        // Fuel's httpGet writes these pairs into the query string in list order, for example
        // ?journeyDefId=…&locale=…&isJaltezoSdk=true&response_version=2.
        locale?.let {
            // The locale argument is only sent to the server; the stored locale property is read
            // back from the response's strings map further down and may differ from, or be missing
            // compared with, what was requested.
            params = listOf(JOURNEY_TEMPLATE_ID_KEY to journeyTemplateId, LOCALE_KEY to it, "isJaltezoSdk" to "true", RESPONSE_VERSION_KEY to "2")
        }

        // suspendCoroutine parks the caller until the Fuel callback calls resume or
        // resumeWithException. Each branch of the when below makes exactly one of those calls, so
        // the coroutine continues once per request.
        return suspendCoroutine { cont ->
            Constants.INSTANCE.getWHITE_LABEL_URL().httpGet(params)
                .header("authorization", "Bearer $authAccessToken")
                .responseObject(object : ResponseDeserializable<Any> {
                    // The deserializer is typed as Any, so the payload has to be cast back to
                    // JalteZoSDKWhiteLabelData below. Any other runtime type throws
                    // ClassCastException inside the callback, not in the caller.
                    override fun deserialize(reader: Reader): Any? = Gson().fromJson(reader, object : TypeToken<JalteZoSDKWhiteLabelData>() {}.type)
                }) { _, response, result ->
                    when (result) {
                        is Result.Success -> {
                            // result.get() returns the value produced by the anonymous
                            // deserializer above, which Gson builds from the whole response body.
                            val responsePayload = result.get() as JalteZoSDKWhiteLabelData;
                            // Clearing before adding makes a repeated successful fetch replace the
                            // list instead of appending to the previous journey's resources.
                            prefetchResources.clear()
                            prefetchResources.addAll(responsePayload.prefetchResources);
                            val labelsMap : HashMap<String, String> = responsePayload.whiteLabelStrings;
                            // Same replace-not-merge rule as prefetchResources. A key present in
                            // an earlier response but absent from this one disappears from
                            // strings.
                            strings.clear()
                            strings.putAll(labelsMap);

                            // Every derived field is read from the freshly filled strings, so a
                            // key missing from this response resets the field to null rather than
                            // keeping an earlier value.
                            logoUrl = strings[LOGO_URL_KEY]
                            darkLogoUrl = strings[DARK_LOGO_URL_KEY]
                            // Kotlin's String.toBoolean is true only for "true" in any letter
                            // case. For example "TRUE" gives true, while "yes" or "1" gives false,
                            // and a missing key leaves the field null so readers can tell it was
                            // absent.
                            showStepProgressBar = strings[SHOW_STEP_PROGRESS_BAR_KEY]?.toBoolean()
                            showCustomerLogo = strings[SHOW_CUSTOMER_LOGO]?.toBoolean()
                            skipIntroScreen = strings[SKIP_INTRO_SCREEN_KEY]?.toBoolean()
                            // The elvis fallback turns a missing key into false. With a value of
                            // "True" the field becomes true, and with "no" it becomes false.
                            skipFinishScreen = strings[SKIP_FINISH_SCREEN_KEY]?.toBoolean() ?: false
                            imgIntroUrl = strings[INTRO_IMG_URL_KEY]
                            // The this qualifier is needed because the parameter named locale
                            // shadows the property; without it, this assignment would target the
                            // read-only parameter and fail to compile.
                            this.locale = strings[LOCALE_KEY]

                            // The caller receives Fuel's raw Response, so it can check the status
                            // and headers; the parsed configuration is reached through this
                            // object's fields, not through the return value.
                            cont.resume(response)
                        }
                        is Result.Failure -> {
                            // On failure the awaiting caller gets the error thrown from
                            // initialize, and strings, prefetchResources and the derived fields
                            // keep whatever they held before the call.
                            cont.resumeWithException(result.error as FuelError)
                        }
                    }
                }
        } ;
    }

    /**
     * Each entry maps a generated R.string id to the key with the same name as that resource, so
     * text or colours for a resource id can be looked up in strings via strings[idStringMap[id]].
     * hashMapOf keeps the last value when a key repeats. Keys such as skip_intro_screen also
     * appear among the private constants above, while app_main_logo_url and the other logo and
     * image keys read by initialize have no entry here.
     */
    val idStringMap : HashMap<Int, String> = hashMapOf(
        R.string.hold_steady to "hold_steady",
        R.string.step to "step",
        R.string.im_ready to "im_ready",
        R.string.next to "next", 
        R.string.recapture_document to "recapture_document",
        R.string.document_confirm_header to "document_confirm_header",
        R.string.document_confirm_detail to "document_confirm_detail",
        R.string.document_confirm_detail_no_preview to "document_confirm_detail_no_preview",
        R.string.upload_from_gallery to "upload_from_gallery",
        R.string.image_size_gallery_accepted_msg to "image_size_gallery_accepted_msg",
        R.string.selfie_confirm_header to "selfie_confirm_header",
        R.string.selfie_confirm_detail to "selfie_confirm_detail",
        R.string.backend_error_submitting_step_msg to "backend_error_submitting_step_msg",
        R.string.error to "error",
        R.string.confirmation to "confirmation",
        R.string.yes to "yes", 
        R.string.no to "no",
        R.string.retry to "retry",
        R.string.skip to "skip",
        R.string.cancel to "cancel",
        R.string.ok to "ok",
        R.string.submit to "submit",
        R.string.start_button_text to "start_button_text",
        R.string.welcome_header to "welcome_header",
        R.string.welcome_details to "welcome_details",
        R.string.cancel_journey to "cancel_journey",
        R.string.camera_request to "camera_request",
        R.string.camera_request_message to "camera_request_message",
        R.string.camera_request_settings_message to "camera_request_settings_message",
        R.string.privacy_policy_phrase to "privacy_policy_phrase",
        R.string.privacy_policy to "privacy_policy",
        R.string.document_not_detected to "document_not_detected",
        R.string.document_too_far to "document_too_far",
        R.string.document_out_of_border to "document_out_of_border",
        R.string.document_analysing to "document_analysing",
        R.string.document_auto_capture to "document_auto_capture",
        R.string.document_manual_capture to "document_manual_capture",
        R.string.selfie_no_face_detected to "selfie_no_face_detected",
        R.string.selfie_face_too_far to "selfie_face_too_far",
        R.string.selfie_face_too_close to "selfie_face_too_close",
        R.string.selfie_face_not_aligned to "selfie_face_not_aligned",
        R.string.selfie_blink to "selfie_blink",
        R.string.selfie_smile to "selfie_smile",
        R.string.selfie_completed to "selfie_completed",
        R.string.selfie_failed to "selfie_failed",
        R.string.selfie_manual_capture to "selfie_manual_capture",
        R.string.header_dark_color to "header_dark_color",
        R.string.header_light_color to "header_light_color",
        R.string.detail_dark_color to "detail_dark_color",
        R.string.detail_light_color to "detail_light_color",
        R.string.superview_dark_color to "superview_dark_color",
        R.string.superview_light_color to "superview_light_color",
        R.string.primary_text_dark_color to "primary_text_dark_color",
        R.string.primary_text_light_color to "primary_text_light_color",
        R.string.primary_background_dark_color to "primary_background_dark_color",
        R.string.primary_background_light_color to "primary_background_light_color",
        R.string.primary_button_dark_stroke_color to "primary_button_dark_stroke_color",
        R.string.primary_button_light_stroke_color to "primary_button_light_stroke_color",
        R.string.secondary_button_dark_stroke_color to "secondary_button_dark_stroke_color",
        R.string.secondary_button_light_stroke_color to "secondary_button_light_stroke_color",
        R.string.secondary_text_dark_color to "secondary_text_dark_color",
        R.string.secondary_text_light_color to "secondary_text_light_color",
        R.string.secondary_background_dark_color to "secondary_background_dark_color",
        R.string.secondary_background_light_color to "secondary_background_light_color",
        R.string.bullet_background_color_light to "bullet_background_color_light",
        R.string.bullet_background_color_dark to "bullet_background_color_dark",
        R.string.progress_bar_fill_dark_color to "progress_bar_fill_dark_color",
        R.string.progress_bar_fill_light_color to "progress_bar_fill_light_color",
        R.string.progress_bar_empty_dark_color to "progress_bar_empty_dark_color",
        R.string.progress_bar_empty_light_color to "progress_bar_empty_light_color",
        R.string.bullet_selected_background_light_color to "bullet_selected_background_light_color",
        R.string.bullet_selected_stroke_light_color to "bullet_selected_stroke_light_color",
        R.string.bullet_selected_background_dark_color to "bullet_selected_background_dark_color",
        R.string.bullet_selected_stroke_dark_color to "bullet_selected_stroke_dark_color",
        R.string.bullet_selected_text_light_color to "bullet_selected_text_light_color",
        R.string.bullet_selected_text_dark_color to "bullet_selected_text_dark_color",
        R.string.display_jaltezo_logo to "display_jaltezo_logo",
        R.string.camera_request_denied_partially to "camera_request_denied_partially",
        R.string.camera_request_denied_fully to "camera_request_denied_fully",
        R.string.bidi_direction to "bidi_direction",
        R.string.selfie_in_camera_sub_title to "selfie_in_camera_sub_title",
        R.string.capture_from_camera to "capture_from_camera",
        R.string.restart_step to "restart_step",
        R.string.skip_intro_screen to "skip_intro_screen",
        R.string.skip_finish_screen to "skip_finish_screen",
        R.string.details_text_size_percent to "details_text_size_percent",
        R.string.bullets_text_size_percent to "bullets_text_size_percent",
        R.string.heading_text_size_percent to "heading_text_size_percent",
        R.string.title_font_name_android to "title_font_name_android",
        R.string.detail_font_name_android to "detail_font_name_android",
        R.string.button_corner_radius to "button_corner_radius",
        R.string.button_text_size_percent to "button_text_size_percent",
        R.string.camera_detail_text_size_percent to "camera_detail_text_size_percent",
        R.string.camera_title_text_size_percent to "camera_title_text_size_percent",
        R.string.loader_message_processing to "loader_message_processing",
        R.string.loader_message_loading to "loader_message_loading",
        R.string.camera_upload_button_text_android to "camera_upload_button_text_android",
        R.string.bullet_image_url_dark to "bullet_image_url_dark",
        R.string.bullet_image_url_light to "bullet_image_url_light",
        R.string.bullet_arrow_ltr_image_url to "bullet_arrow_ltr_image_url",
        R.string.bullet_arrow_rtl_image_url to "bullet_arrow_rtl_image_url",
        R.string.bullet_symbol to "bullet_symbol",
        R.string.intro_screen_header_1 to "intro_screen_header_1",
        R.string.intro_screen_header_2 to "intro_screen_header_2",
        R.string.intro_screen_document_item_text to "intro_screen_document_item_text",
        R.string.intro_screen_selfie_item_text to "intro_screen_selfie_item_text",
        R.string.finish_screen_image_url to "finish_screen_image_url",
        R.string.document_confirm_bad_quality to "document_confirm_bad_quality",
        R.string.document_confirm_no_id to "document_confirm_no_id",
        R.string.menu_status_submitted to "menu_status_submitted",
        R.string.menu_status_in_progress to "menu_status_in_progress",
        R.string.menu_status_not_applicable to "menu_status_not_applicable",
        R.string.menu_status_upload_document to "menu_status_upload_document",
        R.string.menu_status_upload_selfie to "menu_status_upload_selfie",
        R.string.menu_add_button_text to "menu_add_button_text",
        R.string.menu_screen_header_text to "menu_screen_header_text",
        R.string.menu_screen_description_text to "menu_screen_description_text",
        R.string.menu_resubmit_button_text to "menu_resubmit_button_text",
        R.string.menu_status_not_submitted to "menu_status_not_submitted",
        R.string.menu_status_incomplete to "menu_status_incomplete",
        R.string.menu_status_required to "menu_status_required",
        R.string.menu_status_optional to "menu_status_optional",
        R.string.document_category_screen_heading to "document_category_screen_heading",
        R.string.document_category_screen_description to "document_category_screen_description",
        R.string.document_screen_driving_license to "document_screen_driving_license",
        R.string.document_screen_identity_card to "document_screen_identity_card",
        R.string.document_screen_residence_permit to "document_screen_residence_permit",
        R.string.document_screen_passport to "document_screen_passport",
        R.string.document_screen_sticker_visa to "document_screen_sticker_visa",
        R.string.document_category_screen_next to "document_category_screen_next",
        R.string.nfc_document_error_nfc_turned_off to "nfc_document_error_nfc_turned_off",
        R.string.nfc_document_error_no_nfc_available to "nfc_document_error_no_nfc_available",
        R.string.selfie to "selfie",
        R.string.menu_screen_done_button_text to "menu_screen_done_button_text",
        R.string.menu_screen_continue_later_button_text to "menu_screen_continue_later_button_text",
        R.string.ml_model_downloading to "ml_model_downloading",
        R.string.video_uploading_progress_text to "video_uploading_progress_text",
        R.string.upload_failed_alert_title to "upload_failed_alert_title",
        R.string.upload_failed_alert_message to "upload_failed_alert_message",
        R.string.feedback_default_title to "feedback_default_title",
        R.string.feedback_default to "feedback_default",
        R.string.feedback_default_bullets to "feedback_default_bullets",
        R.string.error_container_light_color to "error_container_light_color",
        R.string.error_container_dark_color to "error_container_dark_color",
        R.string.error_container_light_stroke_color to "error_container_light_stroke_color",
        R.string.error_container_dark_stroke_color to "error_container_dark_stroke_color",
        R.string.error_icon_light to "error_icon_light",
        R.string.error_icon_dark to "error_icon_dark",
        R.string.error_header_light_color to "error_header_light_color",
        R.string.error_header_dark_color to "error_header_dark_color",
        R.string.error_screen_bullets_header to "error_screen_bullets_header",
        R.string.invalid_image_details to "invalid_image_details",
        R.string.invalid_image_bullets to "invalid_image_bullets",
        R.string.vpn_retry_confirm_text to "vpn_retry_confirm_text",
        R.string.try_again to "try_again",
    );
}
