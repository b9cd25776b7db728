package unnamed

/**
 * Where the user is, as the lease lists send it: the city that the geocoder stored last (also the
 * city a filter option is preselected for) and the country's code (ISO alpha-2).
 */
open class LocationProvider(private val countryProvider: CountryCodeProvider) {

    /** The city of the last reverse-geocoding of the device location; "" before any. */
    fun getLocation(): String = SharedPrefs.getString("city") ?: ""

    val countryCode: String
        get() = countryProvider().name
}
