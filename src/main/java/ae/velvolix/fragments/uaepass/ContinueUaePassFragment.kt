/*
 * Shows the alert data passed in the navigation arguments and, when continue is tapped, asks the
 * view model for a document request tagged MOBILE if a package check finds the app installed,
 * otherwise WEB. The view model's loading and error streams drive a progress indicator and a
 * toast. Each request id that arrives either opens the presentment deep link (MOBILE) or closes
 * the screen straight away (WEB). Leaving the screen sends an empty fragment result keyed by the
 * class's simple name and then navigates back. originType must be set before requestDocuments,
 * because the request and the later branch both read it.
 */
package ae.velvolix.fragments.uaepass

import ae.velvolix.base.BaseBindingFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BundleFactory
import unnamed.ContinueUaePassBinding
import unnamed.FragmentResultSender
import unnamed.PackageChecker
import unnamed.genericToast
import unnamed.toggleProgress

class ContinueUaePassFragment : BaseBindingFragment<ContinueUaePassBinding>() {

    override fun createBinding(inflater: LayoutInflater) = ContinueUaePassBinding.inflate(inflater)

    override fun onBackPressed() = false

    /**
     * Both delegates are lazy, so declaring args after viewModel is fine: args are only read from
     * the fragment arguments when the view model is first created.
     */
    private val viewModel: ContinueUaePassVM by viewModel { parametersOf(args) }
    private val args by navArgs<ContinueUaePassFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }

    private fun bindViews() {
        binding.alertData = viewModel.alertData
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        // This is written on every tap, so installing or removing the app between taps switches
        // the origin used for the next request.
        viewModel.originType = if (isUaePassInstalled()) OriginType.MOBILE else OriginType.WEB
        viewModel.requestDocuments()
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { requireContext().toggleProgress(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.requestIdEvent.observe(viewLifecycleOwner) {
            // A null id is skipped by the safe call, so nothing opens and the screen stays put.
            it?.run {
                when (viewModel.originType) {
                    OriginType.MOBILE -> {
                        // Inside run, this is the request id string returned by the backend.
                        val url: Uri = viewModel.buildPresentmentUri(this)
                        openUri(url)
                    }
                    // Without the UAE PASS app the sharing continues on the web, so just leave this screen
                    OriginType.WEB -> finishWithResult()
                }
            }
        }
    }

    private fun isUaePassInstalled() = PackageChecker().isInstalled(requireActivity().packageManager)

    private fun finishWithResult() {
        // The bundle is empty, so the key "ContinueUaePassFragment" alone tells a listener that
        // the flow finished.
        FragmentResultSender.send(this, ContinueUaePassFragment::class.java.simpleName, BundleFactory.empty())
        navigator().goBack()
    }

    private fun openUri(uri: Uri) {
        try {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            requireActivity().genericToast(e.message)
            return
        }
        finishWithResult()
    }
}
