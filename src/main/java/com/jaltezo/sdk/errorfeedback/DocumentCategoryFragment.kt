/*
 * Lets the user pick which identity document category to capture for the current journey step,
 * keeping all state in the activity-scoped JourneyViewModel. onViewCreated turns the step's
 * enabled manual-selection configuration into DocumentCategory entries, restores any category
 * already chosen for the step and stores both in the view model, which the layout binding
 * receives. Row taps arrive through the BitmapOps listener, which updates the selection and
 * refreshes the affected rows. onStart starts the screen timer, and onStop logs the time spent,
 * tagged with the step id, the chosen type and the touch count.
 */
package com.jaltezo.sdk.errorfeedback

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaltezo.common.extensions.getWhiteLabelString
import com.jaltezo.common.metrics.Dimension
import com.jaltezo.sdk.R
import com.jaltezo.sdk.utils.image.BitmapOps
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import com.jaltezo.sdk.data.models.DocumentCategory
import com.jaltezo.sdk.data.models.DocumentCategoryType
import com.jaltezo.sdk.databinding.FragmentDocumentCategoryJaltezoSdkBinding
import com.jaltezo.sdk.journey.ui.JourneyViewModel
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import com.jaltezo.sdk.ui.BindingFragment

internal class DocumentCategoryFragment :
    BindingFragment<FragmentDocumentCategoryJaltezoSdkBinding>(
        FragmentDocumentCategoryJaltezoSdkBinding::inflate,
    ) {
    private val viewModel: JourneyViewModel by activityViewModels()
    /**
     * Step id reported with the screen-time metric; stays -1 when the view model has no step id.
     */
    private var selectedIndex: Int = -1

    override fun onStart() {
        super.onStart()
        viewModel.markScreenStart()
        viewModel.stepMetadata.mediaSource = ""
    }

    override fun onStop() {
        super.onStop()
        // Logged on every stop, so leaving the screen and returning produces more than one event;
        // the dimensions start from the view model's set for this screen's step id.
        val dims =
            viewModel.buildAnalyticsDimensions(
                false,
                stepId = selectedIndex,
            )
        // selected_type is added only when a category is selected; its value is the category
        // type's type string and may be null.
        viewModel.selectedDocumentCategory.value?.let { sel ->
            dims.add(
                Dimension(
                    name = "selected_type",
                    value = sel.documentCategoryType?.type,
                ),
            )
        }
        dims.add(
            Dimension(
                name = "touches_count",
                value = touchCount.toString(),
            ),
        )
        JalteZoSDKMetricLogger.logTimeElapsedMetricEvent(
            "doc_category_selection_screen_spent_time",
            dims,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initTouchCounter(view)
        // Captured once at view creation; later changes to stepId are not reflected in the metric.
        selectedIndex = viewModel.stepId.value ?: -1

        // filterValues drops disabled categories, so each config lookup below is null for a
        // category that is missing or disabled; when the step, its selection config or its
        // category map is null, neither the list nor the selection is touched.
        viewModel.currentStep?.let { step ->
            val documentCategoryConfigList =
                step.documentCategorySelection
                    ?.manualSelectionConfig
                    ?.documentCategories
                    ?.filterValues { it.isEnabled }
            documentCategoryConfigList?.let { config ->
                val documentCategoryList = arrayListOf<DocumentCategory>()

                // Entries are appended in the fixed order driving_license, national_id,
                // residence_permit, passport, whatever the map's order, and any other key is
                // ignored; e.g. with only national_id and passport enabled the list is [IDCard,
                // Passport].
                if (config["driving_license"] != null) {
                    documentCategoryList.add(
                        DocumentCategory(
                            title =
                                viewModel.getApplication<Application>().getWhiteLabelString(
                                    R.string.document_screen_driving_license,
                                ),
                            drawableResId = R.drawable.ic_prompt_driving_license,
                            documentCategoryType = DocumentCategoryType.DrivingLicense,
                            totalSides = config["driving_license"]?.documentSidesCount,
                        ),
                    )
                }
                if (config["national_id"] != null) {
                    documentCategoryList.add(
                        DocumentCategory(
                            title =
                                viewModel.getApplication<Application>().getWhiteLabelString(
                                    R.string.document_screen_identity_card,
                                ),
                            drawableResId = R.drawable.ic_prompt_id_card,
                            documentCategoryType = DocumentCategoryType.IDCard,
                            totalSides = config["national_id"]?.documentSidesCount,
                        ),
                    )
                }
                if (config["residence_permit"] != null) {
                    documentCategoryList.add(
                        DocumentCategory(
                            title =
                                viewModel.getApplication<Application>().getWhiteLabelString(
                                    R.string.document_screen_residence_permit,
                                ),
                            drawableResId = R.drawable.ic_prompt_residence_permit,
                            documentCategoryType = DocumentCategoryType.ResidencePermit,
                            totalSides = config["residence_permit"]?.documentSidesCount,
                        ),
                    )
                }
                if (config["passport"] != null) {
                    documentCategoryList.add(
                        DocumentCategory(
                            title = viewModel.getApplication<Application>().getWhiteLabelString(R.string.document_screen_passport),
                            drawableResId = R.drawable.ic_prompt_passport,
                            documentCategoryType = DocumentCategoryType.Passport,
                            totalSides = config["passport"]?.documentSidesCount,
                        ),
                    )
                }
                // Preselect the category already chosen for this step, if any
                val currentStep = viewModel.currentStep
                val preselected = currentStep?.selectedDocumentCategory
                // Matching is by documentCategoryType, so a preselected type that is no longer
                // enabled yields null from firstOrNull rather than a stale selection; e.g. a
                // preselected Passport with passport disabled clears the selection.
                if (currentStep != null && preselected != null) {
                    viewModel.selectedDocumentCategory.value =
                        documentCategoryList.firstOrNull { it.documentCategoryType == preselected.documentCategoryType }
                } else {
                    viewModel.selectedDocumentCategory.value = null
                }
                // Replaces the whole list each time the view is created, e.g. after returning from
                // the back stack.
                viewModel.documentCategories.value = documentCategoryList
            }
        }
        binding.back.setOnClickListener {
            // Back is only forwarded when hosted by JalteZoSDKJourneyActivity; other hosts ignore
            // the tap.
            if (requireActivity() is JalteZoSDKJourneyActivity) {
                (requireActivity() as JalteZoSDKJourneyActivity).onBackPressed()
            }
        }

        binding.setRecyclerListener(
            object : BitmapOps() {
                override fun onItemSelected(
                    itemView: View,
                    position: Int,
                    item: Any,
                    previousSelectedPosition: Int,
                ) {
                    val docCategory = item as DocumentCategory
                    // Only the previous and new positions are notified, so only those two rows
                    // rebind after a tap; previousSelectedPosition is -1 when nothing was selected
                    // before.
                    if (previousSelectedPosition != -1) {
                        binding.recViewDocumentTypes.adapter?.notifyItemChanged(previousSelectedPosition)
                    }
                    // Setting the shared value also makes onStop's selected_type reflect this tap.
                    viewModel.selectedDocumentCategory.value = docCategory
                    binding.recViewDocumentTypes.adapter?.notifyItemChanged(position)
                }

                override fun onItemAction(
                    itemView: View,
                    position: Int,
                    item: Any,
                    previousSelectedPosition: Int,
                ) {
                    val docCategory = item as DocumentCategory
                }
            },
        )
    }
}
