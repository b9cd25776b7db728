package unnamed

/** Where the user is, as the geocoder last resolved it. */
class LocationDataProvider {

    /** The city stored by the last reverse-geocoding of the device location; "" before any. */
    val cityName: String
        get() = SharedPrefs.getString("city") ?: "" // the key EkarGeocoder stores the city under
}
