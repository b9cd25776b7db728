package ae.velvolix.fragments.fee

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import unnamed.BundleFactory
import unnamed.FragmentResultSender
import unnamed.FragmentTouristFeeBinding
import unnamed.format
import unnamed.genericToast
import unnamed.showLoading

class TouristFeeFragment : BaseBindingFragment<FragmentTouristFeeBinding>() {

    private val args by navArgs<TouristFeeFragmentArgs>()
    /**
     * Koin's parametersOf hands the navigation args to TouristFeeVM, so it sees the same code and
     * data this screen was opened with.
     */
    override val viewModel by viewModel<TouristFeeVM> { parametersOf(args) }

    override fun inflateBinding(inflater: LayoutInflater): FragmentTouristFeeBinding =
        FragmentTouristFeeBinding.inflate(inflater)

    private fun bindViews() {
        with(binding) {
            titleText.text = viewModel.data.title
            descriptionText.text = viewModel.data.description
            // Currency and the formatted amount fill the value_locale placeholders in that order.
            amountText.text = getString(R.string.value_locale, viewModel.data.currency, viewModel.data.amount.format())
            payButton.setOnClickListener { viewModel.makePayment() }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        loadingState.observe(viewLifecycleOwner) { requireContext().showLoading(it) }
        errorMessages.observe(viewLifecycleOwner, requireContext()::genericToast)
        paymentEvent.observe(viewLifecycleOwner) {
            // The result key is this class's simple name, so the listener must use the same
            // string, and renaming the class changes the key.
            FragmentResultSender.sendResult(
                this@TouristFeeFragment,
                TouristFeeFragment::class.java.simpleName,
                BundleFactory.create()
            )
            // Navigates up only after the result is sent, so the previous destination can receive
            // it.
            navController.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }

    override fun screenName(): String = "TouristFeeFragment"

    override fun onBackPressed(): Boolean = false
}
