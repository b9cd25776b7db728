/*
 * Defines the data for one step of a journey as read from JSON, with each @SerializedName giving
 * the key a property is read from and written to. A Step pairs a nullable journeyId with the
 * ProcessingStep to run, plus an optional step result and journey summary. ProcessingStep holds
 * the step's screen, capture and NFC settings. Its derived flags are computed on each read from
 * stepType, documentSide, documentOverlayAspectRatio and selectedDocumentCategory, so later
 * changes to the var properties show up in them. The nested enums and small classes describe the
 * values that appear inside a ProcessingStep.
 */
package com.jaltezo.sdk.data.models

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class Step(
    @SerializedName("journeyId")
    val journeyId: String?,
    @SerializedName("processingStep")
    val processingStep: ProcessingStep,
    @SerializedName("step_result")
    val stepResult: StepResult? = null,
    @SerializedName("journey_summary")
    val journeySummary: JourneySummaryInternal? = null
) {

    enum class StepState {
        Prompt, Gallery, Camera, Confirm, Finish, DocumentCategory, ErrorFeedback
    }

    /**
     * The JSON values match the constant names one for one, so renaming a constant alone does not
     * change what is read or written.
     */
    enum class BacksideBehavior {
        @SerializedName("Always")
        Always,

        @SerializedName("DependsOnDoc")
        DependsOnDoc,

        @SerializedName("Never")
        Never
    }

    enum class ChipDataSubmissionMode {
        @SerializedName("ChipPhotoOnly")
        ChipPhotoOnly,

        @SerializedName("ChipDataNoDocumentImage")
        ChipDataNoDocumentImage,

        @SerializedName("ChipDataAndDocumentImage")
        ChipDataAndDocumentImage,

        @SerializedName("NoSubmission")
        NoSubmission
    }

    /**
     * JSON uses the lowercase forms "side" and "center" while the Kotlin names are capitalised, so
     * both sides must change together.
     */
    enum class TextAlignment {
        @SerializedName("side")
        Side,

        @SerializedName("center")
        Center
    }

    /**
     * Every threshold defaults to 0.5F and timeToCapture defaults to 3000 when the constructor is
     * called without them.
     */
    data class SmartCaptureQualityConfig(
        @SerializedName("good_quality_threshold")
        val goodQualityThreshold: Float = 0.5F,
        @SerializedName("blur_threshold")
        val blurThreshold: Float = 0.5F,
        @SerializedName("glare_threshold")
        val glareThreshold: Float = 0.5F,
        @SerializedName("light_threshold")
        val lightThreshold: Float = 0.5F,
        @SerializedName("over_exposure_threshold")
        val overExposureThreshold: Float = 0.5F,
        @SerializedName("none_id_threshold")
        val noneIdThreshold: Float = 0.5F,
        @SerializedName("time_to_capture")
        val timeToCapture: Long = 3000
    )

    data class ProcessingStep(
        @SerializedName("step_id")
        val stepId: Int,

        @SerializedName("step_type")
        var stepType: StepType?,

        @SerializedName("user_prompt")
        val userPrompt: String,
        @SerializedName("user_prompt_title")
        val userPromptTitle: String,

        @SerializedName("document_side")
        val documentSide: DocumentSide?,

        @SerializedName("image_url")
        val imageUrl: String?,

        @SerializedName("page_url")
        val pageUrl: String?,

        @SerializedName("selfie_actions")
        val selfieActionsDefinition: SelfieActionsDefinition,

        @SerializedName("allow_file_upload")
        val allowFileUpload: Boolean = false,

        @SerializedName("enable_frontend_quality_check")
        val enableQualityCheck: Boolean = false,

        @SerializedName("smart_capture_config")
        val smartCaptureQualityConfig: SmartCaptureQualityConfig? = null,

        @SerializedName("document_overlay_aspect_ratio")
        val documentOverlayAspectRatio: Float? = null,

        @SerializedName("show_document_watermark")
        val showDocumentWatermark: Boolean? = null,

        @SerializedName("always_display_capture_button")
        val alwaysDisplayCaptureButton: Boolean? = null,

        @SerializedName("allow_skip")
        val canBeSkipped: Boolean? = null,

        @SerializedName("user_prompt_details_format")
        val detailsFormat: UserPromptFormat? = null,

        @SerializedName("user_prompt_title_format")
        val titleFormat: UserPromptFormat? = null,

        @SerializedName("user_prompt_bullets")
        val bullets: UserPromptBullets? = null,

        @SerializedName("skip_error_screen")
        val skipErrorScreen: Boolean? = null,

        @SerializedName("enable_tap_to_focus")
        val enableTapToFocus: Boolean = false,

        @SerializedName("skip_prompt_screen")
        val skipPromptScreen: Boolean? = null,

        @SerializedName("skip_confirm_screen")
        val skipConfirmScreen: Boolean? = null,

        @SerializedName("client_step_title")
        val clientStepTitle: String? = null,

        @SerializedName("step_title")
        val stepTitle : String? = null,

        @SerializedName("in_camera_instructions")
        val inCameraInstructions: String? = null,

        @SerializedName("ui_step_number")
        val uiStepNumber : Int = 0,

        @SerializedName("next_step_id")
        var nextStepId: Int? = -1,

        @SerializedName("backside_behavior")
        var backsideBehavior: BacksideBehavior?,

        @SerializedName("document_category_manual_selection")
        var documentCategorySelection: DocumentCategorySelection?,

        @SerializedName("is_optional")
        val isOptional: Boolean? = null,

        @SerializedName("nfc_config")
        var nfcConfig: NFCConfig?,

        @SerializedName("prefer_4k_image_resolution")
        var prefer4KResolution: Boolean?,

        @SerializedName("record_capture_session")
        var recordCaptureSession: Boolean?,

        var selectedDocumentCategory: DocumentCategory?

    ) {
        // A missing ratio counts as 0F, so null gives true, 1.2F gives true, and 1.5F or any
        // larger value gives false.
        val isAspectRatioOverlapping: Boolean
            get() = (documentOverlayAspectRatio ?: 0F) < 1.5F

        val isSelfieStep get() = stepType == StepType.Selfie
        val isDocumentStep get() = stepType == StepType.Document
        val isFinishStep get() = stepType == StepType.Finish
        // Both conditions must hold, so a Selfie step whose documentSide is Front still reports
        // false here.
        val isDocumentSideFront get() = isDocumentStep && (documentSide == DocumentSide.Front)
        val isDocumentSideBack get() = isDocumentStep && (documentSide == DocumentSide.Back)
        // The safe call makes a null category compare null with 1, which gives false rather than
        // an error. A category whose totalSides is 2 also gives false.
        val isOneSidedDocument get() = (selectedDocumentCategory?.totalSides == 1)
        // Returns null when no category has been selected yet, so callers must handle the null
        // case separately from a real count.
        fun getSidesCount(): Int? {
            return selectedDocumentCategory?.totalSides
        }
    }

    /**
     * chipDataSubmission is nullable and stays apart from performNFC, so a config can turn NFC on
     * while leaving the submission mode unset.
     */
    data class NFCConfig(
        @SerializedName("perform_nfc")
        val performNFC: Boolean,
        @SerializedName("submission_mode")
        val chipDataSubmission: ChipDataSubmissionMode?
    )

    /**
     * The setters are private, so maxFailedActions and retryCount can only change inside this
     * class. Both start at 0, and selfieActions starts as an empty list.
     */
    class SelfieActionsDefinition {
        @SerializedName("max_failed_actions")
        var maxFailedActions: Int = 0
            private set

        @SerializedName("retry_count")
        var retryCount: Int = 0
            private set

        @SerializedName("actions")
        val selfieActions: List<SelfieAction> = emptyList()
    }

    /**
     * Every property has a default, so a SelfieAction can be built with no arguments, giving a
     * null type, timeout 0 and a null severity.
     */
    data class SelfieAction(

        @SerializedName("type") val type: SelfieActionType? = null,
        @SerializedName("timeout") var timeout: Long = 0,
        @SerializedName("severity") var severity: String? = null
    )

    data class UserPromptFormat(
        @SerializedName("text_alignment")
        val textAlignment: TextAlignment? = null
    )

    data class UserPromptBullets(
        @SerializedName("items")
        val items: List<String>? = null
    )

    enum class StepType {
        @SerializedName("Document")
        Document,

        @SerializedName("Selfie")
        Selfie,

        @SerializedName("UserCorrection")
        UserCorrection,

        @SerializedName("Finish")
        Finish,

        @SerializedName("NFC")
        NFC
    }

    enum class DocumentSide {
        @SerializedName("Back")
        Back,

        @SerializedName("Front")
        Front
    }

    /**
     * The JSON values carry a "selfie_" prefix that the Kotlin constants drop, for example
     * "selfie_blink" maps to Blink.
     */
    enum class SelfieActionType {
        @SerializedName("selfie_blink")
        Blink,

        @SerializedName("selfie_smile")
        Smile
    }

    /**
     * Maps a category key string to that category's side count and enabled flag.
     */
    data class ManualSelectionConfig(
        @SerializedName("document_categories")
        val documentCategories: HashMap<String, DocumentCategoryConfig>
    )

    enum class DocumentCategorySelectionMethod {
        @SerializedName("manual")
        Manual,

        @SerializedName("model")
        Model,

        @SerializedName("disabled")
        Disabled
    }

    /**
     * Both fields are non-null, so the manual selection config is expected even when the method is
     * Model or Disabled.
     */
    data class DocumentCategorySelection(
        @SerializedName("selection_method")
        val selectionMethod: DocumentCategorySelectionMethod,
        @SerializedName("manual_selection_config")
        val manualSelectionConfig: ManualSelectionConfig
    )

    /**
     * documentSidesCount is a plain Int with no range check here, so zero or a negative count is
     * accepted as given.
     */
    data class DocumentCategoryConfig(
        @SerializedName("document_sides_count")
        val documentSidesCount: Int,
        @SerializedName("is_enabled")
        val isEnabled: Boolean
    )
}
