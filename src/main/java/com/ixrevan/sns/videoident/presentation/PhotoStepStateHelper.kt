package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.common.DocumentStatusMerger
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.dynamic.DynamicData

/**
 * The texts of the bottom sheet that asks for a document photo during the call.
 */
internal object PhotoStepStateHelper {

    class PhotoStepState(val title: CharSequence, val text: CharSequence, val uploadText: String?)

    /**
     * The texts for the side [side] of a document of the set [docSubType] ("IDENTITY" ...): those of
     * the document's own type [titleKey] ("PASSPORT" ...) first, then those of the set, then the
     * defaults.
     */
    fun createState(strings: DynamicData.Strings, docSubType: String, side: IdentitySide, titleKey: String?): PhotoStepState {
        val scene = if (side == IdentitySide.Back) "scan_backSide" else "scan_frontSide"
        fun label(name: String) = DocumentStatusMerger.resolveLabel(
            strings,
            "sns_step_${docSubType}_${scene}_$name::$titleKey",
            "sns_step_${docSubType}_${scene}_$name",
            "sns_step_defaults_${scene}_$name",
        )
        return PhotoStepState(label("title"), label("brief"), strings.get("sns_videoident_action_upload"))
    }
}
