/*
 * Shows a WebView that loads the redirect URL emitted by AuthRedirectionVM, with a loading dialog
 * while pages load and analytics events logged for some URL paths. onViewCreated sets up the
 * WebView before observing the view model, so the first URL loads with the custom client in place.
 * Reaching an "/email/complete" URL also calls the view model's refreshToken.
 */
package ae.velvolix.fragments.auth

import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.toggleProgress
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.WebViewBinding
import unnamed.logEventSimple

class AuthRedirectionFragment : BaseBindingFragment<WebViewBinding>() {
    override fun createBinding(inflater: LayoutInflater): WebViewBinding {
        return WebViewBinding.inflate(inflater)
    }

    private val appboy by inject<Appboy>()
    /**
     * Koin passes the fragment arguments, or an empty Bundle if none, to the view model; its init
     * throws when "redirect_uri" is missing.
     */
    val viewModel by viewModel<AuthRedirectionVM> {
        parametersOf(arguments ?: Bundle())
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties these updates to the view, so they stop once it
        // is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.redirectUrl.observe(viewLifecycleOwner) { onUrlChanged(it) }
    }

    fun onUrlChanged(url: String) {
        binding.webView.loadUrl(url)
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun configureWebView() {
        val webView = binding.webView
        // Exposes the view model's JavaScript interface methods to page scripts under the global
        // name "Android".
        webView.addJavascriptInterface(
            viewModel,
            "Android"
        )
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            userAgentString = "Chrome/56.0.0.0 Mobile"
        }
        webView.webViewClient = createWebViewClient()
    }

    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // isAdded guards requireActivity, which throws once the fragment is detached.
                if (isAdded) LoadingDialog.show(requireActivity())
                if (request.url.toString().contains("/email/complete")) {
                    appboy.logEventSimple("cta_auth_email_verified")
                    viewModel.refreshToken()
                } else if (request.url.toString().contains("/password/complete")) {
                    appboy.logEventSimple("cta_auth_reset_pwd_success")
                }
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(request.url.toString())
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shows the dialog again for page starts that do not go through
                // shouldOverrideUrlLoading, such as the first load.
                if (isAdded) {
                    LoadingDialog.show(requireActivity())
                }
                if (url.contains("/password/change")) {
                    appboy.logEventSimple("screen_auth_reset_password")
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Dismisses only while attached, so a detached fragment leaves the dialog as it
                // is.
                if (isAdded) {
                    LoadingDialog.dismiss()
                }
            }
        }
    }

    override fun getScreenName(): String = "AuthRedirectionFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, or the first emitted URL could load without the
        // JavaScript settings and client.
        configureWebView()
        observeViewModel()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
