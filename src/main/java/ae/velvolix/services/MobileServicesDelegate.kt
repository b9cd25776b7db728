/*
 * Drives a FragmentActivity through location consent, runtime permission and device location
 * settings, then sends each location fix to the location cache, the analytics user profile and
 * reverse geocoding. The delegate registers itself as a lifecycle observer, so every resume
 * re-enters the chain (disclaimer dialog, then ensureLocationPermission, then
 * checkLocationSettings) and every pause stops the location client. The result launchers and
 * snackbar actions loop back into that same chain, so each denial path ends in a prompt that can
 * restart it. Two SharedPrefs flags decide which prompt appears: the disclaimer flag and the
 * session's permission key.
 */
package ae.velvolix.services

import ae.velvolix.R
import ae.velvolix.deeplinks.DeepLinkRoutesKt.openAppSettings
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.utils.showMessage
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.AnalyticsLogger
import unnamed.LocationCache
import unnamed.LocationTracker
import unnamed.Logging
import unnamed.PlayServicesChecker
import unnamed.AppSession
import unnamed.ResolutionResult
import unnamed.SharedPrefs
import unnamed.PrivacyDialogs.showConsentDialog

/**
 * Must be constructed before the activity reaches STARTED, because both launchers are registered
 * in property initializers and registerForActivityResult rejects later registration. Location
 * calls happen only after checkLocationSettings, which runs only once the permission is granted.
 */
@SuppressLint("MissingPermission")
class MobileServicesDelegate(private val activity: FragmentActivity) : LifecycleEventObserver {

    /**
     * Koin resolves these delegates lazily, on first access; this cache receives every fix from
     * onLocationUpdate.
     */
    val locationTracker: LocationCache by activity.inject()
    private val locationClient: LocationTracker by activity.inject {
        parametersOf(activity.lifecycleScope)
    }

    private val geocoder: EkarGeocoder by activity.inject()
    private val logger: Logging.Logger by activity.inject()

    private val appboy: Appboy by activity.inject()

    //Permission request launcher
    private val permissionLauncher: androidx.activity.result.ActivityResultLauncher<String> = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // If the rationale flag is still true after a denial, the user can be asked again. If
            // it is false, the system dialog will no longer appear, so only the app settings
            // screen can grant the permission.
            granted ->
        if (granted) {
            logger.verbose("location permission granted")
            checkLocationSettings()
        } else if (hasLocationPermission()) {
            showPermissionRationale()
        } else {
            // user doesn't want to be bother AGAIN
            // show settings

            showSettingsPrompt()
        }
    }

    private val settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // User agreed to make required location settings changes.
                logger.info("User agreed to make required location settings changes.")
                // Resumes the chain at the consent step, so the disclaimer is shown first if its
                // flag is not stored.
                if (SharedPrefs.getBooleanOrFalse("KEY_LOCATION_DISCLAIMER")) {
                    ensureLocationPermission()

                } else {
                    showLocationDisclaimer()
                }
            }
            // Clearing the flag makes the next resume show the disclaimer again, and finishing the
            // activity means this screen cannot stay open without location services.
            Activity.RESULT_CANCELED -> {
                //reset prompted flag so that user can be promoted to accept it next time
                SharedPrefs.storeValue("KEY_LOCATION_DISCLAIMER", false)

                //user doesn't want to proceed, force user to turn on location services
                AnalyticsLogger.logEventSimple(appboy,"cta_location_access_denied")
                logger.info("User chose not to make required location settings changes. Force user to turn on")

                activity.finish()
            }
        }
    }

    init {
        activity.lifecycle.addObserver(this)
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        logger.info("lifecycle: ${activity.javaClass.simpleName} - $event")

        when(event) {
            // Runs on every resume, including returns from system dialogs or the app settings
            // screen, so a permission granted elsewhere is picked up here. Nothing happens if Play
            // services are not available.
            Lifecycle.Event.ON_RESUME ->

                //handle case where user comes back to the app
                if(PlayServicesChecker.instance.checkAvailability(activity) == CheckStatus.OK) {
                    if (SharedPrefs.getBooleanOrFalse("KEY_LOCATION_DISCLAIMER")) {
                        ensureLocationPermission()
                    } else {
                        showLocationDisclaimer()
                    }
                }
            // Only the client is stopped; the listener set in requestLocationUpdates stays
            // attached for the next start.
            Lifecycle.Event.ON_PAUSE-> locationClient.stop()
            else -> {}
        }
    }

    //request location settings
    private fun checkLocationSettings() {

        // Runs in lifecycleScope, so a pending check is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            val result = locationClient.getLastLocation()
            when(result) {
                is ResolutionResult.Empty -> {
                    //proceed with location updates
                    requestLocationUpdates()
                    // Empty means settings are satisfied; the listener is attached before the
                    // client starts.
                    locationClient.start()
                }
                is ResolutionResult.ResolvableError -> {

                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                        val intentSender = result.resolvableError.resolution

                    //resolve error (result will be captured by the launcher above)
                    settingsLauncher.launch(
                        IntentSenderRequest.Builder(intentSender).build()
                    )
                }
                is ResolutionResult.Message2 -> {
                    activity.showMessage(result.message)
                }
            }
        }
    }

    /**
     * Chooses one of four paths. Granted goes straight to settings. A false rationale flag with
     * the stored key true means an earlier denial was final. A true rationale flag gets the
     * explanation. Anything else is a direct request. Example: on first run the key is false and
     * the rationale flag is false, so the app requests. After one denial the rationale flag is
     * true, so the snackbar appears and its action stores true. After a final denial the rationale
     * flag is false and the key is true, so the settings prompt appears.
     */
    private fun ensureLocationPermission() {

        if (ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            checkLocationSettings()

        } else if (!hasLocationPermission()
            && SharedPrefs.getBooleanOrFalse(AppSession.instance.locationPermissionKey)
        ) {
            showSettingsPrompt()
        } else if (hasLocationPermission()) {
            //This explanation is provided because the permission is not
            //denied permanently

            showPermissionRationale()
        } else {
            // Can go ahead and request the permission
            recordPermissionState()

            // Location permission has not been granted yet. Request it directly.
            permissionLauncher.launch(ACCESS_FINE_LOCATION)
        }
    }

    /**
     * The key only ever moves from false to true. It becomes true the first time a request is made
     * while the rationale flag is true, which happens after one denial. A first-ever request
     * stores false.
     */
    private fun recordPermissionState() {
        val keys = AppSession.instance
        if (!SharedPrefs.getBooleanOrFalse(keys.locationPermissionKey)) {
            SharedPrefs.storeValue(keys.locationPermissionKey, hasLocationPermission())
        }
    }

    // true when a rationale should be shown before asking for the permission again
    private fun hasLocationPermission(): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity, ACCESS_FINE_LOCATION
        )

    private fun requestLocationUpdates() {
        // Set only when absent, so repeated resumes do not replace the listener.
        if(locationClient.locationListener == null) {
            locationClient.locationListener = { location ->
                onLocationUpdate(location)
            }
        }
    }

    private fun onLocationUpdate(location: android.location.Location) {
        logger.verbose("onLocationResult: $location")
        locationTracker.update(location)
        // If currentUser is null, the profile update and analytics event are skipped, but the
        // cache and geocoding still run.
        val me = appboy.currentUser
        me?.let {
            me.setLastKnownLocation(location.latitude, location.longitude,
                location.altitude, location.accuracy.toDouble())
            me.setLocationCustomAttribute("last_known_location", location.latitude, location.longitude)
            AnalyticsLogger.logEventSimple(appboy, "last_known_location")
        }

        // Each fix starts its own reverse-geocode coroutine in lifecycleScope.
        activity.lifecycleScope.launch {
            geocoder.reverseGeocode(location)
        }
    }

    private fun showLocationDisclaimer() {
        showConsentDialog(
            activity, activity.getString(R.string.permission_title_location),
            activity.getString(R.string.location_disclosure)
        ) { _, which ->
            when (which) {
                // Stores consent before continuing, so later resumes skip this dialog.
                DialogInterface.BUTTON_POSITIVE -> {
                    SharedPrefs.storeValue("KEY_LOCATION_DISCLAIMER", true)
                    ensureLocationPermission()
                }
                // The denial snackbar's action reopens this dialog, so the user cycles between the
                // two until accepting. Other button values are ignored.
                DialogInterface.BUTTON_NEGATIVE -> showPermissionDenied()
            }
        }
    }

    private fun showPermissionDenied() = showSnackbar(
        activity,
        R.string.permission_denied_explanation,
        R.string.okay
    ) {
        showLocationDisclaimer()
    }

    private fun showPermissionRationale() = showSnackbar(
        activity,
        R.string.permission_rationale,
        android.R.string.ok
    ) {
        // Request the permission
        recordPermissionState()
        // The state is recorded before launching, so that if this second request is denied,
        // ensureLocationPermission can later tell a final denial apart.
        permissionLauncher.launch(ACCESS_FINE_LOCATION)
    }

    private fun showSettingsPrompt() = showSnackbar(
        activity, R.string.permission_denied_explanation,
        R.string.settings
    ) {
        // Returning from settings triggers ON_RESUME, which re-checks the permission.
        openAppSettings(activity)
    }


    /**
     * Snackbars are indefinite and attached to the content view, so each stays until its action is
     * tapped or it is replaced.
     */
    private fun showSnackbar(activity: Activity, @StringRes messageId: Int, @StringRes actionId: Int, action: () -> Unit) {
        Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!,
            activity.getString(messageId), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(ContextCompat.getColor(activity, R.color.ekar_green))
            .setAction(activity.getString(actionId)) {
                action()
            }.show()
    }
}
