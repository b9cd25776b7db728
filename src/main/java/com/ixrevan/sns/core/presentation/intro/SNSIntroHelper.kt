/*
 * Builds the instruction screen content for one verification step and scene from localized
 * strings. Every visible piece starts in getLabelResource. It builds three resource keys with
 * formatResourceId and lets DocumentStatusMerger.resolveLabel choose among them. An empty result
 * means that piece is left out. getContent puts title, subtitle, a single intro item and do/don't
 * items into a fixed-order list, with icons from the CoreServices icon handler.
 */
package com.ixrevan.sns.core.presentation.intro

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.Gravity
import android.view.View

import com.ixrevan.sns.core.R
import com.ixrevan.sns.core.common.DocumentStatusMerger
import com.ixrevan.sns.core.common.CoreServices
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.data.source.extensions.HtmlFormatter
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSIntroItemView
import com.ixrevan.sns.core.widget.SNSIntroLivenessItemView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

class SNSIntroHelper(
    private val extensionProvider: HtmlFormatter,
    private val strings: DynamicData.Strings,
    private val step: String,
    private val scene: String,
    private val idDocType: String?
) {

    /**
     * True when an instructions view handler is registered in CoreServices, or when the title
     * label resolves to non-empty text. No other label is checked, so without a handler, content
     * with do/don't text but no title gives false.
     */
    fun hasResources(): Boolean = CoreServices.instance.instructionsViewHandler != null || getLabelResource(Label.title).isNotEmpty()

    /**
     * Recomputed on every read: the action_continue label is resolved, then passed through the
     * HTML formatter.
     */
    val buttonText: Spanned
        get() = extensionProvider.format(getLabelResource(Label.action_continue).toString())

    private fun getLabelResource(label: Label): CharSequence {
        // Keys run from most to least specific: with document type, without it, then with the step
        // replaced by "defaults". When idDocType is null, res1 and res2 are the same key.
        val res1 = SNSIntroHelper.formatResourceId(step, scene, label, idDocType ?: "")
        val res2 = SNSIntroHelper.formatResourceId(step, scene, label, "")
        val res3 = SNSIntroHelper.formatResourceId("defaults", scene, label, "")
        return DocumentStatusMerger.resolveLabel(strings, res1, res2, res3)
    }

    /**
     * Image labels hold a name string that the icon handler turns into a Drawable, and the result
     * may be null.
     */
    private fun resolveDoIcon(context: Context): Drawable? =
        CoreServices.instance.iconHandler.onResolveIcon(context, getLabelResource(Label.doImage).toString())

    private fun resolveDontIcon(context: Context): Drawable? =
        CoreServices.instance.iconHandler.onResolveIcon(context, getLabelResource(Label.dontImage).toString())

    private fun resolveSingleIcon(context: Context): Drawable? =
        CoreServices.instance.iconHandler.onResolveIcon(context, getLabelResource(Label.image).toString())

    private fun getTitle(context: Context): View? {
        val title = getLabelResource(Label.title)
        if (title.isEmpty()) return null

        return SNSH1TextView(context).apply {
            gravity = Gravity.CENTER
            text = DocumentStatusMerger.formatText(title.toString(), context)
            // Horizontal padding only; the subtitle below also adds bottom padding.
            setPadding(context.resources.getDimensionPixelSize(R.dimen.sns_margin_small), 0, context.resources.getDimensionPixelSize(R.dimen.sns_margin_small), 0)
        }

    }

    private fun getSubtitle(context: Context): View? {
        val subtitle = getLabelResource(Label.subtitle)
        if (subtitle.isEmpty()) return null

        return SNSSubtitle2TextView(context).apply {
            gravity = Gravity.CENTER
            text = DocumentStatusMerger.formatText(subtitle.toString(), context)
            setPadding(context.resources.getDimensionPixelSize(R.dimen.sns_margin_small), 0, context.resources.getDimensionPixelSize(R.dimen.sns_margin_small), context.resources.getDimensionPixelSize(R.dimen.sns_margin_small))
        }
    }

    private fun getSingleIntro(context: Context): View? {
        val header = getLabelResource(Label.header)
        if (header.isEmpty()) return null
        // The single intro is only shown when no do/don't sections are configured
        if (getLabelResource(Label.doHeader).isNotEmpty() || getLabelResource(Label.dontHeader).isNotEmpty()) return null

        // Unlike the do/don't items, this uses the liveness item view and the plain image label
        // for its icon, and it sets no step state.
        return SNSIntroLivenessItemView(context).apply {
            title = DocumentStatusMerger.formatText(header.toString(), context)
            subtitle = DocumentStatusMerger.formatText(getLabelResource(Label.text).toString(), context)
            iconStart = resolveSingleIcon(context)
        }
    }

    private fun getDoIntro(context: Context): View? {
        val header = getLabelResource(Label.doHeader)
        if (header.isEmpty()) return null

        return SNSIntroItemView(context).apply {
            title = DocumentStatusMerger.formatText(header.toString(), context)
            subtitle = DocumentStatusMerger.formatText(getLabelResource(Label.doText).toString(), context)
            iconStart = resolveDoIcon(context)
            // Marks this item APPROVED, the counterpart of REJECTED on the don't item.
            setSnsStepState(SNSStepState.APPROVED)
        }
    }

    private fun getDontIntro(context: Context): View? {
        val header = getLabelResource(Label.dontHeader)
        if (header.isEmpty()) return null

        return SNSIntroItemView(context).apply {
            title = DocumentStatusMerger.formatText(header.toString(), context)
            subtitle = DocumentStatusMerger.formatText(getLabelResource(Label.dontText).toString(), context)
            iconStart = resolveDontIcon(context)
            setSnsStepState(SNSStepState.REJECTED)
        }
    }

    /**
     * Always five entries in this order, with null for each absent piece, so callers must skip
     * nulls. Do and don't items can appear together, but never alongside the single intro.
     */
    fun getContent(context: Context): List<View?> = listOf(
        getTitle(context),
        getSubtitle(context),
        getSingleIntro(context),
        getDoIntro(context),
        getDontIntro(context)
    )

    companion object {
        // Example: step "selfie", scene "facescan", label title and type "PASSPORT" give
        // sns_step_selfie_facescan_instructions_title::PASSPORT. An empty type drops the ::
        // suffix.
        private fun formatResourceId(step: String, scene: String, label: Label, documentType: String) = with(StringBuilder()) {
            append("sns_step_")
            append(step)
            append('_')
            append(scene)
            append("_instructions_")
            append(label.name)
            append(if (documentType.isEmpty()) "" else "::$documentType")
            toString()
        }

        data class Instructions(
            val available: Boolean,
            val step: String,
            val scene: String,
            val idDocType: String?,
            val countryCode: String?,
            val cancelOnBackPressed: Boolean,
        )

        // Constant names go into resource keys verbatim through label.name, so renaming one
        // changes which string is looked up.
        enum class Label {
            title,
            subtitle,
            header,
            text,
            doHeader,
            doText,
            dontHeader,
            dontText,
            action_continue,
            image,
            doImage,
            dontImage
        }

        // sceneName, not the constant name, is the string compared against scene values, as in
        // isBackScene.
        enum class IntroScene(val sceneName: String) {
            FACESCAN("facescan"),
            VIDEOSELFIE("videoSelfie"),
            PHOTOSELFIE("photoSelfie"),
            SCAN_FRONTSIDE("scan_frontSide"),
            SCAN_BACKSIDE("scan_backSide"),
            DATA("data"),
            CONFIRMATION("confirmation"),
            QUESTIONNAIRE("questionnaire"),
            VIDEO_IDENT("videoident"),
            GEO("geo"),
            MRTD_PREPARING("mrtd_preparing"),
            MRTD_SCANNING("mrtd_scanning"),
            MRTD_SCANNED("mrtd_scanned"),
            MRTD_FAILED("mrtd_failed"),
            PORTRAIT_SELFIE("portraitSelfie")
        }
    }

}
