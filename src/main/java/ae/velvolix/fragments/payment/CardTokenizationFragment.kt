/*
 * Shows a WebView loaded from the bundled webpage.html asset and exposes TokenizationViewModel to
 * its JavaScript under the name "Android". The view model's LiveData drives the screen. The
 * loading flag toggles the secure-screen setting. A tokenized card is returned as a fragment
 * result, and an error shows a toast and returns an empty result. Both outcomes publish the result
 * under the class's simple name and then clear the back stack.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.setScreenSecure
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import unnamed.ThreeDsFragmentBinding
import unnamed.TokenizationViewModel

class CardTokenizationFragment : BaseBindingFragment<ThreeDsFragmentBinding>() {

    /**
     * Fetched from Koin on first use. The same instance serves as the JavaScript interface and as
     * the observed state source.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TokenizationViewModel>()
    }

    private fun observeState() {

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The `!!` throws if a null loading value is posted.
            requireContext().setScreenSecure(it!!)
        }

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            requireContext()::genericToast
        )

        viewModel.tokenizedCardLiveData.observe(viewLifecycleOwner) {
            closeWithResult(
                bundleOf(
                    "tokenized_card" to it
                )
            )
        }

        viewModel.errorLiveData2.observe(viewLifecycleOwner) {
            requireActivity().genericToast(it)
            // The empty bundle still delivers a result, so the listener sees a result without a
            // "tokenized_card" entry.
            closeWithResult(bundleOf())
        }
    }

    override fun createBinding(inflater: LayoutInflater): ThreeDsFragmentBinding {
        return ThreeDsFragmentBinding.inflate(inflater)
    }

    override fun onBackPressed() = false

    private fun closeWithResult(result: Bundle) {
        // The key is "CardTokenizationFragment", and any listener must register with that exact
        // string. The result is set before the back stack is cleared.
        setFragmentResult(CardTokenizationFragment::class.java.simpleName, result)
        navigator.clearBackStack()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun loadWebPage() {

        val webView = binding.webView

        // Registered before the page is loaded, so scripts can reach it as soon as the page runs.
        webView.addJavascriptInterface(viewModel, "Android")

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        val stream = resources.assets.open("webpage.html")
        val webPage = viewModel.readStreamAsText(stream)

        binding.webView.loadDataWithBaseURL(
            "", webPage, "text/html", "UTF-8", null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadWebPage()
        observeState()

    }

}
