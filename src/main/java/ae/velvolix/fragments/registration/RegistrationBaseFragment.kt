/*
 * Hosts the registration stepper. It builds a StepperAdapter once per view, flagged for the "SA"
 * country code, and moves between steps for back presses and for moveToNextStep calls from child
 * steps such as PhoneVerificationFragment. currentStep mirrors the stepper position across pause
 * and resume. Destroying the fragment clears the shared RegistrationSession.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import unnamed.CountryPreferences
import unnamed.DimensionUtils
import unnamed.PrefsStore
import unnamed.RegistrationSession

class RegistrationBaseFragment : BaseFragment(),
    StepperLayout.StepperListener {
    var stepperLayout: StepperLayout? = null
    private var adapter: StepperAdapter? = null
    /**
     * Last known stepper position, written back in onResume so the stepper reopens on the same
     * step.
     */
    private var currentStep = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_registration_base, container, false)
        stepperLayout = root.findViewById(R.id.stepperLayout)!!
        val btn_padding = requireContext().resources.getDimensionPixelSize(R.dimen._16sdp)
        stepperLayout!!.findViewById<View>(R.id.ms_bottomNavigation)!!
            .setPadding(btn_padding, 0, btn_padding, 0)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            // The adapter is created only when none is set, so running this again with the same
            // layout keeps the existing steps.
            if (stepperLayout!!.adapter == null) {
                val countryPreferences = CountryPreferences.getCountry(
                    requireContext(),
                    PrefsStore.getString("countryCode")
                )
                val isSaudi = countryPreferences != null && countryPreferences.code == "SA"
                adapter = StepperAdapter(
                    childFragmentManager,
                    requireContext(),
                    false,
                    isSaudi
                )
                stepperLayout!!.adapter = adapter
                stepperLayout!!.setListener(this)
            }
        }
    }

    /**
     * Example: at position 2 a back press selects step 1, and at position 0 it leaves the screen.
     * True is returned even when an exception was caught.
     */
    override fun onBackPressed(): Boolean {
        try {
            currentStep = stepperLayout!!.currentStepPosition
            if (currentStep > 0) {
                currentStep--
                stepperLayout!!.currentStepPosition = currentStep
            } else {
                getNavigationController().goBack()
            }
            DimensionUtils.hideKeyboard(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        stepperLayout!!.currentStepPosition = currentStep
    }

    override fun onPause() {
        super.onPause()
        currentStep = stepperLayout!!.currentStepPosition
    }

    override fun getScreenName(): String {
        return "RegistrationBase"
    }

    override fun onReturn() {}

    override fun onStepSelected(newStepPosition: Int) {}
    override fun onError(verificationError: VerificationError) {}

    fun moveToNextStep() {
        try {
            currentStep = stepperLayout!!.currentStepPosition
            // With 4 steps the last position is 3, so a call from step 3 does nothing. With no
            // adapter the bound is -1, so the step never changes.
            if (currentStep < (adapter?.count ?: 0) - 1) {
                currentStep++
                stepperLayout!!.currentStepPosition = currentStep
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCompleted(completeButton: View) {}
    override fun onDestroy() {
        super.onDestroy()
        // Registration data lives only as long as this host fragment.
        RegistrationSession.getInstance().clear()
    }
}
