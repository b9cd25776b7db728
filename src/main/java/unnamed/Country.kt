package unnamed

/** A country of the picker (name, ISO code, dial code): the app's CountryInfo under the names its screens use. */
typealias Country = CountryInfo

typealias Country2 = CountryInfo
