/*
 * Runs the startup screen: location updates start a reverse geocode of the last location, which
 * begins a chain of requests that ends by routing to the next activity. New users go through
 * onboarding, then content, then leasing config; others go through content, then leasing config.
 * Leasing success calls checkPermissions and then proceedToNextScreen. The busy flag keeps
 * location updates from starting a second chain while one runs. When a step fails, cached content
 * plus a stored country code still let the leasing request run; otherwise the retry panel appears,
 * and restartLoading resets the location countdown so the chain can begin again.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.fcm.PushMessageParser
import ae.velvolix.fcm.VehicleProximityNotification
import ae.velvolix.localization.LocaleManager
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.utils.location.MockLocationNavigationFragment
import ae.velvolix.utils.showMessage

import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import com.appboy.Appboy
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ActivityListener
import unnamed.ActivitySplashBinding
import unnamed.AnalyticsLogger
import unnamed.AppSession
import unnamed.ContentResponse
import unnamed.ContentSaver
import unnamed.DebugFlags
import unnamed.DeepLinkHandler
import unnamed.EventTracker
import unnamed.ExtraValueMessage
import unnamed.FormatHelper
import androidx.databinding.DataBindingUtil
import unnamed.Logger2
import unnamed.MarketingTracker
import unnamed.NotificationPermissions
import unnamed.OnboardingContentResponse
import unnamed.OnboardingStore
import unnamed.ServiceLocator
import unnamed.SessionCache
import unnamed.SessionHolder
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserProvider
import unnamed.UserSession
import unnamed.VehicleProximityNotificationKt

/**
 * Implements ActivityListener, so location, message and notification-permission callbacks arrive
 * here; getToolbar and getLogoView hand views from the binding to HostActivity.
 */
class SplashActivity : HostActivity(), ActivityListener {

    /**
     * Assigned in onCreate before super.onCreate; getToolbar, getLogoView and every callback read
     * it, so any use before that assignment throws an uninitialized-property error.
     */
    private lateinit var binder: ActivitySplashBinding

    private val localizationManager: LocaleManager by inject()
    private val pushMessageHandler: PushMessageParser by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val geocoder: EkarGeocoder by inject()
    private val logger: Logger2 by inject()
    private val appboy: Appboy by inject()
    /**
     * Only used by hasLocationPermission, to ask whether location permission has been granted.
     */
    private val permissionChecker: UserProvider by inject()

    /**
     * Assigned only in showErrorDialog and never set back to null in this class, so once created
     * it keeps proceedToNextScreen from navigating; success paths dismiss it but leave the
     * reference.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * Decided once in onCreate; it picks the onboarding request in geocodeCurrentLocation and the
     * intro or notification route in proceedToNextScreen.
     */
    private var newUser: Boolean = false
    /**
     * Guards against a second request chain: set true when the content or onboarding request
     * starts, cleared on their failure paths and on leasing failure, but left true once the chain
     * reaches checkPermissions, so later location updates stay ignored.
     */
    private var busy = false

    private fun resetStaleUserData() {
        // The flag defaults to true, so the check runs on the first launch that reaches it and is
        // then switched off whatever the outcome.
        if (SharedPrefs.getBoolean("KEY_SHOULD_RESET_USER_DATA", true)) {
            // Logs out a signed-in user whose stored credential is missing, only once
            val session = UserSession.getInstance()
            val hasProfile = session.user != null && UserSession.getInstance().hasProfile()
            val authorization = get<SessionCache>().authorization
            if (hasProfile && authorization == null) {
                AnalyticsLogger.logEventSimple(appboy, "cta_force_logout")
                session.logout()
            }
            SharedPrefs.storeValue("KEY_SHOULD_RESET_USER_DATA", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding comes first because getToolbar and getLogoView read binder; the retry
        // panel's click only resets the countdown through restartLoading and starts no request
        // itself.
        binder = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setSupportActionBar(binder.toolbar)
        supportActionBar?.hide()
        supportActionBar?.setTitle("")
        binder.layoutRetry.setOnClickListener { restartLoading() }
        super.onCreate(savedInstanceState)
        // These three flags are cleared on every launch, not only the first.
        SharedPrefs.storeValue("ekar_check_eligibility", false)
        SharedPrefs.storeValue("ekar_has_vehicle_data", false)
        SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", false)
        // True unless the "ekar_new_user" pref holds true; this class never writes that pref.
        newUser = !SharedPrefs.getBoolean("ekar_new_user", false)
        resetStaleUserData()
        deepLinkHandler.handleIncomingIntent(this, intent)
        AnalyticsLogger.logEventSimple(appboy, "screen_welcome")
        AnalyticsLogger.logEvent(appboy, "app_open")
        // The loader stays visible until a location update or a request result changes it.
        binder.pbLoader.visibility = View.VISIBLE
        // KEY_FIRST_OPEN defaults to true, so first-open tracking fires once and the key is then
        // switched off.
        if (SharedPrefs.getBoolean("KEY_FIRST_OPEN", true)) {
            MarketingTracker.trackFirstOpen(SessionHolder.selectedCountry)
            SharedPrefs.storeValue("KEY_FIRST_OPEN", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; an exception thrown while starting the fetch is printed and
        // swallowed so the splash flow continues.
        try {
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener { task -> onRemoteConfigFetched(task) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRemoteConfigFetched(task: Task<Boolean>) {
    }

    override fun onMessageReceived(vertical: String) {}

    /**
     * NotificationPermissions receives the user's answer; when it calls onComplete, the intro
     * screens open and this activity finishes.
     */
    override fun onAllowNotifications(isUserAllowed: Boolean) {
        NotificationPermissions.handleResult(
            isUserAllowed,
            object : NotificationPermissions.Listener {
                override fun onComplete() {
                    openIntroScreens()
                }
            }
        )
    }

    /**
     * Entry point of the loading flow, called once per location update.
     */
    override fun onLocationReceived(location: Location) {
        logger.debug("onLocationAvailable %s", location.toString())
        // While a request chain is running, every update is dropped.
        if (busy) {
            return
        }
        // With cached content and a stored country code, only a valid location starts a lookup,
        // and the countdown is left untouched.
        val hasData = SharedPrefs.getBooleanOrFalse("ekar_has_content_data")
        if (hasData && SharedPrefs.getString("countryCode").isNotEmpty()) {
            if (FormatHelper.isValidLocation(location)) {
                checkNetworkAndLocate()
            }
            return
        }
        val isLocated = FormatHelper.isValidLocation(location)
        if (isLocated) {
            binder.pbLoader.visibility = View.GONE
            binder.layoutRetry.visibility = View.GONE
            checkNetworkAndLocate()
        } else {
            binder.pbLoader.visibility = View.VISIBLE
            binder.layoutRetry.visibility = View.GONE
            // Worked example: starting at 3000, each invalid update lowers the count; after 3000
            // of them it reaches 0, and the next one moves it to -1 and calls
            // checkNetworkAndLocate once. At -1 neither branch runs, so invalid updates do nothing
            // until restartLoading sets 3000 again.
            if (retryCountdown > 0) {
                retryCountdown--
            } else if (retryCountdown == 0) {
                retryCountdown--
                checkNetworkAndLocate()
            }
        }
    }

    // Location updates to wait for a valid fix before locating anyway
    private var retryCountdown = 3000

    /**
     * Without network it shows a toast and takes the cached path, which either requests leasing
     * config or shows the retry panel; any exception is printed and swallowed.
     */
    fun checkNetworkAndLocate() {
        try {
            if (FormatHelper.isNetworkAvailable(this)) {
                if (!busy) {
                    geocodeCurrentLocation()
                }
            } else {
                Toast.makeText(this, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
                fetchLeasingIfCached()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun geocodeCurrentLocation() {
        // Reads the shared last location, not the update passed to onLocationReceived; if none is
        // stored, nothing happens and the loader stays up.
        val location = BaseActivity.lastLocation ?: return
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // while geocoding.
        lifecycleScope.launch {
            val address: Address? = geocoder.reverseGeocode(location)
            if (address != null) {
                // busy is checked again after the geocode returns, because a request may have
                // started while it was suspended.
                if (!busy) {
                    // New users store is_resident and fetch onboarding content first, which then
                    // chains into fetchContentData; others go straight to content.
                    if (newUser) {
                        SharedPrefs.storeValue("is_resident", true)
                        fetchAppConfig()
                    } else {
                        fetchContentData()
                    }
                }
            } else {
                // A failed geocode shows an error only when no country was ever stored; either way
                // the cached path then chooses between leasing config and the retry panel.
                val country = SharedPrefs.getString("countryCode")
                if (country.isEmpty()) {
                    val errorMessage: String? = getString(R.string.err_no_location)
                    ToastHelper.showErrorMessage(errorMessage)
                }
                fetchLeasingIfCached()
            }
        }
    }

    /**
     * Without network it returns after a toast, leaving busy and both panels as they were.
     */
    fun fetchContentData() {
        if (!FormatHelper.isNetworkAvailable(this)) {
            val message: String = getString(R.string.net_unavail)
            Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show()
            return
        }
        // Set before enqueueing, so location updates that arrive during the request are dropped.
        busy = true
        binder.pbLoader.visibility = View.VISIBLE
        val weblocService = ServiceLocator.getApiService().getContent()
        weblocService.enqueue(object : Callback<ContentResponse?> {
            override fun onResponse(
                call: Call<ContentResponse?>,
                response: Response<ContentResponse?>
            ) {
                val gson = Gson()
                val customContentResponse = response.body()
                try {
                    if (customContentResponse != null) {
                        // "NIM-0" marks a successful response
                        if (customContentResponse.code == "NIM-0") {
                            binder.layoutRetry.visibility = View.GONE
                            try {
                                if (errorDialog != null) {
                                    errorDialog!!.dismiss()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val data = customContentResponse.data
                            if (data != null) {
                                ContentSaver.saveCustomContent(data)
                            }
                            // On success, busy stays true and the loader stays visible;
                            // fetchLeasingConfig takes over, and only its failure paths clear
                            // busy.
                            fetchLeasingConfig()
                            return
                        } else if (customContentResponse.code == "NIM-33") {
                            binder.layoutRetry.visibility = View.GONE
                            showErrorDialog(customContentResponse.message)
                            busy = false
                            return
                        } else {
                            // Any other code shows the server message and falls through to the
                            // shared cleanup below.
                            ToastHelper.showErrorMessage(customContentResponse.message)
                        }
                    } else {
                        // With no parsed body, the error body is read as a ContentResponse so its
                        // message can be shown; if it can't be read, errorResponse stays null and
                        // the generic data_unavail text is shown.
                        var errorResponse: ContentResponse? = null
                        if (response.errorBody() != null) {
                            val type = object : TypeToken<ContentResponse>() {}.type
                            try {
                                errorResponse = gson.fromJson<ContentResponse>(response.errorBody()!!.string(), type)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (errorResponse != null) {
                            ToastHelper.showErrorMessage(errorResponse.message)
                        } else {
                            ToastHelper.showMessage(R.string.data_unavail)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while handling the response, including a JSON parse error, is
                    // printed, and the cleanup below still runs.
                    e.printStackTrace()
                }
                // Shared end of every path that did not return: hide the loader, try the cached
                // path, then release busy.
                binder.pbLoader.visibility = View.GONE
                fetchLeasingIfCached()
                busy = false
            }

            override fun onFailure(call: Call<ContentResponse?>, t: Throwable) {
                t.printStackTrace()
                ToastHelper.showError(t)
                // Toasts the failure and ends at the retry panel, either directly or through
                // fetchLeasingIfCached, which finds the same flag false; busy is then released.
                val hasCache = SharedPrefs.getBooleanOrFalse("ekar_has_content_data")
                if (!hasCache) {
                    fetchLeasingIfCached()
                } else {
                    showRetryPanel()
                }
                busy = false
            }
        })
    }

    /**
     * First link for new users: on success it stores the onboarding content and moves on to
     * fetchContentData. Without network it returns after a toast.
     */
    fun fetchAppConfig() {
        if (!FormatHelper.isNetworkAvailable(this)) {
            val message = getString(R.string.net_unavail)
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            return
        }
        busy = true
        binder.pbLoader.visibility = View.VISIBLE
        ServiceLocator.getApiService().getOnboardingContent()
            .enqueue(object : Callback<OnboardingContentResponse?> {
                override fun onResponse(
                    call: Call<OnboardingContentResponse?>,
                    response: Response<OnboardingContentResponse?>
                ) {
                    val gson = Gson()
                    val configResponse: OnboardingContentResponse? = response.body()
                    try {
                        if (configResponse != null) {
                            if (configResponse.code == "NIM-0") {
                                binder.layoutRetry.visibility = View.GONE
                                try {
                                    if (errorDialog != null) {
                                        errorDialog!!.dismiss()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // fetchContentData sets busy again itself; returning here skips
                                // the cleanup, so busy stays true across the hand-off.
                                OnboardingStore.save(configResponse.data)
                                fetchContentData()
                                return
                            } else if (configResponse.code == "NIM-33") {
                                // Unlike the content request, NIM-33 here puts the local
                                // data_unavail text in the blocking dialog, not the server
                                // message.
                                binder.layoutRetry.visibility = View.GONE
                                val message = getString(R.string.data_unavail)
                                showErrorDialog(message)
                                busy = false
                                return
                            } else {
                                val msg = getString(R.string.data_unavail)
                                ToastHelper.showErrorMessage(msg)
                            }
                        } else {
                            // Both branches below show the data_unavail text; the parsed error
                            // body only decides which helper shows it.
                            var errorResponse: OnboardingContentResponse? = null
                            if (response.errorBody() != null) {
                                val type =
                                    object : TypeToken<OnboardingContentResponse>() {}.type
                                try {
                                    val body = response.errorBody()
                                    val json = body!!.string()
                                    errorResponse = gson.fromJson<OnboardingContentResponse>(json, type)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            if (errorResponse != null) {
                                val msg = getString(R.string.data_unavail)
                                ToastHelper.showErrorMessage(msg)
                            } else {
                                ToastHelper.showMessage(R.string.data_unavail)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Shared cleanup: hide the loader, try the cached path, then release busy.
                    binder.pbLoader.visibility = View.GONE
                    fetchLeasingIfCached()
                    busy = false
                }

                // Handled the same way as a failed content request: a toast, then the retry panel,
                // then busy is cleared.
                override fun onFailure(call: Call<OnboardingContentResponse?>, t: Throwable) {
                    t.printStackTrace()
                    ToastHelper.showError(t)
                    val hasCache = SharedPrefs.getBooleanOrFalse("ekar_has_content_data")
                    if (!hasCache) {
                        fetchLeasingIfCached()
                    } else {
                        showRetryPanel()
                    }
                    busy = false
                }
            })
    }

    /**
     * Fallback whenever live requests cannot continue: leasing config is requested only when
     * content was cached earlier and a country code is stored; otherwise the retry panel is shown.
     */
    private fun fetchLeasingIfCached() {
        if (SharedPrefs.getBooleanOrFalse("ekar_has_content_data")) {
            if (SharedPrefs.getString("countryCode").isNotEmpty()) {
                fetchLeasingConfig()
                return
            }
        }
        showRetryPanel()
    }

    /**
     * Last network step, reached from content success or the cached fallback. It neither checks
     * the network nor sets busy; on success it stores feature flags and calls checkPermissions,
     * and every other outcome shows the retry panel and clears busy.
     */
    fun fetchLeasingConfig() {
        binder.pbLoader.visibility = View.VISIBLE
        // This may be an empty string, until a country has been stored.
        val country = SharedPrefs.getString("countryCode")

        ServiceLocator.getApiService().getLeasingConfiguration(country)
            .enqueue(object : Callback<ae.velvolix.datamodel.nimbus.LeasingConfigResponse?> {
                override fun onResponse(
                    call: Call<ae.velvolix.datamodel.nimbus.LeasingConfigResponse?>,
                    response: Response<ae.velvolix.datamodel.nimbus.LeasingConfigResponse?>
                ) {
                    val configResponse = response.body()
                    try {
                        // A missing body shows a message with null and falls through to the retry
                        // panel.
                        if (configResponse == null) {
                            this@SplashActivity.showMessage(null)
                        } else {
                            if (configResponse.code == "NIM-0") {
                                binder.layoutRetry.visibility = View.GONE
                                try {
                                    errorDialog?.dismiss()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                // Each feature flag in the response is stored under its own pref
                                // key before the whole data object is cached in SessionCache.
                                SharedPrefs.storeValue(
                                    "KEY_LEASING_ENABLED",
                                    configResponse.data.leasingEnabled
                                )
                                SharedPrefs.storeValue(
                                    "KEY_SHARING_ENABLED",
                                    configResponse.data.sharingEnabled
                                )
                                SharedPrefs.storeValue(
                                    "KEY_3DS_SUPPORT",
                                    configResponse.data.madaSupport
                                )
                                SharedPrefs.storeValue(
                                    "KEY_REFER_FRIEND_ENABLED",
                                    configResponse.data.referFriendEnabled
                                )
                                SharedPrefs.storeValue(
                                    "KEY_RESTRICTED_PARKING_ALLOWED",
                                    configResponse.data.restrictedParkingAllowed
                                )
                                SharedPrefs.storeValue(
                                    "KEY_GEOFENCE_ENABLED",
                                    configResponse.data.geofenceEnabled
                                )
                                SharedPrefs.storeValue(
                                    "stc_pay_support",
                                    configResponse.data.stcPaySupport
                                )
                                SharedPrefs.storeValue(
                                    "ON_BOARDING_ENABLED",
                                    configResponse.data.onBoardingEnabled
                                )
                                SharedPrefs.storeValue(
                                    "currentWebCacheVersion",
                                    configResponse.data.webCacheVersion
                                )
                                get<SessionCache>().saveLeasingConfig(configResponse.data)
                                // Returns before the retry-panel code, leaving busy true so no
                                // later location update restarts the chain.
                                checkPermissions()
                                return
                            } else {
                                this@SplashActivity.showMessage(configResponse.message)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Reached for a non-NIM-0 code, a missing body, or an exception while storing
                    // the flags.
                    showRetryPanel()
                    busy = false
                }

                override fun onFailure(
                    call: Call<ae.velvolix.datamodel.nimbus.LeasingConfigResponse?>,
                    t: Throwable
                ) {
                    this@SplashActivity.showMessage(t)
                    showRetryPanel()
                    busy = false
                }
            })
    }

    /**
     * Called only from onAllowNotifications; finish takes the splash screen off the back stack.
     */
    private fun openIntroScreens() {
        startActivity(Intent(this, IntroScreensActivity::class.java))
        finish()
    }

    /**
     * Bound to the retry panel. Resetting the countdown to 3000 lets onLocationReceived locate on
     * the next valid location, or after 3000 invalid ones. Without network only a toast is shown.
     */
    private fun restartLoading() {
        if (!FormatHelper.isNetworkAvailable(this)) {
            val message: String = getString(R.string.net_unavail)
            Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show()
            return
        }
        binder.pbLoader.visibility = View.VISIBLE
        binder.layoutRetry.visibility = View.GONE
        retryCountdown = 3000
    }

    fun hasLocationPermission(): Boolean {
        return permissionChecker.isLocationPermissionGranted()
    }

    fun checkPermissions() {
        // && binds tighter than ||, so the app proceeds when neither debug nor testing mode is on,
        // or when location permission is granted. Example: debug on and no permission shows the
        // debug panel; debug and testing both off always proceed.
        if (!DebugFlags.isDebugEnabled() && !DebugFlags.isTestingEnabled() || hasLocationPermission()) {
            proceedToNextScreen()
        } else {
            // Debug panel: the proceed button continues without permission, and the mock-location
            // button attaches MockLocationNavigationFragment; the normal splash views are hidden.
            binder.debugOptions.visibility = View.VISIBLE
            binder.btnProceed.setOnClickListener { proceedToNextScreen() }
            binder.btnMockLocation.setOnClickListener {
                onFragmentAttached(MockLocationNavigationFragment(), true)
            }
            binder.splashContent.visibility = View.GONE
            binder.splashDetails.visibility = View.GONE
        }
    }

    /**
     * Shown whenever the flow stops; its click runs restartLoading.
     */
    private fun showRetryPanel() {
        binder.layoutRetry.visibility = View.VISIBLE
        binder.pbLoader.visibility = View.GONE
    }

    private fun logUserAttributes() {
        // user_login_status holds the customer's email address when one is present, otherwise
        // "no".
        val customer = UserSession.getInstance().user?.customer
        val params = arrayOf(
            "origin" to "Carvello",
            "city" to SharedPrefs.getString("city"),
            "country" to SharedPrefs.getString("countryCode"),
            "app language" to
                localizationManager.getLanguageName(localizationManager.language),
            "user_login_status" to (customer?.emailAddress ?: "no"),
        )
        // The pairs are spread into the vararg call.
        EventTracker.setUserProperties(*params)
    }

    /**
     * Final step, reached from checkPermissions or the debug proceed button. It always logs and
     * handles a proximity push, but it navigates only when content is cached, the location-changed
     * flag is false, a country is stored and no error dialog exists; otherwise it stays on the
     * splash.
     */
    fun proceedToNextScreen() {
        EventTracker.logEvent("app_open")
        logUserAttributes()
        val message = pushMessageHandler.fromIntent(intent)
        // A VehicleProximityNotification in the launch intent is handled before any routing
        // decision.
        if (message is VehicleProximityNotification) VehicleProximityNotificationKt.handleProximity(message)
        try {
            val hasData = SharedPrefs.getBooleanOrFalse("ekar_has_content_data")
            val hasUpdatedData =
                SharedPrefs.getBooleanOrFalse("ekar_is_location_changed")
            if (hasData && !hasUpdatedData) {
                val country = SharedPrefs.getString("countryCode")
                if (country.isNotEmpty()) {
                    // errorDialog is never set back to null, so once showErrorDialog has run this
                    // returns on every call.
                    if (errorDialog != null) {
                        return
                    }
                    val intent = Intent()
                    val isAndroidTiramisu: Boolean =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    val isChannelEnabled: Boolean =
                        NotificationManagerCompat.from(this).areNotificationsEnabled()
                    // New users on Android 13 or later with notifications disabled are asked for
                    // permission and the method returns; onAllowNotifications later opens the
                    // intro screens.
                    if (newUser) {
                        if (isAndroidTiramisu && !isChannelEnabled) {
                            NotificationPermissions.setCallback(null)
                            requestNotificationPermission()
                            return
                        }
                        intent.setClass(this, IntroScreensActivity::class.java)
                    } else {
                        // For existing users, an ExtraValueMessage push adds the "value" extra.
                        // Routing then picks the notification-permission screen on Android 13 or
                        // later when shouldShowPermissionScreen allows it and notifications are
                        // off. Otherwise a user with a profile goes home, and anyone else is
                        // marked loggedIn and sent to OTP.
                        if (message is ExtraValueMessage) {
                            intent.putExtra("value", true)
                        }
                        if (isAndroidTiramisu &&
                            NotificationPermissions.shouldShowPermissionScreen() &&
                            !isChannelEnabled
                        ) {
                            intent.setClass(this, NotificationPermissionActivity::class.java)
                        } else if (UserSession.getInstance().user != null && UserSession.getInstance().hasProfile()) {
                            intent.setClass(this, HomeActivity::class.java)
                        } else {
                            AppSession.loggedIn = true
                            intent.setClass(this, OtpActivity::class.java)
                        }
                    }
                    // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task, so
                    // the splash can't be returned to; finish also ends this instance.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getToolbar(): Toolbar = binder.toolbar
    override fun getLogoView(): ImageView = binder.toolbarLogo

    /**
     * At most one dialog shows at a time: if the previous one is still showing, the new message is
     * dropped. The dialog can't be dismissed by back or an outside touch; its OK button dismisses
     * it and finishes the activity, ending the splash flow.
     */
    fun showErrorDialog(message: String) {
        try {
            if (errorDialog != null) {
                if (errorDialog!!.isShowing) {
                    return
                }
            }
            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                    finish()
                })
            errorDialog = alertDialogBuilder.create()
            errorDialog!!.setCanceledOnTouchOutside(false)
            errorDialog!!.setCancelable(false)
            errorDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
