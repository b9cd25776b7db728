package ae.velvolix.services.location

import ae.velvolix.localization.LocaleManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.appboy.Appboy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SharedPrefs
import unnamed.Timber
import java.io.IOException

/**
 * Turns a position into an address with the platform Geocoder, in the app language. By default
 * the address also fixes the user's country: its ISO code is stored under "countryCode", its city
 * under "city", and both are set on the current Braze user.
 */
class EkarGeocoder(
    private val context: Context,
    private val localeManager: LocaleManager,
    private val appboy: Appboy,
    private val log: Timber.LogTree,
) {

    /**
     * The first address at location, or null when there is none or the lookup fails. The lookup
     * runs on the IO dispatcher. With updateCountry, an address without a country code counts as
     * not found, since the caller wants the country.
     */
    suspend fun reverseGeocode(location: Location, updateCountry: Boolean = true): Address? {
        val address = withContext(Dispatchers.IO) { lookup(location) } ?: return null
        if (!updateCountry) return address
        val countryCode = address.countryCode?.trim()?.uppercase()
        if (countryCode.isNullOrEmpty()) {
            log.warn("no country at %s,%s", location.latitude, location.longitude)
            return null
        }
        storeCountry(countryCode, address.locality ?: address.subAdminArea ?: address.adminArea ?: "")
        return address
    }

    @Suppress("DEPRECATION")
    private fun lookup(location: Location): Address? {
        if (!Geocoder.isPresent()) {
            log.warn("no geocoder on this device")
            return null
        }
        return try {
            Geocoder(context, localeManager.getLocale())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: IOException) {
            // The platform service is unavailable or the network call failed.
            log.error(e)
            null
        } catch (e: IllegalArgumentException) {
            log.error(e)
            null
        }
    }

    private fun storeCountry(countryCode: String, city: String) {
        val previous = SharedPrefs.getString(KEY_COUNTRY)
        // The content cached for another country is stale; the flag is cleared when new content
        // is saved.
        if (!previous.isNullOrEmpty() && previous != countryCode) {
            SharedPrefs.storeValue(KEY_LOCATION_CHANGED, true)
        }
        SharedPrefs.storeValue(KEY_COUNTRY, countryCode)
        SharedPrefs.storeValue(KEY_CITY, city)
        appboy.currentUser?.let { user ->
            user.setCountry(countryCode)
            if (city.isNotEmpty()) user.setHomeCity(city)
        }
        log.info("country %s, city %s", countryCode, city)
    }

    private companion object {
        const val KEY_COUNTRY = "countryCode"
        const val KEY_CITY = "city"
        const val KEY_LOCATION_CHANGED = "ekar_is_location_changed"
    }
}
