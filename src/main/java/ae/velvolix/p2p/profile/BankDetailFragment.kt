/*
 * Shows a bank-detail form bound to BankDetailViewModel, hands submit taps to it, and reacts to
 * its loading, error and close events. Listeners and observers are attached in onViewCreated,
 * after onCreateView has set binding. When the view model signals close, a fragment result keyed
 * by this class name carries RESULT true; a back press sends RESULT false instead. Both paths then
 * navigate back.
 */
package ae.velvolix.p2p.profile

import ae.velvolix.R
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.databinding.FragBankDetailBinding
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toggleProgress

class BankDetailFragment : DrawerItemBaseFragment() {

    private val appboy: Appboy by inject()
    val viewModel: BankDetailViewModel by viewModel()
    lateinit var binding: FragBankDetailBinding

    override fun getScreenName() = "BankDetailFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so it must be set here before setupListeners reads it in
        // onViewCreated.
        binding = FragBankDetailBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_bank_detail")
        TrackingHelper.track(TrackingEvents.bankDetailScreen())
        setupListeners()
        observeData()
    }

    private fun observeData() {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.closeEvent.observe(viewLifecycleOwner) { finishWithResult() }
    }

    private fun setupListeners() {
        binding.apply {
            // The click only logs analytics and delegates to viewModel.submit. All field
            // validation happens in the view model.
            submitButton.setOnClickListener(::onSubmitClick)
            ibanInput.addTextChangedListener(IbanTextWatcher())
        }
    }

    private fun onSubmitClick(v: View) {
        Analytics.logEvent(appboy, "cta_update_bank_detail")
        TrackingHelper.track(TrackingEvents.bankDetailSubmit())
        viewModel.submit()
    }

    fun finishWithResult() {
        // A caller must listen with this same class-name key and read the "RESULT" boolean.
        setFragmentResult(BankDetailFragment::class.java.name,
                bundleOf(
                        "RESULT" to true
                ))
        navigator().back()
    }

    override fun onBackPressed(): Boolean {
        // The result is set before navigating back, so the caller gets false on cancel as well as
        // true on completion.
        setFragmentResult(BankDetailFragment::class.java.name,
                bundleOf(
                        "RESULT" to false
                ))
        navigator().back()
        return true
    }

    companion object
}
