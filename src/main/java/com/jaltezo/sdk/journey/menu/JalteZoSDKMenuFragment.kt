/*
 * Shows the journey's steps as a sectioned list and starts the step the user taps. An observer on
 * JalteZoInternal.journeySummary filters the step summaries, splits them into required and
 * optional groups, and refills the shared sections list. The StepsAdapter then rebuilds its rows
 * from that list. The adapter is built once, when the first non-null summary arrives, and receives
 * that same sections list. A tap makes the finish step the chosen step's next step, then runs an
 * NFC check or starts the step, by mode.
 */
package com.jaltezo.sdk.journey.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.extensions.showInfoDialog
import com.jaltezo.common.log.LogKt.TraceLog
import com.jaltezo.common.util.JalteZoSDKDeviceUtils
import com.jaltezo.common.util.NFC_STATUS
import com.jaltezo.sdk.JalteZoInternal
import com.jaltezo.sdk.R
import com.jaltezo.sdk.data.models.JourneySummaryInternal
import com.jaltezo.sdk.data.models.SectionHeader
import com.jaltezo.sdk.data.models.Step
import com.jaltezo.sdk.data.models.StepStatus
import com.jaltezo.sdk.databinding.FragmentMenuJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.steps.AppLoadingViewModel
import com.jaltezo.sdk.journey.steps.StepsAdapter
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.journey.common.JourneyMode

internal class JalteZoSDKMenuFragment : Fragment() {
    /**
     * Scoped to this fragment, while journeyViewModel is shared with the host activity and so
     * keeps retry counts and step results across fragments.
     */
    private val viewModel: AppLoadingViewModel by viewModels()
    private val journeyViewModel: JourneyViewModel by activityViewModels()
    val TAG = "MenuFragment"

    private var menuAdapter: StepsAdapter? = null
    /**
     * The same list object is passed to the StepsAdapter constructor and is cleared and refilled
     * in place on each summary update rather than replaced.
     */
    private val sections = arrayListOf<SectionHeader>()

    /**
     * Set to the current wall-clock time each time an NFC step is tapped.
     */
    private var nfcDialogStartTime: Long = 0

    /**
     * Add attempt ID if the step was previously submitted with errors
     */
    private fun addAttemptIdIfRequired(currentStep: Step.ProcessingStep) {
        // With no summary or no result for the step, stepResult is null, the condition fails and
        // nothing is counted.
        val stepResult = JalteZoInternal.journeySummary.value?.getResultByStepId(currentStep.stepId)
        // Only a submitted result that carries error feedback counts as a retry; a SUBMITTED
        // result whose errorUserFeedbackTitle is null is not counted.
        if (stepResult?.status == StepStatus.SUBMITTED &&
            stepResult.errorUserFeedbackTitle != null) {

            journeyViewModel.incrementRetryCount(currentStep.stepId)
        }
    }
    
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMenuJaltezoSdkBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceLog(TAG, "onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_menu_jaltezo_sdk,
            container,
            false
        )

        // Lets LiveData expressions in the layout update automatically.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.jaltezoMenuRecyclerview.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // Resolved once per view; both are null if the fragment has no context at this point.
        val requiredHeader = context?.getWhiteLabelString(R.string.menu_status_required)
        val optionalHeader = context?.getWhiteLabelString(R.string.menu_status_optional)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        JalteZoInternal.journeySummary.observe(viewLifecycleOwner) { journeySummary ->
            if (journeySummary == null) {
                // Dropping the adapter means the next non-null summary builds a new one through
                // setAdapter.
                menuAdapter = null
                binding.jaltezoMenuRecyclerview.adapter = null
                return@observe
            }
            // Builds the adapter only if none exists yet.
            setAdapter()
            TraceLog(TAG, "observer journeyInfo ${JalteZoInternal.journeyInfo.journeyId}")

            val requiredSteps: MutableList<JourneySummaryInternal.StepSummary> = mutableListOf()
            val optionalSteps: MutableList<JourneySummaryInternal.StepSummary> = mutableListOf()
            // Cleared first so sections from earlier updates do not pile up.
            this.sections.clear()

            // The menu keeps one row per step: finish steps are excluded, document steps appear
            // only for their front side, and selfie steps appear whatever their side.
            journeySummary.stepSummaries?.forEach { stepSummary ->
                if (stepSummary.definition.stepType != Step.StepType.Finish &&
                    (stepSummary.definition.documentSide == Step.DocumentSide.Front || stepSummary.definition.stepType == Step.StepType.Selfie)) {

                    // set the selected document category
                    stepSummary.definition.selectedDocumentCategory = JalteZoInternal.processingSteps?.firstOrNull { step -> step.stepId == stepSummary.definition.stepId }
                        ?.selectedDocumentCategory

                    // An isOptional value of null counts as required.
                    if (stepSummary.definition.isOptional == true) {
                        optionalSteps.add(stepSummary)
                    } else {
                        requiredSteps.add(stepSummary)
                    }
                }
            }

            JalteZoInternal.stepStatuses.value?.let {
                menuAdapter?.backSideCompleted = it
            }

            journeyViewModel.stepResults.value?.let {
                menuAdapter?.stepResults = it
            }

            // Headers are shown only when both groups have steps. For example, 3 required and 0
            // optional steps give one section with a null title. If both groups are empty, the
            // result is one section with an empty list.
            if (optionalSteps.isEmpty()) {
                sections.add(SectionHeader(ArrayList(requiredSteps), null))
            } else if (requiredSteps.isEmpty()) {
                sections.add(SectionHeader(ArrayList(optionalSteps), null))
            } else {
                sections.add(SectionHeader(ArrayList(requiredSteps), requiredHeader))
                sections.add(SectionHeader(ArrayList(optionalSteps), optionalHeader))
            }

            // rebuild the adapter's rows from the sections and redraw
            menuAdapter?.let { adapter ->
                adapter.items = ArrayList()
                // Rows are rebuilt from scratch each time, and notifyDataSetChanged then redraws
                // every row.
                adapter.items = adapter.buildItems(sections)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Creates the adapter once and attaches it to the RecyclerView. The !! reads throw unless the
     * journey id and every style value in the view model are loaded before the first summary
     * arrives.
     */
    private fun setAdapter() {
        if (menuAdapter == null)
            menuAdapter = StepsAdapter(
                requireActivity(),
                JalteZoInternal.journeyInfo.journeyId!!,
                JalteZoInternal.theme,
                viewModel.primaryBackgroundColor.value!!,
                viewModel.headerColor.value!!,
                viewModel.detailColor.value!!,
                viewModel.bulletBackgroundColor.value!!,
                viewModel.fontFamilyTitle.value!!,
                requireContext().getWhiteLabelString(R.string.bullets_text_size_percent),
                viewModel.fontFamily.value!!,
                sections
            ).apply {
                // The click passes the step id as a string. If processingSteps has no matching
                // step or no Finish step, first throws NoSuchElementException.
                onStepClick = { stepId ->
                    // the step after the chosen one is the finish step
                    val step =
                        JalteZoInternal.processingSteps?.first { it.stepId == stepId.toInt() }
                    step?.nextStepId =
                        JalteZoInternal.processingSteps!!.first { it.stepType == Step.StepType.Finish }.stepId

                    // For NFC Steps, first check NFC status and show appropriate dialog
                    if (step?.nfcConfig?.performNFC == true) {
                        // NFC steps go through the device check instead of starting right away.
                        checkNFCStatusAndProcessStep(step)
                    } else {
                        // AUTO mode processes the step in the view model with errorFlag set. Other
                        // modes hand the step to startStep.
                        if (JalteZoInternal.journeyMode == JourneyMode.AUTO) {
                            // Add attempt ID if needed before processing the step in AUTO mode
                            step?.let {
                                addAttemptIdIfRequired(it)
                                // Menu taps in AUTO mode pass errorFlag = true, while the NFC path
                                // calls processStep with its default.
                                journeyViewModel.processStep(it, errorFlag = true)
                            }
                        } else {
                            JalteZoInternal.startStep(requireActivity(), stepId)
                        }
                    }
                }
            }

        // Attaches the adapter only once per view, so later summaries reuse the attached adapter.
        if (binding.jaltezoMenuRecyclerview.adapter == null) {
            binding.jaltezoMenuRecyclerview.adapter = menuAdapter
        }
    }

    /**
     * Decides from the device's NFC state whether the step starts. The cast to
     * JalteZoSDKJourneyActivity means this fragment must be hosted by that activity, or a
     * ClassCastException is thrown.
     */
    private fun checkNFCStatusAndProcessStep(step: Step.ProcessingStep) {
        nfcDialogStartTime = System.currentTimeMillis()

        when (val nfcStatus =
            JalteZoSDKDeviceUtils.checkNFCStatus(requireContext())) {
            // The activity is told the status first, and then the step proceeds at once in the
            // same way as a non-NFC step.
            NFC_STATUS.AVAILABLE -> {
                (requireActivity() as JalteZoSDKJourneyActivity).onNfcStatus(nfcStatus)
                if (JalteZoInternal.journeyMode == JourneyMode.AUTO) {
                    addAttemptIdIfRequired(step)
                    journeyViewModel.processStep(step)
                } else {
                    JalteZoInternal.startStep(requireActivity(), step.stepId.toString())
                }
            }

            // The step is not started; the activity learns the status only when the dialog's
            // callback runs.
            NFC_STATUS.NOT_AVAILABLE -> {
                // Show device NFC not available dialog
                requireContext().showInfoDialog(
                    requireContext().getWhiteLabelString(R.string.error),
                    requireContext().getWhiteLabelString(
                        R.string.nfc_document_error_no_nfc_available
                    )
                ) {
                    (requireActivity() as JalteZoSDKJourneyActivity).onNfcStatus(nfcStatus)
                }
            }

            // The step is not started here either; the dialog's callback reports the status and
            // then opens the system NFC settings screen.
            NFC_STATUS.DISABLED -> {
                // Show NFC turned off dialog
                requireContext().showInfoDialog(
                    requireContext().getWhiteLabelString(R.string.error),
                    requireContext().getWhiteLabelString(
                        R.string.nfc_document_error_nfc_turned_off
                    )
                ) {
                    (requireActivity() as JalteZoSDKJourneyActivity).onNfcStatus(nfcStatus)
                    val intent = Intent(android.provider.Settings.ACTION_NFC_SETTINGS)
                    startActivity(intent)
                }
            }
        }
    }
}
