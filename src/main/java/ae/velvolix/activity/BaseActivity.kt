/*
 * Provides the shared base for the app's activities: it applies the saved locale before any view
 * exists, collects location, push-message and auth-state flows in onCreate, and runs the
 * notification-permission flow. That flow picks a dialog, a settings snackbar or nothing, using
 * the granted state, the system rationale flag and the stored KEY_NOTIFICATION_DISCLAIMER
 * preference. Subclasses supply onLocationReceived and onMessageReceived. Results go to
 * callbackTarget, which onCreate sets to the activity itself when it implements
 * PermissionResultListener. The last location is kept in a companion field shared by every
 * instance.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.deeplinks.DeepLinkRoutesKt.openAppSettings
import ae.velvolix.fcm.DeepLinkPushMessage
import ae.velvolix.fcm.PushMessage
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.localization.LocaleManager
import ae.velvolix.services.MobileServicesDelegate
import ae.velvolix.usecase.login.PreSignOutUseCase
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.collectOn

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.webkit.WebViewCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import kotlin.LazyThreadSafetyMode
import kotlin.math.hypot

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import unnamed.AuthStateProvider
import unnamed.DeepLinkHandler
import unnamed.Timber
import unnamed.PermissionResultListener
import unnamed.PushMessageBus
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.VehiclePushMessage
import unnamed.DialogUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Every dependency here is a SYNCHRONIZED lazy Koin injection, resolved on first access rather
     * than at construction.
     */
    private val deepLinkHandler: DeepLinkHandler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Koin gets this activity as a constructor parameter, so each activity has its own delegate.
     */
    val mobileServicesDelegate: MobileServicesDelegate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    val pushMessageSource: PushMessageBus by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val logger: Timber.LogTree by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val localizationManager: LocaleManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val preSignOutUseCase: PreSignOutUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val authStateProvider: AuthStateProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    abstract fun onLocationReceived(location: Location)

    abstract fun onMessageReceived(message: String)

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, as registerForActivityResult requires. The listener gets the current rationale
     * flag, not isGranted, on both the normal path and the exception path.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            try {
                // A ProfileMenuFragment shown in main_content is refreshed so it can reflect the
                // new permission state.
                val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
                if (fragment is ProfileMenuFragment) {
                    fragment.refreshProfile()
                }
                callbackTarget?.onPermissionResult(
                    shouldShowNotificationRationale()
                )
            } catch (e: Exception) {
                callbackTarget?.onPermissionResult(shouldShowNotificationRationale())
            }
        }

    /**
     * The returned result is ignored apart from a verbose log line.
     */
    val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logger.verbose("back from braze webview")
        }

    var callbackTarget: PermissionResultListener? = null

    /**
     * Runs before onCreate, so the base context that all resources resolve against already carries
     * the chosen language; App.language gets its string form.
     */
    override fun attachBaseContext(context: Context) {
        val lang = localizationManager.language
        App.language = lang.toString()
        super.attachBaseContext(localizationManager.applyLocale(context, lang))
    }

    /**
     * Returns true when a current WebView package is found, and false when none is found or the
     * lookup throws.
     */
    fun isPushRegistered() = try {
        WebViewCompat.getCurrentWebViewPackage(this) != null
    } catch (e: Exception) {
        false
    }

    private var notificationPending = false

    /**
     * With a 'pending' argument of false (the default) the stored flag is cleared. The snackbar is
     * used only when the system offers no rationale and the disclaimer flag has already been
     * stored as true. Every other non-granted case shows the explanatory dialog.
     */
    fun processNotificationPermission(pending: Boolean = false) {
        notificationPending = pending
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            logger.info("all good with notification")
        } else if (!shouldShowNotificationRationale() && SharedPrefs.getBooleanOrFalse("KEY_NOTIFICATION_DISCLAIMER")
        ) {
            showEnableNotificationSnackbar()
        } else {
            showNotificationPermissionDialog()
        }
    }

    fun launchNotificationPermissionRequest() {
        // The disclaimer flag is updated before launching, so it records the rationale state as it
        // stood before this request.
        saveDisclaimerShown()
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun saveDisclaimerShown() {
        // Once true, the flag is never overwritten. Example: a first request with rationale false
        // stores false; a later request after a denial, with rationale true, stores true, and from
        // then on processNotificationPermission can pick the snackbar branch.
        if (!SharedPrefs.getBooleanOrFalse("KEY_NOTIFICATION_DISCLAIMER")) {
            SharedPrefs.storeValue("KEY_NOTIFICATION_DISCLAIMER", shouldShowNotificationRationale())
        }
    }

    fun setNotificationPending(pending: Boolean) {
        notificationPending = pending
    }

    fun revealToolbar(toolbar: Toolbar?, isDarkThemeActionBar: Boolean, title: String) {
        // Get the center for the clipping circle
        if (toolbar == null) return
        // Example: a 400×100 toolbar gives a centre of (200, 50) and a final radius of hypot(200,
        // 50) ≈ 206.2, enough to cover the corners.
        val mCenterX = toolbar.width / 2
        val mCenterY = toolbar.height / 2

        // Get the final radius for the clipping circle
        val finalRadius = hypot(mCenterX.toDouble(), mCenterY.toDouble()).toFloat()

        // Create the animator for this view (the start radius is zero)
        try {
            // The reveal runs only while the view is attached; any exception is printed, and the
            // status-bar update below still runs.
            if (toolbar.isAttachedToWindow) ViewAnimationUtils.createCircularReveal(
                toolbar, mCenterX, mCenterY, 0f, finalRadius
            ).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setLightStatusBar(isDarkThemeActionBar, toolbar, title)
    }

    fun setLightStatusBar(
        isDarkThemeActionBar: Boolean,
        toolbar: Toolbar?,
        title: String
    ) {
        var statusBar = window
        if (statusBar != null) {
            val decorView = statusBar.decorView
            val uz = WindowCompat.getInsetsController(statusBar, decorView)
            // Requests dark status bar icons unless the action bar uses a dark theme.
            uz.isAppearanceLightStatusBars = !isDarkThemeActionBar

        }
    }


    /**
     * Wraps the system rationale check for POST_NOTIFICATIONS; the result is false both before the
     * first request and after some denials.
     */
    fun shouldShowNotificationRationale() = ActivityCompat.shouldShowRequestPermissionRationale(
        this, Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * The dialog cannot be dismissed without a button. OK goes on to the system request; Cancel
     * records KEY_NOTIFICATION_REQUESTED and reports false to the listener.
     */
    fun showNotificationPermissionDialog() {
        MaterialAlertDialogBuilder(this).setTitle(getString(R.string.notification_req_title))
            .setMessage(getString(R.string.notification_req_description))
            .setPositiveButton(R.string.okay) { _, _ ->
                launchNotificationPermissionRequest()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", true)
                dialog.dismiss()
                callbackTarget?.onPermissionResult(false)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The snackbar stays until acted on; its action records KEY_NOTIFICATION_REQUESTED and opens
     * the app's system settings. The non-null assertion throws if the content view is missing.
     */
    fun showEnableNotificationSnackbar() {
        val snackBar = Snackbar.make(
            findViewById<View>(android.R.id.content)!!,
            getString(R.string.enable_notification), Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setActionTextColor(ContextCompat.getColor(this, R.color.ekar_green))
        snackBar.setAction(getString(R.string.settings)) {
            SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", true)
            openAppSettings(this)
        }
        snackBar.show()
    }

    fun showDataUnavailableDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.data_unavail))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.okay)) { dialog, which ->
                dialog.dismiss()
                // These flags clear the current task and restart at SplashActivity, so no earlier
                // screen stays on the back stack.
                val intent = Intent(this, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Left null when the subclass does not implement the listener, so the permission callbacks
        // above do nothing.
        callbackTarget = this as? PermissionResultListener

        logger.info("%s onCreate", javaClass.simpleName)

        // Each location is stored in the shared companion field before the subclass hook sees it.
        mobileServicesDelegate.locationTracker.locationUpdates.collectOn(this) { location ->
            lastLocation = location
            onLocationReceived(location)
        }

        // Push messages are handled only while the activity is at least STARTED, so dialogs are
        // not shown to a backgrounded screen. Only the positive actions of deep-link pushes and
        // declined-hosting vehicle pushes navigate anywhere.
        pushMessageSource.messages.collectOn(this, Lifecycle.State.STARTED) { message ->
            when (message) {
                is DeepLinkPushMessage -> {
                    DialogUtils.showDialogWithDefaults(
                        this, message.body, message.title, false, { _, _ -> deepLinkHandler.handlePush(this, message) }, 4, null
                    )
                }

                is VehiclePushMessage -> {
                    when (message.type) {
                        PushMessage.Type.VEHICLE_HOSTING_REQUEST_DECLINED_GUEST -> DialogUtils.showDialogWithDefaults(
                            this, message.body, message.title, false, { _, _ -> HomeActivity.start(this) }, 4, null
                        )

                        else -> {
                            DialogUtils.showDialogWithDefaults(this, message.body, message.title, false, null, 12, null)
                        }
                    }
                }

                else -> logger.info("simply skip")
            }
        }

        // Any auth-state emission, whatever its value, signs the user out once a profile exists.
        // Without a profile it returns early.
        authStateProvider.authState.collectOn(this) {
            if (!UserSession.getInstance().hasProfile()) {
                return@collectOn
            }

            // Show loading
            if (this@BaseActivity !is SplashActivity) {
                LoadingDialog.show(this@BaseActivity)
            }

            // The loading dialog is dismissed on both outcomes. On success the OTP screen opens
            // and this activity finishes; on failure the status message or a fallback text is
            // shown.
            val status = preSignOutUseCase.signOut()
            if (status.isSuccess) {
                ToastHelper.showMessage(R.string.auth0_logout_message)
                OtpActivity.launch(this@BaseActivity)
                finish()
            } else {
                // Show error message
                val errorMessage = status.message?.toString() ?: "An error occurred"
                ToastHelper.showErrorMessage(errorMessage)
            }
            // Dismiss loading
            LoadingDialog.dismiss()
        }
    }

    companion object {
        /**
         * Null until the first location arrives in any activity; because it lives in the
         * companion, the value survives activity recreation.
         */
        var lastLocation: Location? = null

        /** The permission the location features ask for. */
        const val locationPermission = android.Manifest.permission.ACCESS_FINE_LOCATION
    }


}
