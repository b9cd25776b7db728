/*
 * Hosts a web page in a WebView inside a drawer fragment and links that page to native screens and
 * device features. When the view is created, the WebView is configured and the LiveData observers
 * are attached before the view model's URL is loaded. If the signed-in user is in maintenance
 * mode, a maintenance panel is shown instead of loading the page. The view model is also
 * registered as the page's JavaScript interface. Route strings from its messages LiveData reach
 * handleRoute, which opens native screens, launches the QR scanner or rating flow, or calls
 * JavaScript functions in the page. File chooser requests from the page pass through a stored
 * consent flag and a camera capture, and the captured image's URI is returned through the
 * WebView's callback.
 */
package ae.velvolix.fragments.flutter

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.ProfilePaymentMethodsFragment
import ae.velvolix.fragments.ProfileVerificationFragment
import ae.velvolix.fragments.ReferAFriendRevamped
import ae.velvolix.fragments.home.base.HomeBaseFragment
import ae.velvolix.fragments.profile.TopUpFragment
import ae.velvolix.scanner.QrCodeScannerActivity
import ae.velvolix.utils.requestAppReview
import ae.velvolix.utils.showMessage
import ae.velvolix.utils.showUnavailableMessage
import ae.velvolix.utils.toggleProgress

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import java.io.IOException

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.norvevik.g.utils.GlobalEnvSetting

import unnamed.AppSession
import unnamed.ErrorLogger
import unnamed.FragFlutterViewBinding as FragmentFlutterViewBinding
import androidx.core.content.ContextCompat
import unnamed.PrivacyDialogs
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserSession

class FlutterViewFragment : DrawerItemBaseFragment() {

    /**
     * Koin builds the view model with the fragment arguments as its parameter, or with an empty
     * Bundle when the fragment has none.
     */
    private val viewModel by viewModel<FlutterViewVM> { parametersOf(arguments ?: Bundle()) }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access uses safe calls, so
     * results or LiveData events that arrive without a view do nothing.
     */
    private var binding: FragmentFlutterViewBinding? = null

    /**
     * The WebView's pending file chooser callback. It is stored only by tryOpenFileChooser when
     * capture is allowed, and reset to null once a value or null has been delivered, so one
     * request is never answered twice.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Content URI of the file the camera was told to write into. It is set in
     * createImageCaptureIntent and read back when the capture result arrives.
     */
    private var pendingCameraUri: Uri? = null

    /** Result handler for launching the camera image capture intent. */
    private val captureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The run block always yields true, so handled just records whether both the
                // result data and a callback existed. For example, RESULT_OK with null data gives
                // handled false, and the pending camera URI is sent by the fallback below.
                val handled = (data != null && fileCallback != null) && run {
                    // Without extras the camera was used — send the pending image URI.
                    if (data.extras == null) {
                        // If no pending URI exists, the let yields null, and the WebView treats
                        // null as a cancelled choice.
                        fileCallback!!.onReceiveValue(pendingCameraUri?.let { arrayOf(it) })
                    } else {
                        // Fallback to system parsing (gallery, other apps, etc.)
                        fileCallback!!.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
                        )
                    }
                    true
                }

                // No result data — send the pending image URI, if any
                if (!handled) { fileCallback?.onReceiveValue(pendingCameraUri?.let { arrayOf(it) }) }
            } else {
                // Cancelled or failed — cleanup
                fileCallback?.onReceiveValue(null)
            }

            // Clearing here stops a later request from reusing a callback that has already
            // received its value.
            fileCallback = null
        } catch (runtimeError: RuntimeException) {
            fileCallback = null
            ErrorLogger.log("Image Upload ${runtimeError.message}")
        } catch (error: Exception) {
            fileCallback = null
            ErrorLogger.log("Image Upload ${error.message}")
        } catch (error: Throwable) {
            ErrorLogger.log("Image Upload", "Critical error: ${error.message}", error)
            fileCallback = null
        }
    }

    /**
     * On RESULT_OK, the scanned value from the "qr_code" extra is passed to the page's
     * unlockVehicle function. JSONObject.quote wraps it in double quotes and escapes it, so ab"c
     * becomes "ab\"c". Any other result code is ignored.
     */
    private val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let {
                val qrCode = it.getStringExtra("qr_code")
                val js = "javascript:unlockVehicle(${JSONObject.quote(qrCode.toString())})"
                binding?.webView?.evaluateJavascript(js, null)
            }
        }
    }

    // Result codes returned by the AppGallery rating flow
    private val ratingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // Only codes 101 to 104 get specific messages, and 102 and 103 share one. Every other
            // code, including a plain cancel, falls through to the generic unavailable message.
            101 -> {
                requireContext().showMessage(getString(R.string.app_not_found_in_store))
            }

            102, 103 -> {
                requireContext().showMessage(getString(R.string.submitted))
            }

            104 -> {
                requireContext().showMessage(getString(R.string.sign_with_huawei_id))
            }

            else -> requireContext().showUnavailableMessage()
        }
    }

    /**
     * The callback is stored and the camera launched only when the media consent flag is saved and
     * the permission check passes. Otherwise the callback is left untouched, and the false return
     * lets the caller decide how to answer the WebView.
     */
    private fun tryOpenFileChooser(valueCallback: ValueCallback<Array<Uri>>?): Boolean {
        val isAllowed = SharedPrefs.getBooleanOrFalse("KEY_MEDIA_DISCLAIMER") &&
                hasCameraAndStoragePermissions()
        if (isAllowed) {
            fileCallback = valueCallback
            launchImageCapture()
        }
        return isAllowed
    }

    /** Builds a camera capture intent and launches it if a camera is available. */
    private fun launchImageCapture() {
        // A null intent means no camera activity was found or the file could not be created. The
        // callback then gets null at once, so the page does not wait forever for a file.
        val intent = createImageCaptureIntent()
        if (intent == null) {
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            return
        }
        captureLauncher.launch(intent)
    }

    /**
     * takeIf drops the intent when no activity can handle image capture. runCatching then creates
     * a file in the app's external pictures directory through the view model, turns it into a
     * content URI, and sets it as EXTRA_OUTPUT. putExtra returns the intent itself, so that intent
     * becomes the success value. An IOException is printed and yields null, while any other
     * exception is rethrown.
     */
    private fun createImageCaptureIntent(): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        return takePictureIntent.takeIf {
            it.resolveActivity(requireActivity().packageManager) != null
        }?.runCatching {
            val photoFile = viewModel.createDocumentFile(
                context = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            )
            // FileProvider only accepts an authority that matches a provider declared by the app,
            // and the file must lie in one of that provider's configured paths.
            pendingCameraUri = FileProvider.getUriForFile(
                requireContext(),
                "ae.velvolix.fileprovider",
                photoFile
            )

            putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri)
        }?.getOrElse { exception ->
            if (exception is IOException) {
                exception.printStackTrace()
            } else {
                throw exception
            }
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFlutterViewBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        (requireActivity() as? HomeActivity)
            ?.setFullScreen(viewModel.isNotReservation, viewModel.isNotReservation && parentFragment == null)

        // The clients, settings and JavaScript interface must be in place before loadUrl below, or
        // the first page load would run without them.
        setupWebView()
        observeViewModel()

        // There are three cases. A user in maintenance mode gets the panel, and its title and
        // description are overridden only when maintenance info provides them. A user not in
        // maintenance mode gets the page. No user at all also loads the page.
        UserSession.getInstance().user?.let { user ->
            if (user.maintenanceMode) {
                binding?.webView?.visibility = View.GONE
                binding?.progressIndicator?.visibility = View.GONE
                binding?.maintenanceLayout?.maintenanceContainer?.visibility = View.VISIBLE

                AppSession.maintenanceInfo?.newUserMaintenanceModeTitle?.let {
                    binding?.maintenanceLayout?.maintenanceTitle?.text = it
                }

                AppSession.maintenanceInfo?.newUserMaintenanceModeDescription?.let {
                    binding?.maintenanceLayout?.maintenanceDescription?.text = it
                }
            } else {
                binding?.webView?.loadUrl(viewModel.url)
                binding?.maintenanceLayout?.maintenanceContainer?.let { it.visibility = View.GONE }
            }
        } ?: run {
            binding?.webView?.loadUrl(viewModel.url)
            binding?.maintenanceLayout?.maintenanceContainer?.visibility = View.GONE
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do
     * not touch a cleared binding.
     */
    private fun observeViewModel() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { message -> requireContext().showMessage(message) }
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)

        viewModel.messages.observe(viewLifecycleOwner, ::handleRoute)
        viewModel.tokenLiveData.observe(viewLifecycleOwner, ::pushAccessToken)
    }

    private fun initViews() {
        // Initialize any UI elements or listeners here if needed
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        // The cache is cleared, including files on disk because of the true argument, before the
        // page loads. The view model's flag is then reset, so this happens once per credential
        // change.
        if (viewModel.hasCredentialChanged()) {
            binding?.webView?.clearCache(true)
            viewModel.clearCredential()
        }

        binding?.webView?.run {
            // The view model is exposed to page scripts as the object "Ekar". Pages can call only
            // its methods annotated with @JavascriptInterface.
            addJavascriptInterface(viewModel, "Ekar")
            settings.apply {
                javaScriptEnabled = true

                // Storage settings
                domStorageEnabled = true
                databaseEnabled = true

                // Display settings
                loadWithOverviewMode = true
                useWideViewPort = true

                // File access settings
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                // Content URLs are blocked even though file URLs are allowed. File URLs also
                // cannot reach other files or other origins.
                allowContentAccess = false

                // Security settings
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false

                // Force light mode for web content on API 33+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setAlgorithmicDarkeningAllowed(false)
                }

                // Geolocation
                setGeolocationEnabled(true)

                // Other settings
                setSupportMultipleWindows(false)
            }

            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webViewClient = createWebViewClient()
            webChromeClient = createWebChromeClient()
        }
    }

    /**
     * Only URLs with the map search prefix are handed to an external activity and consumed. Every
     * other URL returns false, so the WebView loads it itself, and the == true turns the null case
     * into false.
     */
    private fun createWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return request?.url?.takeIf {
                it.toString().startsWith("https://www.google.com/maps/search/?")
            }?.let {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, it))
                true
            } == true
        }
    }

    private fun createWebChromeClient() = object: WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Multiple windows are turned off, but if this is still called, the hit-test extra of
            // the touched element is opened externally. The method always returns false, so no new
            // WebView window is created.
            when (view) {
                null -> return false
                else -> {
                    val extra = view.hitTestResult.extra

                    if (extra != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(extra))
                        requireActivity().startActivity(intent)
                    } else {
                        ToastHelper.showErrorMessage(getString(R.string.data_unavail))
                    }

                    return false
                }
            }
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The page is granted location only when both fine and coarse permissions are already
            // held. No runtime prompt is shown, and the same value is passed for allow and retain.
            val isGranted = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED

            callback?.invoke(origin, isGranted, isGranted)
        }

        override fun onShowFileChooser(
            view: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: FileChooserParams?
        ): Boolean {

            // Without saved consent, a dialog is shown and true is returned at once, which tells
            // the WebView the callback will be answered later. A positive answer saves consent and
            // tries the chooser. Any other answer, or a failed try, sends null.
            if (!SharedPrefs.getBooleanOrFalse("KEY_MEDIA_DISCLAIMER")) {
                activity?.let { context ->
                    PrivacyDialogs.showConsentDialog(
                        context,
                        getString(R.string.permission_title_media),
                        getString(R.string.media_disclosure)
                    ) { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            SharedPrefs.storeValue("KEY_MEDIA_DISCLAIMER", true)
                            if (!tryOpenFileChooser(callback)) callback?.onReceiveValue(null)
                        } else {
                            callback?.onReceiveValue(null)
                        }
                    }
                    // This return leaves onShowFileChooser itself, because let is inline. When
                    // activity is null, execution falls through to tryOpenFileChooser, which
                    // returns false because consent is still missing.
                    return true
                }
            }

            return tryOpenFileChooser(callback)
        }
    }

    override fun getScreenName(): String = "FlutterViewFragment"

    /**
     * Handles the back press action.
     * If the WebView can go back, it will navigate to the previous page in the WebView history.
     * Otherwise, the back press is not consumed.
     */
    override fun onBackPressed(): Boolean {
        return when {
            binding?.webView?.canGoBack() == true -> {
                binding?.webView?.goBack()
                true
            }
            else -> false
        }
    }

    /**
     * The WebView is detached from its container before destroy is called. The binding is cleared
     * in finally, so it is cleared even if destroying fails.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        try {
            binding?.webViewContainer?.removeAllViews()
            binding?.webView?.destroy()
        } catch (error: Exception) {
            ErrorLogger.log("Error while destroying WebView")
        } finally {
            binding = null
        }
    }

    override fun onResume() {
        super.onResume()

        // A route saved by the login branch of handleRoute is wiped the next time this fragment
        // resumes.
        if (viewModel.preferences.route
                .isNotBlank()
        ) {
            viewModel.preferences.saveRoute("")
        }
    }

    /**
     * Handles the route messages observed from the view model.
     *
     * @param route The route string that specifies the target screen or action.
     */
    private fun handleRoute(route: String?) {
        // Null routes are ignored, and strings that match no branch below do nothing.
        if (route == null) return

        when (route) {
            "routeToProfileVerification" -> hostActivityInterface.onFragmentAttached(
                ProfileVerificationFragment(),
                true
            )

            "routeToHome" -> HomeActivity.launch(requireActivity())

            "routeToScanQrcode" -> {
                // The scanner is started with the vscAction flag. Its result comes back through
                // qrScanLauncher, which forwards the code to the page.
                val intent = Intent(activity, QrCodeScannerActivity::class.java).putExtra("vscAction", true)
                qrScanLauncher.launch(intent)
            }

            "routeToEkarCredit" -> hostActivityInterface.replaceFragment(
                TopUpFragment(),
                true,
                "TopUpFragment"
            )

            "routeToTripHistory" -> hostActivityInterface.closeDrawer()

            "routeToProfileChecklist", "routeToMenuA" -> hostActivityInterface.onFragmentAttached(
                ProfileMenuFragment(),
                true
            )

            "routeToPaymentMethod" -> hostActivityInterface.onFragmentAttached(
                ProfilePaymentMethodsFragment(),
                true
            )

            "routeToUpdateLocation" -> {
                // With no known location, the unavailable message is shown. Otherwise latitude and
                // longitude go to the page's updateLocation as single-quoted strings.
                viewModel.location?.let { location ->
                    val js = "javascript:updateLocation('${location.latitude}','${location.longitude}')"
                    binding?.webView?.evaluateJavascript(js, null)
                } ?: requireActivity().showUnavailableMessage()
            }

            "routeToRefreshAccessToken" -> viewModel.refreshToken()

            "routeToCarShareMap" -> {
                // Inside a HomeBaseFragment, switch to its first tab
                when (val homeFragment = parentFragment as? HomeBaseFragment) {
                    // When not nested in a HomeBaseFragment, the outcome depends on state. If the
                    // web history can go back and the activity's back stack is empty, the home
                    // activity is relaunched. With back stack entries, only the drawer closes.
                    // With no web history, home is launched as well.
                    null -> when {
                        binding?.webView?.canGoBack() == true -> when {
                            // With an empty back stack return to the home activity
                            requireActivity().supportFragmentManager.backStackEntryCount == 0 -> HomeActivity.launch(requireContext())
                            else -> hostActivityInterface.closeDrawer()
                        }
                        else -> HomeActivity.launch(requireContext())
                    }

                    else -> homeFragment.selectFirstTab()
                }
            }

            "routeToRequestRating" -> when {
                // When isHms is true, the rating intent targets the named store package, and its
                // result codes are handled by ratingLauncher. Otherwise the app's own review
                // request helper is used.
                GlobalEnvSetting.isHms() -> {
                    val intent = Intent("com.huawei.appmarket.intent.action.guidecomment").apply {
                        `package` = "com.huawei.appmarket"
                    }
                    ratingLauncher.launch(intent)
                }
                else -> requireActivity().requestAppReview()
            }

            "route_to_referral_page" -> hostActivityInterface.showFragment(ReferAFriendRevamped(), true)

            "hideTopBar" -> (parentFragment as? HomeBaseFragment)?.setVerticalsVisible(false)
            "showTopBar" -> (parentFragment as? HomeBaseFragment)?.setVerticalsVisible(true)

            "hideProgressIndicator" -> binding?.progressIndicator?.visibility = View.GONE

            "routeToMakeOrder" -> HomeActivity.launchWithValue(requireActivity())
            "routeToCarShareLogin", "routeToSubLeasingLogin" -> {
                // The route is saved before the custom tab opens, so it is still stored while the
                // tab is showing.
                viewModel.preferences.saveRoute(route)
                launchCustomTab(requireActivity() as AppCompatActivity)
            }
        }
    }

    /**
     * Runs for every tokenLiveData emission. The token is placed between single quotes and passed
     * to the page's refreshAccessToken function.
     */
    private fun pushAccessToken(token: String?) {
        val js = "javascript:refreshAccessToken('$token')"
        binding?.webView?.evaluateJavascript(js, null)
    }
}
