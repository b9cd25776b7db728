/*
 * Serves a WebView screen for one vertical, which is read from the argument bundle and falls back
 * to CAR_SHARE. The url getter builds the page address from locale, country, user, location,
 * stored authorization, city and the remaining bundle arguments. Page scripts post messages
 * through postMessage into the messages stream. refreshToken runs the refresh use case and emits
 * the stored access token on tokenLiveData. SessionCache also holds the web cache versions that
 * hasCredentialChanged compares.
 */
package ae.velvolix.fragments.flutter

import ae.velvolix.base.BaseViewModel
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.localization.LocaleManager
import ae.velvolix.usecase.TokenRefreshUseCase
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import unnamed.AnalyticsProvider
import unnamed.LocationBus
import unnamed.LocationDataProvider
import unnamed.SingleEventLiveData
import unnamed.SessionCache
import unnamed.SharedPrefs
import unnamed.UserProvider
import unnamed.Timber

/**
 * Represents the view model which exposes observable data streams linked to the associated view.
 */
class FlutterViewVM internal constructor(
    private val args: Bundle,
    private val prefsRepo: SessionCache,
    private val localeUtils: LocaleManager,
    private val locationBus: LocationBus,
    private val userProvider: UserProvider,
    private val countryProvider: AnalyticsProvider,
    private val locationDataProvider: LocationDataProvider,
    private val tokenState: TokenRefreshUseCase
) :
    BaseViewModel() {

    /**
     * vertical type which is to be loaded by the web view.
     */
    private val vertical = args.getString("vertical") ?: VerticalType.CAR_SHARE.value

    /**
     * Messages posted by the web content through the JavaScript interface.
     */
    private val messageEvent = SingleEventLiveData<String>()

    /**
     * Access token emitted after a successful refresh.
     */
    private val tokenEvent = SingleEventLiveData<String>()

    /**
     * provides the expected URL which needs to be loaded into the WebView.
     */
    val url: String
        get() {
            // The base comes from a system property, with a fallback, and the vertical becomes its
            // last path segment; query parameters then appear in the order they are appended
            // below.
            val builder = Uri.parse(System.getProperty("webview.base.url", "https://webview.example/")).buildUpon()
                .appendPath(vertical)
                .appendQueryParameter("language", localeUtils.language.toString())
                .appendQueryParameter("country", countryProvider().toString())

            // A blank pseudo id is treated as absent, so no empty user_Id parameter is sent.
            val pseudoId = SharedPrefs.getString("KEY_PSEUDO_ID").takeIf { it.isNotBlank() }
            pseudoId?.let {
                builder.appendQueryParameter("user_Id", it)
            }

            userProvider()?.customer?.login?.let {
                builder.appendQueryParameter("login", it)
            }

            // Latitude and longitude are added only when a current location is known, always as a
            // pair.
            locationBus.getCurrentLocation()?.run {
                builder.appendQueryParameter("lat", latitude.toString())
                builder.appendQueryParameter("lng", longitude.toString())
            }

            prefsRepo.authorization?.let {
                builder.appendQueryParameter("access_token", it.accessToken)
            }
            // Unlike the optional parameters above, city_name is appended on every build.
            builder.appendQueryParameter("city_name", locationDataProvider.cityName)

            (args.keySet()?.filterNot { it.startsWith("android") })?.forEach {
                // Every string argument whose key does not start with "android" is copied,
                // including "vertical". A key already used above, such as "language", is appended
                // a second time rather than replaced.
                args.getString(it)?.run {
                    builder.appendQueryParameter(it, this)
                }
            }

            return builder.build().toString()
        }

    /**
     * provide location from location bus.
     */
    val location: Location?
        get() = locationBus.getCurrentLocation()

    /**
     * Check if not reservation vertical.
     */
    val isNotReservation: Boolean
        get() = vertical == VerticalType.SUBSCRIPTION_LEASING.value || vertical != "reservation"

    val messages: LiveData<String>
        get() = messageEvent

    val tokenLiveData: LiveData<String>
        get() = tokenEvent

    val preferences: SessionCache
        get() = prefsRepo

    /**
     * Called to refresh the token used for authorization.
     */
    fun refreshToken() {
        // Concurrent callers are serialized on this instance, and runBlocking holds the calling
        // thread until the refresh and its emission finish.
        synchronized(this) {
            runBlocking {
                withProgress {
                    val result = tokenState.refreshToken()
                    if (result.isSuccess()) {
                        prefsRepo.authorization?.run {
                            // After a successful refresh, the token read back from prefsRepo is
                            // what observers receive.
                            tokenEvent.emit(accessToken)
                        } ?: run {
                            errorEvent.clear()
                        }
                    } else {
                        // A failed refresh only logs; tokenLiveData emits nothing.
                        Timber.FOREST.info("Token revoked")
                    }
                }
            }
        }
    }

    /**
     * Whether the cached web cache version differs from the current one.
     */
    fun hasCredentialChanged() =
        prefsRepo.cachedWebCacheVersion != prefsRepo.currentWebCacheVersion

    fun clearCredential() {
        prefsRepo.saveCachedWebCacheVersion()
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        // Script-bridge methods run off the main thread, so postValue is used instead of setValue.
        messageEvent.postValue(message)
    }

    @Throws(IOException::class)
    fun createDocumentFile(context: File?): File {
        val mediaFileName = "doc_" + System.currentTimeMillis()
        // createTempFile inserts generated characters between the prefix and ".jpeg"; a null
        // directory means the default temp directory.
        return File
            .createTempFile(mediaFileName, ".jpeg", context)
            .apply {
                // The file is removed only when the virtual machine exits, not when the caller is
                // done with it.
                deleteOnExit()
            }
    }
}
