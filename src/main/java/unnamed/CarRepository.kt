package unnamed

/** The lease vehicle list's source of the user's location (city and country code). */
class CarRepository(countryProvider: CountryCodeProvider) : LocationProvider(countryProvider)
