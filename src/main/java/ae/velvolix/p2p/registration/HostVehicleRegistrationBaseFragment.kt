/*
 * Runs a vehicle registration flow as a stepper. On view creation it builds the step adapter once
 * and registers itself as the stepper's listener. Each step change then rewrites the title and
 * description shown above the stepper. The current position is saved on pause and restored on
 * resume, and back presses are handed to the stepper. Loading and error events from the shared
 * view model drive a progress indicator and toasts.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.registration.StepperAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import com.stepstone.stepper.StepperLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.FragmentHostVehicleRegistrationBaseBinding
import unnamed.CountryPreferences
import unnamed.ErrorInfo
import unnamed.FontLoader
import unnamed.PrefsStore
import unnamed.SpannableHelper
import unnamed.ToastUtils
import android.text.style.TypefaceSpan
import unnamed.genericToast
import unnamed.toggleProgress

class HostVehicleRegistrationBaseFragment : BaseBindingFragment<FragmentHostVehicleRegistrationBaseBinding>(),
    StepperLayout.StepperListener {

    private var stepperAdapter: StepperAdapter? = null
    /**
     * Written by onStepSelected and onPause, and read back in onResume to restore the stepper.
     */
    private var currentStepPosition: Int = 0
    /**
     * Lazy, so requireActivity runs on first use rather than at construction; if the loader
     * returns null, Typeface.DEFAULT is used.
     */
    val nunitoBoldTypeface: Typeface by lazy {
        FontLoader.getFont(requireActivity(), R.font.nunito_bold) ?: Typeface.DEFAULT
    }
    /**
     * sharedViewModel scopes the instance to the activity, so the step fragments it hosts can
     * observe the same state.
     */
    val viewModel: HostVehicleRegistrationVM by sharedViewModel()

    override fun createBinding(inflater: LayoutInflater): FragmentHostVehicleRegistrationBaseBinding =
        FragmentHostVehicleRegistrationBaseBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        // If the stepper already has an adapter, this block is skipped and no second adapter is
        // built.
        if (activity != null && binding.stepper.adapter == null) {
            stepperAdapter = StepperAdapter(
                childFragmentManager, requireActivity(),
                true, CountryPreferences.getCountry(requireActivity(), PrefsStore.getString("countryCode"))?.code == "SA"
            )

            binding.stepper.adapter = stepperAdapter!!
            binding.stepper.setListener(this)
        }

        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun onCompleted(completeButton: View?) {}

    override fun onError(verificationError: ErrorInfo?) {
        ToastUtils.showError(verificationError?.message)
    }

    override fun onStepSelected(newStepPosition: Int) {
        currentStepPosition = newStepPosition
        // Step 2 shows the hosting title with no colon, while every other step shows the
        // registration title followed by ":".
        binding.stepTitle.text =
            if (newStepPosition != 2) getString(R.string.register_your_vehicle) + ":" else getString(
                R.string.host_your_vehicle
            )
        // For step 2 the text is a bold heading, a blank line, the collection sentence and a
        // trailing newline; step 3 differs only in its second sentence.
        val description: CharSequence =
            when (newStepPosition) {
                1 -> getString(R.string.provide_vehicle_registration_details)
                2 -> {
                    val builder = SpannableStringBuilder()
                    builder.append(
                        SpannableHelper.applySpans(
                            SpannableString(getString(R.string.schedule_appointment_for_vehicle_inspection)),
                            TypefaceSpan(nunitoBoldTypeface)
                        ) as SpannableString
                    ).append('\n')
                    builder.append('\n')
                    builder.append(getString(R.string.we_will_collect_your_vehicle_for_inspection)).append('\n')
                    // Copies the builder into an immutable spanned text.
                    SpannedString(builder)
                }
                3 -> {
                    val builder = SpannableStringBuilder()
                    builder.append(
                        SpannableHelper.applySpans(
                            SpannableString(getString(R.string.schedule_appointment_for_vehicle_inspection)),
                            TypefaceSpan(nunitoBoldTypeface)
                        ) as SpannableString
                    ).append('\n')
                    builder.append('\n')
                    builder.append(getString(R.string.we_will_retrieve_your_vehicle_for_evaluation)).append('\n')
                    SpannedString(builder)
                }
                else -> getString(R.string.provide_vehicle_details)
            }
        binding.stepDescription.text = description
    }

    override fun onReturn() {}

    /**
     * Always returns true, so the back press counts as handled even when the stepper is already on
     * its first step.
     */
    override fun onBackPressed(): Boolean {
        binding.stepper.onBackClicked()
        return true
    }

    override fun onPause() {
        super.onPause()
        currentStepPosition = binding.stepper.currentStepPosition
    }

    override fun onResume() {
        super.onResume()
        binding.stepper.currentStepPosition = currentStepPosition
    }

    /**
     * If there is no adapter, the limit is 0 - 1 = -1, so the position never moves; with 4 steps,
     * position 3 stays at 3.
     */
    fun goToNextStep() {
        // Advances only while below the adapter's step count - 1, so the position stops at the last step.
        if (binding.stepper.currentStepPosition < (binding.stepper.adapter?.count ?: 0) - 1) binding.stepper.currentStepPosition += 1
    }

    private fun observeData() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
    }
}
