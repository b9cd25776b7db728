package ae.velvolix

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device's geocoder for the start: names the country of a point inside the UAE or Saudi Arabia. */
@Implements(Geocoder::class)
class CountryGeocoderShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val country = when {
            latitude in 22.6..26.1 && longitude in 51.5..56.4 -> "AE" to "Dubai"
            latitude in 16.0..32.2 && longitude in 34.5..55.7 -> "SA" to "Riyadh"
            else -> return emptyList()
        }
        return listOf(Address(Locale.US).apply {
            countryCode = country.first; locality = country.second
            this.latitude = latitude; this.longitude = longitude
        })
    }
}
