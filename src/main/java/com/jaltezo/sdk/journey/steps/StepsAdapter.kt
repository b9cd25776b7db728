/*
 * Binds a sectioned list of journey steps into header and step rows. Each step row gets a status
 * line, a status icon or spinner, and a thumbnail. Status comes from three sources checked in
 * order: the global processing step list with the backSideCompleted flags, then the stepResults
 * map, then the step's own summary result. Both maps and onStepClick are public and set from
 * outside, and bindStepItem reads them at bind time, so changes show only after rows are rebound.
 * Taps go through handleStepClick, which uses the same in-progress test as binding before it calls
 * onStepClick.
 */
package com.jaltezo.sdk.journey.steps

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaltezo.common.data.models.JalteZoSDKThemeInternal
import com.jaltezo.common.extensions.getColor
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.UiExtensionsKt.setImageTint
import com.jaltezo.common.ui.JalteZoTextView
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.core.adapter.BaseRecyclerAdapter
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.SectionHeader
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepResult
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.utils.image.BitmapOps
import unnamed.EncryptedImageStorage

/**
 * RecyclerView adapter listing the journey steps by section together with their current status.
 */
class StepsAdapter(
    val context: Context?, private val journeyId: String, preferredThem: JalteZoSDKThemeInternal,
    pockets: Int,
    private val headerTextColor: Int,
    private val titleColor: Int,
    private val backgroundColor: Int,
    private val titleFontFamily: String,
    private val detailsTextSize: String,
    private val detailsFontFamily: String,
    sectionItemList: List<SectionHeader>
) : BaseRecyclerAdapter<SectionHeader, JourneySummaryInternal.StepSummary, StepsAdapter.HeaderViewHolder, StepsAdapter.StepViewHolder>(
    sectionItemList
) {

    /**
     * Receives the tapped step's numeric stepId as a String; while null, taps do nothing.
     */
    var onStepClick: ((String) -> Unit)? = null
    /**
     * Passed with the dark and light resource ids to the getColor extension whenever the status
     * icon is tinted.
     */
    private var theme: JalteZoSDKThemeInternal = preferredThem
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keyed by stepId. A non-null entry makes bindStepItem show its errorUserFeedbackCode in the
     * error color instead of the summary status, unless the step counts as in progress.
     */
    var stepResults: HashMap<Int, StepResult?>? = null
    /**
     * Keyed by stepId. A true entry for a step, or for the Back side step that directly follows it
     * in JalteZoInternal.processingSteps, makes isStepInProgress return true.
     */
    var backSideCompleted: HashMap<Int, Boolean>? = null

    /**
     * Returns false when processingSteps is null. Otherwise a step counts as in progress when it
     * is flagged itself, or when the next entry is a flagged Back side step. Example: with
     * processingSteps [stepId 3, stepId 4 as Back] and backSideCompleted {4: true}, step 3 counts
     * as in progress. A step missing from the list (index -1) has no next step, so it counts only
     * through its own flag.
     */
    private fun isStepInProgress(stepId: Int): Boolean {
        val allSteps = JalteZoInternal.processingSteps
        if (allSteps != null) {
            val index = allSteps.indexOfFirst { it.stepId == stepId }
            // getOrNull gives the last step no next step instead of reading past the end.
            val nextStep = if (index >= 0) JalteZoInternal.processingSteps!!.getOrNull(index + 1) else null

            // If the step itself is not flagged, it counts only through a following "Back" side step
            if (backSideCompleted?.get(stepId) != true) {
                if (nextStep?.documentSide != Step.DocumentSide.Back) return false

                // The following back side step must be flagged as well
                if (backSideCompleted?.get(nextStep.stepId) != true) return false
            }
            return true
        }

        return false
    }

    /**
     * Three guards drop the tap in turn: a step in progress by the backSideCompleted test, a
     * result with status IN_PROGRESS, and a concluded result. Only a step that passes all three
     * reaches onStepClick.
     */
    private fun handleStepClick(child: JourneySummaryInternal.StepSummary, view: View) {
        if (isStepInProgress(child.definition.stepId)) {
            return
        }

        // A step whose result is still in progress cannot be opened
        if (child.result?.status == StepStatus.IN_PROGRESS) return

        if (child.result?.isConcluded == true) {
            return
        }
        onStepClick?.invoke(child.definition.stepId.toString())
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: JalteZoTextView = itemView.findViewById(R.id.tvTitle)!!

        init {
            titleView.setTextColor(headerTextColor)
            titleView.setCustomTextSize(detailsTextSize)
            titleView.setCustomFontFamily(titleFontFamily)
        }
    }

    inner class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: JalteZoTextView = itemView.findViewById(R.id.tvTitle)!!
        val statusView: JalteZoTextView = itemView.findViewById(R.id.tvStatus)!!
        val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)!!
        val statusIconView: AppCompatImageView = itemView.findViewById(R.id.imgViewStatus)!!
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)!!

        init {
            titleView.setCustomTextSize(detailsTextSize)
            titleView.setCustomFontFamily(titleFontFamily)
            titleView.setTextColor(titleColor)
            statusView.setCustomTextSize(detailsTextSize)
            statusView.setCustomFontFamily(detailsFontFamily)
            // The cast throws ClassCastException unless the step layout's root background is a
            // GradientDrawable.
            val background = itemView.background as GradientDrawable
            background.setColor(backgroundColor)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder =
        HeaderViewHolder(inflater.inflate(R.layout.item_menu_header_jaltezo_sdk, parent, false))

    override fun onCreateStepViewHolder(parent: ViewGroup): StepViewHolder =
        StepViewHolder(inflater.inflate(R.layout.item_menu_step_jaltezo_sdk, parent, false))

    // An untitled section (all steps required, or all optional) gets no header row.
    override fun hasHeaderRow(header: SectionHeader): Boolean = header.sectionText != null

    override fun bindHeaderItem(holder: HeaderViewHolder, header: SectionHeader) {
        holder.titleView.text = header.sectionText
    }

    /**
     * Every bind first resets the title, icon and progress bar, because holders are reused and
     * would otherwise keep the previous row's state. With a null context only this reset runs, and
     * the status text, thumbnail and click listener are left as they were.
     */
    override fun bindStepItem(holder: StepViewHolder, child: JourneySummaryInternal.StepSummary) {
        holder.titleView.text = child.definition.stepTitle ?: ""
        holder.statusIconView.visibility = View.GONE
        holder.progressBar.visibility = View.GONE
        context?.let { ctx ->
            holder.statusView.setTextColor(ContextCompat.getColor(ctx, R.color.menu_status_default_color))
            setImageTint(holder.statusIconView, ctx.getColor(R.string.menu_progress_bar_dark_color, R.string.menu_progress_bar_light_color, theme))
            val stepId = child.definition.stepId
            val result = stepResults?.get(stepId)
            // The in-progress test comes first (spinner), then a stepResults entry (error code),
            // then the summary status.
            if (!isStepInProgress(child.definition.stepId)) {
                if (result != null) {
                    holder.statusView.text = result.errorUserFeedbackCode
                    holder.statusView.setTextColor(ContextCompat.getColor(ctx, R.color.menu_status_error_color))
                    holder.statusIconView.visibility = View.VISIBLE
                    BitmapOps.rotateToPlaceholder(holder.statusIconView, R.drawable.ic_arrow_right)
                } else {
                    holder.statusIconView.visibility = View.VISIBLE
                    // A null result or status, NOT_SUBMITTED and any other unlisted status all
                    // fall to the else branch, which shows not submitted with an arrow.
                    when (child.result?.status) {
                        StepStatus.INCOMPLETE -> {
                            holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_incomplete)
                            // The arrow stays only while the step is not concluded, which matches
                            // handleStepClick ignoring taps on concluded steps.
                            if (child.result?.isConcluded != true) {
                                BitmapOps.rotateToPlaceholder(holder.statusIconView, R.drawable.ic_arrow_right)
                            } else {
                                holder.statusIconView.visibility = View.GONE
                            }
                        }

                        StepStatus.SUBMITTED -> {

                            // Concluded takes precedence over hasPassedRules, so a concluded
                            // submission shows the tick even if its rules failed. hasPassedRules
                            // false shows the error title with an arrow; null or true shows plain
                            // submitted with no icon.
                            if (child.result?.isConcluded == true) {
                                holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_submitted)
                                setImageTint(holder.statusIconView, ctx.getColor(R.string.menu_progress_status_tick_dark_color, R.string.menu_progress_status_tick_light_color, theme))
                                BitmapOps.rotateToPlaceholder(holder.statusIconView, R.drawable.ic_status_tick)
                            } else if (child.result?.hasPassedRules == false) {
                                holder.statusView.text = child.result?.errorUserFeedbackTitle
                                holder.statusView.setTextColor(ContextCompat.getColor(ctx, R.color.menu_status_error_color))
                                BitmapOps.rotateToPlaceholder(holder.statusIconView, R.drawable.ic_arrow_right)
                            } else {
                                holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_submitted)
                                holder.statusIconView.visibility = View.GONE
                            }


                        }


                        // Looks the same as the in-progress branch below, and handleStepClick also
                        // blocks taps on this status.
                        StepStatus.IN_PROGRESS -> {
                            holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_in_progress)
                            holder.statusIconView.visibility = View.GONE
                            holder.progressBar.visibility = View.VISIBLE
                        }

                        else -> {
                            holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_not_submitted)
                            BitmapOps.rotateToPlaceholder(holder.statusIconView, R.drawable.ic_arrow_right)
                        }
                    }
                }
            } else {
                holder.statusView.text = ctx.getWhiteLabelString(R.string.menu_status_in_progress)
                holder.progressBar.visibility = View.VISIBLE
            }

            // The key joins journeyId and stepId with an underscore, so journey "abc" step 7 reads
            // "abc_7".
            val bitmap = EncryptedImageStorage.loadBitmap(
                ctx,
                "${journeyId}_${child.definition.stepId}",
            )
            if (bitmap != null) {
                // Clearing first cancels any Glide load started for this reused view, which could
                // otherwise finish later and replace the local bitmap.
                Glide.with(ctx).clear(holder.thumbnailView)
                holder.thumbnailView.setImageBitmap(bitmap)
            } else {
                // disallowHardwareConfig makes Glide decode into a non-hardware bitmap, so its
                // pixels stay readable from software.
                Glide.with(ctx).load(child.definition.imageUrl).fitCenter().disallowHardwareConfig().into(holder.thumbnailView)
            }
            // The listener captures this bind's child, so each rebind replaces it with the current
            // step.
            holder.itemView.setOnClickListener {
                handleStepClick(child, it)
            }

        }
    }
}
