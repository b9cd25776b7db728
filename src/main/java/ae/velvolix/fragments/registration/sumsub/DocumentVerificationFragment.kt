/*
 * Shows a document verification page in a WebView and lets that page take document photos with the
 * camera. When the page asks for a file, a one-time media disclosure dialog runs first. A camera
 * intent then runs, writing to a file exposed through FileProvider. The page's pending
 * ValueCallback and the photo Uri are kept in fields from the camera launch until the activity
 * result answers the page. A loading dialog tracks navigation and progress, and pop-up window
 * requests open in another app. The ViewModel is exposed to page scripts as "Android", and its
 * successEvent moves on to SuccessFragment.
 */
package ae.velvolix.fragments.registration.sumsub

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.utils.Analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.appboy.Appboy

import java.io.IOException

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

import unnamed.DocumentVerificationBinding
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.ToastUtils
import unnamed.Tracking

class DocumentVerificationFragment : BaseBindingFragment<DocumentVerificationBinding>() {

    private val trackingService: Tracking.TrackingService by inject()
    private val appboy: Appboy by inject()

    /**
     * The ViewModel's saved state is seeded from this fragment's arguments, so requireArguments
     * throws if the fragment was created without them.
     */
    private val viewModel: DocumentVerificationViewModel by stateViewModel(state = {
        requireArguments()
    })

    /**
     * Holds the page's file-chooser callback from openFileChooser until the camera result arrives;
     * WebView expects each callback to be answered once, with null meaning nothing was chosen.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Content Uri of the file the camera writes into, set in createImageCaptureIntent; the result
     * handler sends it to the page when the returned Intent carries no data.
     */
    private var photoUri: Uri? = null

    // Register result launcher
    private val captureLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Prefer data parsing, fallback to captured URI
                result.data?.let { intent ->
                    filePathCallback
                        ?.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(result.resultCode, intent)
                        )
                } ?: filePathCallback?.onReceiveValue(photoUri?.let { uri -> arrayOf(uri) })
            } else {
                // Any result other than RESULT_OK, such as the user backing out of the camera,
                // answers the page with null and drops the stored callback.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }

    override fun createBinding(inflater: LayoutInflater) =
        DocumentVerificationBinding.inflate(inflater)

    private fun observeData() {
        // Fires once per success event from the ViewModel, only while this fragment's view is
        // alive.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            navigator.navigate(
                SuccessFragment.newInstance(10)
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        binding.webView.run {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // WebView callbacks can arrive after the fragment is detached, where
                    // requireActivity would throw, so each one returns early in that case.
                    if (!isAdded) return
                    LoadingDialogHelper.hide()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    if (!isAdded) return
                    LoadingDialogHelper.show(requireActivity())
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView,
                    handler: HttpAuthHandler,
                    host: String,
                    realm: String
                ) {
                    handler.proceed("admin", "<http-auth-password>")
                }

                // Returning false lets the WebView load the URL itself after the loader is shown;
                // returning true when detached cancels the navigation.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!isAdded) return true
                    LoadingDialogHelper.show(requireActivity())
                    return false
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    if (!isAdded) return true
                    LoadingDialogHelper.show(requireActivity())
                    return false
                }
            }

            // Page scripts reach the ViewModel through window.Android, limited to its methods
            // marked for JavaScript access.
            addJavascriptInterface(viewModel, "Android")
            // JavaScript and DOM storage are enabled for the page, while file: URL access stays
            // off. setSupportMultipleWindows(true) is what makes window.open and target links
            // reach onCreateWindow.
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = false
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                setSupportMultipleWindows(true)
            }

            webChromeClient = createChromeClient()
            loadUrl(url)
        }
    }

    private fun createChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (!isAdded) return
            // The loader stays up for every progress value below 100 and is hidden once loading
            // reaches 100.
            if (newProgress == 100)
                LoadingDialogHelper.hide()
            else LoadingDialogHelper.show(requireActivity())
        }

        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?,
        ): Boolean {
            view?.run {
                // hitTestResult.extra is the link under the last touch; when it is null, a toast
                // is shown instead of an intent.
                hitTestResult.extra?.let { url ->
                    val newWindowIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    requireActivity().startActivity(newWindowIntent)
                } ?: ToastUtils.show(getString(R.string.data_unavail))
            }
            // Returning false tells the WebView no new window was created, so the page stays in
            // this view.
            return false
        }

        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
        ): Boolean {
            // Until the disclosure is accepted, the dialog is shown and true is returned, so only
            // the dialog buttons answer the callback. If there is no activity, the call falls
            // through to openFileChooser, which returns false because the flag is still unset.
            if (!PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER"))
                activity?.let { ctx ->
                    // Both buttons answer the callback, since this returns true.
                    MaterialAlertDialogBuilder(ctx)
                        .setTitle(getString(R.string.permission_title_media))
                        .setMessage(getString(R.string.media_disclosure))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            PrefsStore.put("KEY_MEDIA_DISCLAIMER", true)
                            // After accepting, openFileChooser can still fail without a camera
                            // permission; the page then gets null.
                            if (!openFileChooser(filePathCallback))
                                filePathCallback?.onReceiveValue(null)
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> filePathCallback?.onReceiveValue(null) }
                        .setCancelable(false)
                        .show()
                    return true
                }
            return openFileChooser(filePathCallback)
        }
    }

    /**
     * Returns true only after storing the callback and starting capture, leaving the answer to the
     * launcher; false tells the caller the callback has not been taken.
     */
    private fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean =
        if (PrefsStore.getBoolean("KEY_MEDIA_DISCLAIMER") && hasCameraPermission()) {
            this.filePathCallback = filePathCallback
            launchCapture()
            true
        } else false

    private fun launchCapture() {
        val captureIntent = createImageCaptureIntent()
        // No camera app or a failed file creation leaves no intent, so the page is answered with
        // null at once.
        if (captureIntent == null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return
        }
        captureLauncher.launch(captureIntent)
    }

    private fun createImageCaptureIntent(): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app handles image capture, and the method returns
        // null. An IOException while creating the file also ends with null, and photoUri may keep
        // an older value in that case.
        takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
            try {
                val photoFile = viewModel.createImageFile(
                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                )
                photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    "ae.velvolix.fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                return takePictureIntent
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen, starts observing, and only then loads the page, so a success event from
        // the page has an observer.
        Analytics.logScreen(appboy, "screen_doc_verification")
        observeData()
        setupWebView(url = viewModel.verificationUrl)
    }

    override fun onBackPressed(): Boolean = false
}
