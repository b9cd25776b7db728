/*
 * Shows a fee's title, description and amount from the view model, and starts a payment when the
 * button is pressed. Loading state drives a progress indicator and errors become toasts. A payment
 * event opens the returned link, posts an empty fragment result keyed by this class's simple name,
 * and navigates back.
 */
package ae.velvolix.fragments.fee

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import unnamed.FragmentTouristFeeBinding
import unnamed.IntentUtils
import unnamed.formatAmount
import unnamed.genericToast
import unnamed.toggleProgress

class TouristFeeFragment : BaseBindingFragment<FragmentTouristFeeBinding>() {

    private val args by navArgs<TouristFeeFragmentArgs>()
    /**
     * Koin builds the view model with the navigation arguments, so the first use of viewModel
     * needs the fragment's arguments to be set.
     */
    val viewModel by viewModel<TouristFeeVM> { parametersOf(args) }

    override fun createBinding(inflater: LayoutInflater): FragmentTouristFeeBinding =
        FragmentTouristFeeBinding.inflate(inflater)

    private fun bindViews() {
        with(binding) {
            titleText.text = viewModel.data.title
            descriptionText.text = viewModel.data.description
            amountText.text = getString(R.string.value_locale, viewModel.data.currency, viewModel.data.amount.formatAmount())
            payButton.setOnClickListener { viewModel.makePayment() }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        isLoading.observe(viewLifecycleOwner) { requireContext().toggleProgress(it) }
        errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        paymentEvent.observe(viewLifecycleOwner) { url ->
            // The payment page opens in a Custom Tab, or in a browser; without a URL nothing opens.
            url?.let { IntentUtils.openLink(requireContext(), it) }
            // The empty bundle is posted even when no URL came back, so a listener under the same
            // simple-name key learns only that the payment step ended.
            setFragmentResult(
                TouristFeeFragment::class.java.simpleName,
                bundleOf()
            )
            navController.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }

    override fun getScreenName(): String = "TouristFeeFragment"

    override fun onBackPressed(): Boolean = false
}
